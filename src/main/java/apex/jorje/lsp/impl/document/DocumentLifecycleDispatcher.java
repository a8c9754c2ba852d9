package apex.jorje.lsp.impl.document;

import apex.jorje.lsp.api.document.DocumentLifecycleHandler;
import apex.jorje.lsp.api.workspace.*;

import com.google.inject.Inject;

import java.net.URI;
import java.util.*;

import org.eclipse.lsp4j.*;

public record DocumentLifecycleDispatcher(
		Set<DocumentLifecycleHandler> handlers, DependentCompilationTracker tracker, ApexDocumentService documentService)
		implements DocumentLifecycleHandler {
	@Inject
	public DocumentLifecycleDispatcher {}

	@Override
	public void handleDidOpen(DidOpenTextDocumentParams params) {
		handlers.forEach(handler -> handler.handleDidOpen(params));
	}

	@Override
	public void handleDidChange(DidChangeTextDocumentParams params) {
		handlers.forEach(handler -> handler.handleDidChange(params));
		refreshDependents(URI.create(params.getTextDocument().getUri()));
	}

	@Override
	public void handleDidClose(DidCloseTextDocumentParams params) {
		handlers.forEach(handler -> handler.handleDidClose(params));
	}

	@Override
	public void handleDidSave(DidSaveTextDocumentParams params) {
		handlers.forEach(handler -> handler.handleDidSave(params));
	}

	public void refreshDependents(URI changed) {
		tracker.getDependents(changed).stream().filter(documentService::isOpen).forEach(uri -> handlers.forEach(
				handler -> handler.handleDidChange(new DidChangeTextDocumentParams(
						new VersionedTextDocumentIdentifier(uri.toString(), null), List.of()))));
	}
}
