/*
 * Renders a declaration as a one-line text signature.
 */
package apex.jorje.lsp.api.utils;

import apex.jorje.semantic.ast.Declaration;

public interface SymbolPrinter {
	String print(Declaration declaration);
}
