/*
 * Offers a quick fix that inserts a stub for a called method that does not yet exist. The
 * requested range becomes a pair of offsets, and the document is compiled and traversed with a
 * declare-missing-method visitor. That visitor fills a MissingMethodScope with the call, its
 * return type and its parameters. The provider then locates the type the call refers to, loads
 * that type's document and builds a text edit just before the type's end. It returns an empty list
 * when no call is found, the type has no known location, or its document cannot be retrieved.
 */
package apex.jorje.lsp.impl.codeActions;

import apex.jorje.lsp.api.document.Document;
import apex.jorje.lsp.api.search.MemberDefinitionLocator;
import apex.jorje.lsp.api.services.ApexCompilerService;
import apex.jorje.lsp.api.visitors.VisitorFactory;
import apex.jorje.lsp.api.workspace.ApexDocumentService;
import apex.jorje.lsp.impl.document.BadLocationException;
import apex.jorje.lsp.impl.telemetry.TelemetryData;
import apex.jorje.lsp.impl.utils.Locations;
import apex.jorje.lsp.impl.visitors.codeActions.MissingMethodScope;
import apex.jorje.semantic.ast.compilation.Compilation;

import com.google.inject.Inject;

import java.net.URI;
import java.util.*;

import org.eclipse.lsp4j.*;
import org.eclipse.lsp4j.jsonrpc.messages.Either;

public class DeclareMissingMethodProvider extends BaseCodeActionsProvider {
  private final MemberDefinitionLocator locator;

  @Inject
  public DeclareMissingMethodProvider(ApexCompilerService compilerService, ApexDocumentService docService,
      VisitorFactory visitorFactory, MemberDefinitionLocator locator) {
    super(compilerService, docService, visitorFactory);
    this.locator = locator;
  }

  @Override
  protected List<Either<Command, CodeAction>> getCodeActions(
      Document document, Range range, TelemetryData telemetryData) throws BadLocationException {
    var scope = new MissingMethodScope(
        Locations.getOffset(document, range.getStart()), Locations.getOffset(document, range.getEnd()));
    compileAndTraverse(document, visitorFactory.createDeclareMissingMethodVisitor(), scope);
    var call = scope.getMethodCall();
    // A null call short-circuits to a null type, which the Optional chain below turns into an
    // empty result.
    Compilation type = call == null ? null : call.getReferenceType().getCodeUnitDetails();
    Optional<String> uri = Optional.ofNullable(type).flatMap(locator::locate).map(Location::getUri);
    Optional<Document> target = uri.flatMap(u -> docService.retrieve(URI.create(u)));
    if (target.isEmpty()) {
      return List.of();
    }
    // The insertion offset is one before the type's end index, converted to a line and column in
    // the target document; e.g. end index 120 gives offset 119, and if its line starts at 110 the
    // column is 9.
    int brace = type.loc.getEndIndex() - 1;
    int line = target.get().getLineNumberOfOffset(brace);
    var position = new Position(line, brace - target.get().getLineOffset(line));
    var action = new CodeAction("Declare method " + call.methodName);
    action.setKind(CodeActionKind.QuickFix);
    // The stub is a tab-indented public method, void when the scope found no return type, with its
    // parameters comma-joined; e.g. call foo with "Integer x" and "String param2" inserts
    // "\tpublic void foo(Integer x, String param2) {\n\t}\n".
    action.setEdit(new WorkspaceEdit(Map.of(uri.get(), List.of(new TextEdit(new Range(position, position),
        String.format("\tpublic %s %s(%s) {\n\t}\n", scope.getReturnType() == null ? "void" : scope.getReturnType().name,
            call.methodName, String.join(", ", scope.getParameters())))))));
    return List.of(Either.forRight(action));
  }
}
