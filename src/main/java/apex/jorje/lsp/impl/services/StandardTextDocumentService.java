/*
 * Handles LSP text document requests. Open and change notifications store the latest text in the
 * document service before the lifecycle handler runs, so handlers that retrieve the document see
 * the new text. Close drops the stored text first, and save only notifies. Symbol, hover, code
 * action and code lens requests are computed on the calling thread and returned as
 * already-completed futures.
 */
package apex.jorje.lsp.impl.services;

import static java.util.concurrent.CompletableFuture.completedFuture;

import apex.jorje.lsp.api.codeActions.CodeActionsProvider;
import apex.jorje.lsp.api.codeLenses.CodeLensProvider;
import apex.jorje.lsp.api.document.DocumentLifecycleHandler;
import apex.jorje.lsp.api.hover.HoverProvider;
import apex.jorje.lsp.api.services.ApexCompilerService;
import apex.jorje.lsp.api.visitors.VisitorFactory;
import apex.jorje.lsp.api.workspace.ApexDocumentService;
import apex.jorje.lsp.impl.telemetry.TelemetryData;

import com.google.inject.Inject;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.eclipse.lsp4j.*;
import org.eclipse.lsp4j.jsonrpc.messages.Either;
import org.eclipse.lsp4j.services.TextDocumentService;

public record StandardTextDocumentService(
		ApexDocumentService documentService, DocumentLifecycleHandler lifecycleHandler,
		ApexCompilerService compilerService, VisitorFactory visitorFactory,
		HoverProvider hoverProvider, CodeActionsProvider codeActionsProvider, CodeLensProvider codeLensProvider)
		implements TextDocumentService {
	@Inject
	public StandardTextDocumentService {}

	@Override
	public void didOpen(DidOpenTextDocumentParams params) {
		documentService.open(URI.create(params.getTextDocument().getUri()), params.getTextDocument().getText());
		lifecycleHandler.handleDidOpen(params);
	}

	@Override
	public void didChange(DidChangeTextDocumentParams params) {
		var changes = params.getContentChanges();
		// Only the last change's text is stored, as the document's full content; e.g. changes [A,
		// B] store B. At least one change is needed, or get(-1) throws.
		documentService.open(URI.create(params.getTextDocument().getUri()), changes.get(changes.size() - 1).getText());
		lifecycleHandler.handleDidChange(params);
	}

	@Override
	public void didClose(DidCloseTextDocumentParams params) {
		documentService.close(URI.create(params.getTextDocument().getUri()));
		lifecycleHandler.handleDidClose(params);
	}

	@Override
	public void didSave(DidSaveTextDocumentParams params) {
		// Save stores nothing, because the saved text already arrived through open and change.
		lifecycleHandler.handleDidSave(params);
	}

	@Override
	public CompletableFuture<List<Either<SymbolInformation, DocumentSymbol>>> documentSymbol(DocumentSymbolParams params) {
		URI uri = URI.create(params.getTextDocument().getUri());
		var visitor = visitorFactory.createDocumentSymbolVisitor(uri);
		// If the document cannot be retrieved, nothing is traversed and the result is an empty
		// list.
		documentService.retrieve(uri).ifPresent(doc -> compilerService.compile(doc).getNode().traverse(visitor, null));
		// Symbols go out as flat SymbolInformation entries on the left side of each Either, not as
		// nested DocumentSymbol trees.
		return completedFuture(visitor.getSymbols().stream().map(Either::<SymbolInformation, DocumentSymbol>forLeft).toList());
	}

	@Override
	public CompletableFuture<Hover> hover(HoverParams params) {
		return completedFuture(hoverProvider.hover(params));
	}

	@Override
	public CompletableFuture<List<Either<Command, CodeAction>>> codeAction(CodeActionParams params) {
		// Each code action request gets its own fresh TelemetryData.
		return completedFuture(codeActionsProvider.provideCodeActions(params, new TelemetryData()));
	}

	@Override
	public CompletableFuture<List<? extends CodeLens>> codeLens(CodeLensParams params) {
		return completedFuture(codeLensProvider.provideCodeLenses(params));
	}
}
