/*
 * Keeps the client's problem list in step with compiler errors. On open, change and save it looks
 * up the document, compiles it, converts each compilation error into an LSP Diagnostic and
 * publishes the full list for that URI. On close it publishes an empty list, so the client drops
 * the markers for that file. The server module adds this class to the set of document lifecycle
 * handlers.
 */
package apex.jorje.lsp.impl.diagnostics;

import apex.jorje.lsp.api.document.Document;
import apex.jorje.lsp.api.document.DocumentLifecycleHandler;
import apex.jorje.lsp.api.services.ApexCompilerService;
import apex.jorje.lsp.api.workspace.ApexDocumentService;
import apex.jorje.semantic.compiler.CodeUnit;
import apex.jorje.services.exception.CompilationException;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Stopwatch;
import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.eclipse.lsp4j.Diagnostic;
import org.eclipse.lsp4j.DidChangeTextDocumentParams;
import org.eclipse.lsp4j.DidCloseTextDocumentParams;
import org.eclipse.lsp4j.DidOpenTextDocumentParams;
import org.eclipse.lsp4j.DidSaveTextDocumentParams;
import org.eclipse.lsp4j.PublishDiagnosticsParams;
import org.eclipse.lsp4j.services.LanguageClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class DiagnosticsReporter implements DocumentLifecycleHandler {
  private static final Logger logger = LoggerFactory.getLogger(DiagnosticsReporter.class);

  private final ApexCompilerService compilerService;
  private final ApexDocumentService documentService;
  /**
   * This is a Provider rather than a client instance, so the language client is fetched each time
   * diagnostics are published instead of when this singleton is constructed.
   */
  private final Provider<LanguageClient> languageClientProvider;

  /**
   * Because this class is a singleton, one visitor instance is shared by every document and every
   * call.
   */
  private final DiagnosticCompilationExceptionVisitor diagnosticVisitor =
      new DiagnosticCompilationExceptionVisitor();

  @Inject
  public DiagnosticsReporter(
      Provider<LanguageClient> languageClientProvider,
      ApexCompilerService compilerService,
      ApexDocumentService documentService) {
    this.languageClientProvider = languageClientProvider;
    this.compilerService = compilerService;
    this.documentService = documentService;
  }

  @Override
  public void handleDidOpen(DidOpenTextDocumentParams params) {
    Optional<Document> document =
        documentService.retrieve(URI.create(params.getTextDocument().getUri()));
    // map is used only for its side effect: when the document service does not hold the URI, the
    // Optional is empty and nothing is published.
    document.map(this::publishDiagnostics);
  }

  @Override
  public void handleDidChange(DidChangeTextDocumentParams params) {
    Optional<Document> document =
        documentService.retrieve(URI.create(params.getTextDocument().getUri()));
    document.map(this::publishDiagnostics);
  }

  @Override
  public void handleDidClose(DidCloseTextDocumentParams params) {
    // Clears without looking the document up, so a close empties the client's list for that URI
    // even if the document service no longer holds it.
    clearDiagnostics(params);
  }

  @Override
  public void handleDidSave(DidSaveTextDocumentParams params) {
    Optional<Document> document =
        documentService.retrieve(URI.create(params.getTextDocument().getUri()));
    document.map(this::publishDiagnostics);
  }

  private void clearDiagnostics(DidCloseTextDocumentParams params) {
    PublishDiagnosticsParams diagnostics = new PublishDiagnosticsParams();
    diagnostics.setUri(params.getTextDocument().getUri());
    diagnostics.setDiagnostics(Collections.emptyList());
    LanguageClient languageClient = languageClientProvider.get();
    languageClient.publishDiagnostics(diagnostics);
  }

  /**
   * Returns the published params wrapped in Optional, which lets the handlers pass this method to
   * Optional.map. The logged time covers both compilation and the publish call.
   */
  private Optional<PublishDiagnosticsParams> publishDiagnostics(Document document) {
    Stopwatch stopwatch = Stopwatch.createStarted();
    PublishDiagnosticsParams diagnosticsParams = generateDiagnostics(document);
    LanguageClient languageClient = languageClientProvider.get();
    languageClient.publishDiagnostics(diagnosticsParams);
    stopwatch.stop();
    logger.info("Error analysis took: {}", stopwatch.elapsed(TimeUnit.MILLISECONDS));
    return Optional.of(diagnosticsParams);
  }

  @VisibleForTesting
  PublishDiagnosticsParams generateDiagnostics(Document document) {
    CodeUnit codeUnit = analyzeErrors(document);
    return transformErrors(document, codeUnit);
  }

  private PublishDiagnosticsParams transformErrors(Document document, CodeUnit codeUnit) {
    List<Diagnostic> diagnostics = Lists.newArrayList();
    PublishDiagnosticsParams diagnosticsParams = new PublishDiagnosticsParams();
    diagnosticsParams.setUri(String.valueOf(document.getUri()));
    // Each compilation error is dispatched to the shared visitor, which yields an Optional
    // Diagnostic. Errors that map to empty are dropped, so the published list can be shorter than
    // the error list, and it is empty when there are no errors, which clears the client's markers.
    List<CompilationException> compilationExceptions = codeUnit.getErrors().get();
    diagnostics.addAll(
        compilationExceptions
            .stream()
            .map(e -> CompilationExceptionDispatcher.dispatch(e, diagnosticVisitor))
            .filter(Optional::isPresent)
            .map(Optional::get)
            .collect(Collectors.toList()));
    diagnosticsParams.setDiagnostics(diagnostics);
    diagnosticsParams.setUri(String.valueOf(document.getUri()));
    return diagnosticsParams;
  }

  /**
   * Compiles through the compiler service that the server module binds as a singleton.
   */
  private CodeUnit analyzeErrors(Document document) {
    return compilerService.compile(document);
  }
}
