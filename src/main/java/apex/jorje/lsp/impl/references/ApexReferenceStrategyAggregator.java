package apex.jorje.lsp.impl.references;

import apex.jorje.lsp.api.references.ReferenceStrategy;

import com.google.inject.Inject;

import java.util.*;

import org.eclipse.lsp4j.*;

public record ApexReferenceStrategyAggregator(Set<ReferenceStrategy> strategies) implements ReferenceStrategy {
	@Inject
	public ApexReferenceStrategyAggregator {}

	@Override
	public List<Location> getReferences(ReferenceParams params) {
		return strategies.stream().flatMap(s -> s.getReferences(params).stream()).toList();
	}
}
