/*
 * Completion strategy class declaring no members of its own.
 */
package apex.jorje.lsp.impl.completions.triggers;

import apex.jorje.lsp.api.completions.CompletionStrategy;

public class TriggerContextVariablesCompletionStrategy implements CompletionStrategy {}
