package apex.jorje.lsp.impl.completions;

import apex.jorje.lsp.api.completions.CompletionStrategy;
import apex.jorje.lsp.api.symbols.CachingSymbolProvider;
import apex.jorje.lsp.api.visitors.VisitorFactory;

import com.google.inject.Inject;

import java.util.List;
import java.util.stream.Stream;

import org.eclipse.lsp4j.CompletionItem;

public record TypesCompletionStrategy(CachingSymbolProvider symbolProvider, VisitorFactory visitorFactory)
		implements CompletionStrategy {
	@Inject
	public TypesCompletionStrategy {}

	@Override
	public List<CompletionItem> getCompletions(CompletionActivation activation) {
		var innerClasses = visitorFactory.createInnerUserClassVisitor();
		activation.unit.getNode().traverse(innerClasses, null);
		return activation.isPlain()
				? activation.items(Stream.concat(symbolProvider.getAll().stream(), innerClasses.getInnerClasses().stream()))
				: List.of();
	}
}
