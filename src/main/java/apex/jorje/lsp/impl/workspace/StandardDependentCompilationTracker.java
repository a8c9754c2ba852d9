/*
 * Compilation tracker class declaring no members of its own.
 */
package apex.jorje.lsp.impl.workspace;

import apex.jorje.lsp.api.workspace.DependentCompilationTracker;

public class StandardDependentCompilationTracker implements DependentCompilationTracker {}
