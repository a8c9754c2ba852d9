package apex.jorje.lsp.impl.rename;

import apex.jorje.lsp.api.references.ReferenceLocationProvider;
import apex.jorje.lsp.api.rename.RenameProvider;
import apex.jorje.lsp.api.visitors.VisitorFactory;
import apex.jorje.lsp.impl.utils.Symbols;
import apex.jorje.lsp.impl.visitors.FieldNameConflictVisitor;
import apex.jorje.semantic.ast.Declaration.Kind;

import com.google.inject.Inject;

import java.util.stream.Collectors;

import org.eclipse.lsp4j.*;
import org.eclipse.lsp4j.jsonrpc.ResponseErrorException;
import org.eclipse.lsp4j.jsonrpc.messages.*;

public record StandardRenameProvider(
		Symbols symbols, ReferenceLocationProvider referenceProvider, VisitorFactory visitorFactory)
		implements RenameProvider {
	@Inject
	public StandardRenameProvider {}

	@Override
	public WorkspaceEdit rename(RenameParams params) {
		String name = params.getNewName();
		return symbols.find(params).map(declaration -> {
			Kind kind = declaration.kind;
			FieldNameConflictVisitor conflicts = kind == Kind.Method ? visitorFactory.createMethodNameConflictVisitor()
					: kind == Kind.Field || kind == Kind.Property ? visitorFactory.createFieldNameConflictVisitor() : null;
			if (conflicts != null) {
				declaration.holder().traverse(conflicts, null);
				if (conflicts.conflicts(name)) {
					throw new ResponseErrorException(new ResponseError(
							ResponseErrorCode.InvalidParams, declaration.holder().name + " already has " + name, null));
				}
			}
			return new WorkspaceEdit(referenceProvider.getReferences(declaration, true).stream().collect(Collectors.groupingBy(
					Location::getUri, Collectors.mapping(l -> new TextEdit(l.getRange(), name), Collectors.toList()))));
		}).orElse(null);
	}
}
