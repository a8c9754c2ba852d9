/*
 * Singleton cache that maps lowercased type names to the compiled type and its source URI, kept in
 * two concurrent maps so lookups ignore case. put skips triggers and unnamed types, and a later
 * put under the same name replaces both entries.
 */
package apex.jorje.lsp.impl.symbols;

import apex.jorje.lsp.api.symbols.CachingSymbolProvider;
import apex.jorje.semantic.ast.Declaration.Kind;
import apex.jorje.semantic.ast.compilation.Compilation;

import com.google.inject.Singleton;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Singleton
public class ApexSymbolProvider implements CachingSymbolProvider {
	private final Map<String, Compilation> types = new ConcurrentHashMap<>();
	private final Map<String, URI> uris = new ConcurrentHashMap<>();

	@Override
	public Compilation find(String name) {
		return types.get(name.toLowerCase());
	}

	@Override
	public URI getUri(String name) {
		return uris.get(name.toLowerCase());
	}

	@Override
	public void put(Compilation type, URI uri) {
		// E.g. putting class Foo stores it under "foo", so find("FOO") and getUri("foo") both
		// return it.
		if (type.kind != Kind.Trigger && !type.name.isEmpty()) {
			types.put(type.name.toLowerCase(), type);
			uris.put(type.name.toLowerCase(), uri);
		}
	}
}
