package apex.jorje.lsp.impl.search;

import apex.jorje.lsp.api.search.MemberDefinitionLocator;
import apex.jorje.lsp.impl.index.ApexIndex;
import apex.jorje.semantic.ast.Declaration;

import com.google.inject.Inject;

import java.util.Optional;

import org.eclipse.lsp4j.Location;

public record StandardMemberDefinitionLocator(ApexIndex index) implements MemberDefinitionLocator {
	@Inject
	public StandardMemberDefinitionLocator {}

	@Override
	public Optional<Location> locate(Declaration declaration) {
		return index.find(declaration).filter(ApexIndex.Entry::declaration).map(ApexIndex.Entry::location).findFirst();
	}
}
