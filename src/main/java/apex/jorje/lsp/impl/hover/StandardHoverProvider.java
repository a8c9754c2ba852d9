/*
 * Builds hover text for the declaration referenced at the cursor. It finds the declaration through
 * Symbols, prints its signature in a fenced apex code block, and appends the declaration's doc
 * comment, when present, after a blank line as Markdown.
 */
package apex.jorje.lsp.impl.hover;

import apex.jorje.lsp.api.hover.HoverProvider;
import apex.jorje.lsp.api.utils.SymbolPrinter;
import apex.jorje.lsp.api.visitors.VisitorFactory;
import apex.jorje.lsp.impl.utils.Symbols;

import com.google.inject.Inject;

import org.eclipse.lsp4j.*;

public record StandardHoverProvider(Symbols symbols, SymbolPrinter printer, VisitorFactory visitorFactory)
		implements HoverProvider {
	@Inject
	public StandardHoverProvider {}

	@Override
	public Hover hover(HoverParams params) {
		// With no declaration at the position the result is null, which LSP treats as no hover.
		return symbols.find(params).map(declaration -> {
			var docComment = visitorFactory.createDocCommentVisitor();
			declaration.traverse(docComment, null);
			String doc = docComment.getText();
			return new Hover(new MarkupContent(MarkupKind.MARKDOWN,
					"```apex\n" + printer.print(declaration) + "\n```" + (doc == null ? "" : "\n\n" + doc)));
		}).orElse(null);
	}
}
