package apex.jorje.lsp.impl.references;

import apex.jorje.lsp.api.references.*;
import apex.jorje.lsp.impl.utils.Symbols;

import com.google.inject.Inject;

import java.util.List;

import org.eclipse.lsp4j.*;

public record TrackedUsageReferenceStrategy(Symbols symbols, ReferenceLocationProvider referenceProvider)
		implements ReferenceStrategy {
	@Inject
	public TrackedUsageReferenceStrategy {}

	@Override
	public List<Location> getReferences(ReferenceParams params) {
		return symbols.find(params)
				.map(d -> referenceProvider.getReferences(d, params.getContext().isIncludeDeclaration())).orElse(List.of());
	}
}
