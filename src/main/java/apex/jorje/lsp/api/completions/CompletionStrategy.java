package apex.jorje.lsp.api.completions;

import apex.jorje.lsp.impl.completions.CompletionActivation;

import java.util.List;

import org.eclipse.lsp4j.CompletionItem;

public interface CompletionStrategy {
	List<CompletionItem> getCompletions(CompletionActivation activation);
}
