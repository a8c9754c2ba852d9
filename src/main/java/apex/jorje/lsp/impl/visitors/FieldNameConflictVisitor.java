package apex.jorje.lsp.impl.visitors;

import apex.jorje.semantic.ast.Declaration;
import apex.jorje.semantic.ast.Declaration.Kind;
import apex.jorje.semantic.ast.visitor.*;

import com.google.inject.Inject;

import java.util.*;

public class FieldNameConflictVisitor extends AstVisitor<Scope> {
	private final Set<Kind> kinds;
	private final Set<String> names = new HashSet<>();
	private boolean inClass;

	@Inject
	FieldNameConflictVisitor() {
		this(EnumSet.of(Kind.Field, Kind.Property));
	}

	FieldNameConflictVisitor(Set<Kind> kinds) {
		this.kinds = kinds;
	}

	@Override
	public boolean visit(Declaration node, Scope scope) {
		if (kinds.contains(node.kind)) {
			names.add(node.name.toLowerCase());
		}
		boolean descend = !inClass;
		inClass = true;
		return descend;
	}

	public boolean conflicts(String name) {
		return names.contains(name.toLowerCase());
	}
}
