// Stand-in for Salesforce's Apex compiler.
package apex.jorje.semantic.ast;

import apex.jorje.data.Location;
import apex.jorje.semantic.ast.compilation.Compilation;
import apex.jorje.semantic.ast.visitor.*;

import java.util.*;
import java.util.stream.Stream;

public class AstNode {
	public final Location loc;
	public final List<AstNode> children = new ArrayList<>();
	public AstNode parent;

	public AstNode(Location loc) { this.loc = loc; }

	public void add(AstNode child) {
		child.parent = this;
		children.add(child);
	}

	public Declaration holder() {
		AstNode node = parent;
		while (node != null && !(node instanceof Declaration)) node = node.parent;
		return (Declaration) node;
	}

	public Stream<Declaration> members() {
		return children.stream().filter(Declaration.class::isInstance).map(Declaration.class::cast);
	}

	public List<Declaration> visible(int offset) {
		List<Declaration> seen = new ArrayList<>();
		for (AstNode node = this; node != null; node = node.parent) {
			boolean all = node instanceof Compilation;
			node.members().filter(d -> all || d.loc.getStartIndex() < offset).forEach(seen::add);
		}
		return seen;
	}

	public <T extends Scope> void traverse(AstVisitor<T> visitor, T scope) {
		if (accept(visitor, scope)) children.forEach(child -> child.traverse(visitor, scope));
		acceptEnd(visitor, scope);
	}

	protected <T extends Scope> boolean accept(AstVisitor<T> visitor, T scope) { return visitor.visit(this, scope); }
	protected <T extends Scope> void acceptEnd(AstVisitor<T> visitor, T scope) { visitor.visitEnd(this, scope); }
}
