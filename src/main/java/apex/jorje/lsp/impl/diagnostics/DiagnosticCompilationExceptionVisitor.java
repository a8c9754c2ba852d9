/*
 * Maps a compilation exception to an error-severity diagnostic with source "apex", placed at the
 * exception's location and carrying its message; the result is never empty.
 */
package apex.jorje.lsp.impl.diagnostics;

import apex.jorje.lsp.impl.utils.Locations;
import apex.jorje.services.exception.CompilationException;

import java.util.Optional;

import org.eclipse.lsp4j.*;

public class DiagnosticCompilationExceptionVisitor {
  public Optional<Diagnostic> visit(CompilationException exception) {
    return Optional.of(new Diagnostic(
        Locations.Ranges.from(exception.getLocation()), exception.getMessage(), DiagnosticSeverity.Error, "apex"));
  }
}
