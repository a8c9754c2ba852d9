package apex.jorje.lsp.impl.completions;

import apex.jorje.lsp.api.completions.CompletionStrategy;

import com.google.inject.Inject;

import java.util.*;

import org.eclipse.lsp4j.CompletionItem;

public record ApexCompletionStrategyAggregator(Set<CompletionStrategy> strategies) implements CompletionStrategy {
	@Inject
	public ApexCompletionStrategyAggregator {}

	@Override
	public List<CompletionItem> getCompletions(CompletionActivation activation) {
		return strategies.stream().flatMap(s -> s.getCompletions(activation).stream()).toList();
	}
}
