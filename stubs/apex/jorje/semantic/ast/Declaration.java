// Stand-in for Salesforce's Apex compiler.
package apex.jorje.semantic.ast;

import apex.jorje.data.Location;
import apex.jorje.semantic.ast.visitor.*;
import apex.jorje.semantic.symbol.type.TypeInfo;

import java.util.List;
import java.util.stream.Collectors;

public class Declaration extends AstNode {
	public enum Kind { Class, Interface, Enum, Trigger, Method, Constructor, Property, Field, Variable, Parameter }

	public final Kind kind;
	public final String name, docComment;
	public final List<String> modifiers;
	public final Location nameLoc;
	public TypeInfo type;

	public Declaration(Kind kind, String name, List<String> modifiers, String docComment, Location loc, Location nameLoc) {
		super(loc);
		this.kind = kind;
		this.name = name;
		this.modifiers = modifiers;
		this.docComment = docComment;
		this.nameLoc = nameLoc;
	}

	public List<Declaration> parameters() {
		return members().filter(d -> d.kind == Kind.Parameter).collect(Collectors.toList());
	}

	@Override
	protected <T extends Scope> boolean accept(AstVisitor<T> visitor, T scope) { return visitor.visit(this, scope); }
}
