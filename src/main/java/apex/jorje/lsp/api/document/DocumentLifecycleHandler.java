/*
 * Receives notifications that a document was opened, changed, closed or saved. By default, open,
 * change and save parse the document URI and pass it to handle, which does nothing, and close is
 * ignored. Implementers can therefore override handle alone.
 */
package apex.jorje.lsp.api.document;

import java.net.URI;

import org.eclipse.lsp4j.*;

public interface DocumentLifecycleHandler {
	default void handleDidOpen(DidOpenTextDocumentParams params) {
		handle(URI.create(params.getTextDocument().getUri()));
	}

	default void handleDidChange(DidChangeTextDocumentParams params) {
		handle(URI.create(params.getTextDocument().getUri()));
	}

	default void handleDidClose(DidCloseTextDocumentParams params) {}

	default void handleDidSave(DidSaveTextDocumentParams params) {
		handle(URI.create(params.getTextDocument().getUri()));
	}

	default void handle(URI uri) {}
}
