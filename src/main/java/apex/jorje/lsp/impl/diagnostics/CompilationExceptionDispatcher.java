/*
 * Turns a compilation exception into an optional diagnostic by handing it to the given visitor.
 */
package apex.jorje.lsp.impl.diagnostics;

import apex.jorje.services.exception.CompilationException;

import java.util.Optional;

import org.eclipse.lsp4j.Diagnostic;

public class CompilationExceptionDispatcher {
  public static Optional<Diagnostic> dispatch(
      CompilationException exception, DiagnosticCompilationExceptionVisitor visitor) {
    return visitor.visit(exception);
  }
}
