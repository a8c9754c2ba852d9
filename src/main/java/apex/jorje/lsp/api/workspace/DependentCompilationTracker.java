/*
 * Marker interface for compilation dependency tracking, declaring no methods.
 */
package apex.jorje.lsp.api.workspace;

public interface DependentCompilationTracker {}
