/*
 * Passes each document lifecycle notification, unchanged, to every handler in the injected set, in
 * the set's iteration order. All four notification methods are overridden, so each handler's own
 * defaults decide what happens and the dispatcher's own handle default is bypassed. An exception
 * from one handler propagates, and the handlers after it are not called.
 */
package apex.jorje.lsp.impl.document;

import apex.jorje.lsp.api.document.DocumentLifecycleHandler;

import com.google.inject.Inject;

import java.util.Set;

import org.eclipse.lsp4j.*;

public record DocumentLifecycleDispatcher(Set<DocumentLifecycleHandler> handlers) implements DocumentLifecycleHandler {
	@Inject
	public DocumentLifecycleDispatcher {}

	@Override
	public void handleDidOpen(DidOpenTextDocumentParams params) {
		handlers.forEach(handler -> handler.handleDidOpen(params));
	}

	@Override
	public void handleDidChange(DidChangeTextDocumentParams params) {
		handlers.forEach(handler -> handler.handleDidChange(params));
	}

	@Override
	public void handleDidClose(DidCloseTextDocumentParams params) {
		handlers.forEach(handler -> handler.handleDidClose(params));
	}

	@Override
	public void handleDidSave(DidSaveTextDocumentParams params) {
		handlers.forEach(handler -> handler.handleDidSave(params));
	}
}
