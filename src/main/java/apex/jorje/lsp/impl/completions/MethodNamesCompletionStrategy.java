/*
 * Completion strategy class declaring no members of its own.
 */
package apex.jorje.lsp.impl.completions;

import apex.jorje.lsp.api.completions.CompletionStrategy;

public class MethodNamesCompletionStrategy implements CompletionStrategy {}
