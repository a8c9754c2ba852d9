/*
 * Finds the declaration referenced at a text position. It retrieves the document, converts line
 * and character to an offset, compiles the document afresh and scans the reference map for the
 * first range containing that offset. A missing document, an out-of-range position or an offset
 * outside every reference gives an empty result.
 */
package apex.jorje.lsp.impl.utils;

import apex.jorje.lsp.api.services.ApexCompilerService;
import apex.jorje.lsp.api.workspace.ApexDocumentService;
import apex.jorje.lsp.impl.document.BadLocationException;
import apex.jorje.semantic.ast.Declaration;

import com.google.inject.Inject;

import java.net.URI;
import java.util.*;

import org.eclipse.lsp4j.TextDocumentPositionParams;

public record Symbols(ApexDocumentService documentService, ApexCompilerService compilerService) {
	@Inject
	public Symbols {}

	public Optional<Declaration> find(TextDocumentPositionParams params) {
		return documentService.retrieve(URI.create(params.getTextDocument().getUri())).flatMap(doc -> {
			try {
				int offset = Locations.getOffset(doc, params.getPosition());
				return compilerService.compile(doc).getReferences().entrySet().stream()
						.filter(e -> e.getKey().contains(offset)).map(Map.Entry::getValue).findFirst();
			} catch (BadLocationException e) {
				return Optional.empty();
			}
		});
	}
}
