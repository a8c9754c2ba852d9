/*
 * Error handler class declaring no members of its own.
 */
package apex.jorje.lsp.impl.error;

import apex.jorje.lsp.api.error.ErrorHandler;

public class StandardErrorHandler implements ErrorHandler {}
