package apex.jorje.lsp.api.references;

import apex.jorje.semantic.ast.Declaration;

import java.util.List;

import org.eclipse.lsp4j.Location;

public interface ReferenceLocationProvider {
	List<Location> getReferences(Declaration declaration, boolean includeDeclaration);
}
