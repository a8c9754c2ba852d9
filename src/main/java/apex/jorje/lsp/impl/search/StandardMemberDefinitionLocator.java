/*
 * Resolves a declaration's location by climbing holder links to the outermost type, looking up
 * that type's name in the symbol cache for a URI, and pairing the URI with the declaration's own
 * name location. An outer type the cache does not know gives an empty result.
 */
package apex.jorje.lsp.impl.search;

import apex.jorje.lsp.api.search.MemberDefinitionLocator;
import apex.jorje.lsp.api.symbols.CachingSymbolProvider;
import apex.jorje.lsp.impl.utils.Locations;
import apex.jorje.semantic.ast.Declaration;

import com.google.inject.Inject;

import java.util.Optional;

import org.eclipse.lsp4j.Location;

public record StandardMemberDefinitionLocator(CachingSymbolProvider symbolProvider) implements MemberDefinitionLocator {
	@Inject
	public StandardMemberDefinitionLocator {}

	@Override
	public Optional<Location> locate(Declaration declaration) {
		Declaration type = declaration;
		// E.g. a method in an inner class climbs to the inner class, then the outer class, and the
		// outer class name picks the file.
		while (type.holder() != null) {
			type = type.holder();
		}
		return Optional.ofNullable(symbolProvider.getUri(type.name)).map(uri -> Locations.from(uri, declaration.nameLoc));
	}
}
