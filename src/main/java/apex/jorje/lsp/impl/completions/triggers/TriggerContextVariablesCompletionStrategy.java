package apex.jorje.lsp.impl.completions.triggers;

import apex.jorje.lsp.api.completions.CompletionStrategy;
import apex.jorje.lsp.impl.completions.CompletionActivation;

import java.util.List;

import org.eclipse.lsp4j.*;

public class TriggerContextVariablesCompletionStrategy implements CompletionStrategy {
	@Override
	public List<CompletionItem> getCompletions(CompletionActivation activation) {
		return CompletionActivation.items("trigger".equalsIgnoreCase(activation.receiverName), CompletionItemKind.Variable,
				List.of("new", "old", "newMap", "oldMap", "isInsert", "isUpdate", "isDelete", "isUndelete", "isBefore",
						"isAfter", "isExecuting", "size", "operationType"));
	}
}
