package apex.jorje.lsp.impl.references;

import apex.jorje.lsp.api.references.ReferenceLocationProvider;
import apex.jorje.lsp.impl.index.ApexIndex;
import apex.jorje.semantic.ast.Declaration;

import com.google.inject.Inject;

import java.util.List;

import org.eclipse.lsp4j.Location;

public record DBBackedReferenceProvider(ApexIndex index) implements ReferenceLocationProvider {
	@Inject
	public DBBackedReferenceProvider {}

	@Override
	public List<Location> getReferences(Declaration declaration, boolean includeDeclaration) {
		return index.find(declaration).filter(e -> includeDeclaration || !e.declaration()).map(ApexIndex.Entry::location)
				.toList();
	}
}
