/*
 * Template for code-action providers. The final provideCodeActions looks up the requested document
 * through the document service, passes it with the request range to the subclass's getCodeActions,
 * and logs how long the request took. Subclasses can use compileAndTraverse to compile a document
 * with the shared compiler service and walk its AST with a visitor, such as one built by the
 * injected visitor factory.
 */
package apex.jorje.lsp.impl.codeActions;

import apex.jorje.lsp.api.codeActions.CodeActionsProvider;
import apex.jorje.lsp.api.document.Document;
import apex.jorje.lsp.api.services.ApexCompilerService;
import apex.jorje.lsp.api.visitors.VisitorFactory;
import apex.jorje.lsp.api.workspace.ApexDocumentService;
import apex.jorje.lsp.impl.document.BadLocationException;
import apex.jorje.lsp.impl.telemetry.TelemetryData;
import apex.jorje.semantic.ast.compilation.Compilation;
import apex.jorje.semantic.ast.visitor.AstVisitor;
import apex.jorje.semantic.ast.visitor.Scope;

import com.google.common.base.Stopwatch;
import com.google.inject.Inject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.eclipse.lsp4j.CodeAction;
import org.eclipse.lsp4j.CodeActionParams;
import org.eclipse.lsp4j.Command;
import org.eclipse.lsp4j.Range;
import org.eclipse.lsp4j.jsonrpc.messages.Either;
import org.eclipse.lsp4j.jsonrpc.validation.NonNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseCodeActionsProvider implements CodeActionsProvider {
  protected final VisitorFactory visitorFactory;
  protected final ApexDocumentService docService;
  protected final ApexCompilerService compilerService;

  /**
   * Named after getClass(), so log lines carry the concrete subclass name rather than this base
   * class.
   */
  protected final Logger logger = LoggerFactory.getLogger(getClass());

  @Inject
  public BaseCodeActionsProvider(
      ApexCompilerService compilerService,
      ApexDocumentService docService,
      VisitorFactory visitorFactory) {
    this.compilerService = compilerService;
    this.docService = docService;
    this.visitorFactory = visitorFactory;
  }

  @Override
  public final List<Either<Command, CodeAction>> provideCodeActions(
      CodeActionParams codeActionParams, TelemetryData telemetryData) {
    Stopwatch stopwatch = Stopwatch.createStarted();
    // This list is returned empty when the document service does not hold the URI or
    // getCodeActions throws BadLocationException, so callers never receive null from this method.
    List<Either<Command, CodeAction>> codeActions = new ArrayList<>();
    URI docUri = URI.create(codeActionParams.getTextDocument().getUri());
    Optional<Document> optDoc = docService.retrieve(docUri);
    optDoc.ifPresent(
        doc -> {
          try {
            // addAll runs only after getCodeActions returns, so a BadLocationException discards
            // every action from this provider; other exceptions are not caught here and reach the
            // caller.
            codeActions.addAll(
                getCodeActions(doc, codeActionParams.getRange(), telemetryData));
          } catch (BadLocationException exception) {
            logger.error("Encountered a bad location while getting code actions", exception);
          }
        });
    // Timing is logged on every path, including when no document was found.
    printTime(codeActionParams, stopwatch);
    return codeActions;
  }

  /**
   * Compiles the whole document, not just the requested range, and starts the visitor at the
   * compilation's root node with the given scope.
   */
  final void compileAndTraverse(Document doc, AstVisitor visitor, Scope scope) {
    Compilation codeUnitNode = compilerService.compile(doc).getNode();
    codeUnitNode.traverse(visitor, scope);
  }

  protected abstract List<Either<Command, CodeAction>> getCodeActions(
      Document document, Range range, TelemetryData telemetryData) throws BadLocationException;

  private void printTime(@NonNull CodeActionParams params, @NonNull Stopwatch stopwatch) {
    stopwatch.stop();
    logger.info(
        "CodeActions for {} took {} ms.",
        params.getTextDocument().getUri(),
        stopwatch.elapsed(TimeUnit.MILLISECONDS));
  }
}
