package apex.jorje.lsp.impl.completions.triggers;

import apex.jorje.lsp.api.completions.CompletionStrategy;
import apex.jorje.lsp.impl.completions.CompletionActivation;

import java.util.List;

import org.eclipse.lsp4j.*;

public class TriggerKeywordCompletionStrategy implements CompletionStrategy {
	@Override
	public List<CompletionItem> getCompletions(CompletionActivation activation) {
		return CompletionActivation.items(activation.inTriggerHeader, CompletionItemKind.Keyword,
				List.of("before insert", "before update", "before delete", "before undelete",
						"after insert", "after update", "after delete", "after undelete"));
	}
}
