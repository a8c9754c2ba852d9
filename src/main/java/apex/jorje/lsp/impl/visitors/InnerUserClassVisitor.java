package apex.jorje.lsp.impl.visitors;

import apex.jorje.semantic.ast.Declaration;
import apex.jorje.semantic.ast.compilation.Compilation;
import apex.jorje.semantic.ast.visitor.*;

import java.util.*;

public class InnerUserClassVisitor extends AstVisitor<Scope> {
	private final List<Declaration> innerClasses = new ArrayList<>();

	@Override
	public boolean visit(Declaration node, Scope scope) {
		if (node instanceof Compilation && node.holder() != null) {
			innerClasses.add(node);
		}
		return node instanceof Compilation;
	}

	public List<Declaration> getInnerClasses() {
		return innerClasses;
	}
}
