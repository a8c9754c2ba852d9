/*
 * Name-keyed cache of compiled types and the URIs they came from.
 */
package apex.jorje.lsp.api.symbols;

import apex.jorje.semantic.ast.compilation.Compilation;

import java.net.URI;

public interface CachingSymbolProvider {
	Compilation find(String name);

	URI getUri(String name);

	void put(Compilation type, URI uri);
}
