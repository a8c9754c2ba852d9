/*
 * Marker interface for completion strategies, declaring no methods.
 */
package apex.jorje.lsp.api.completions;

public interface CompletionStrategy {}
