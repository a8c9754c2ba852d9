/*
 * Marker interface for error handling, declaring no methods.
 */
package apex.jorje.lsp.api.error;

public interface ErrorHandler {}
