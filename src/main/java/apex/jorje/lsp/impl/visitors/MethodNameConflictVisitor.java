package apex.jorje.lsp.impl.visitors;

import apex.jorje.semantic.ast.Declaration.Kind;
import com.google.inject.Inject;
import java.util.EnumSet;

public class MethodNameConflictVisitor extends FieldNameConflictVisitor {
	@Inject
	MethodNameConflictVisitor() {
		super(EnumSet.of(Kind.Method));
	}
}
