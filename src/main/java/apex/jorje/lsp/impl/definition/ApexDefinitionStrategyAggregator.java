package apex.jorje.lsp.impl.definition;

import apex.jorje.lsp.api.definition.DefinitionStrategy;

import com.google.inject.Inject;

import java.util.*;

import org.eclipse.lsp4j.*;

public record ApexDefinitionStrategyAggregator(Set<DefinitionStrategy> strategies) implements DefinitionStrategy {
	@Inject
	public ApexDefinitionStrategyAggregator {}

	@Override
	public List<Location> getDefinitions(TextDocumentPositionParams params) {
		return strategies.stream().flatMap(s -> s.getDefinitions(params).stream()).toList();
	}
}
