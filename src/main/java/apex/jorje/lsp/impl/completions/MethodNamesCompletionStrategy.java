package apex.jorje.lsp.impl.completions;

import apex.jorje.lsp.api.completions.CompletionStrategy;
import apex.jorje.semantic.ast.Declaration.Kind;

import java.util.List;

import org.eclipse.lsp4j.CompletionItem;

public class MethodNamesCompletionStrategy implements CompletionStrategy {
	@Override
	public List<CompletionItem> getCompletions(CompletionActivation activation) {
		return activation.visibleItems(Kind.Method);
	}
}
