/*
 * Finds where a declaration is defined, or empty when unknown.
 */
package apex.jorje.lsp.api.search;

import apex.jorje.semantic.ast.Declaration;

import java.util.Optional;

import org.eclipse.lsp4j.Location;

public interface MemberDefinitionLocator {
	Optional<Location> locate(Declaration declaration);
}
