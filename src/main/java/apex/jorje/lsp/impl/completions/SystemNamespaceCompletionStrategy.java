package apex.jorje.lsp.impl.completions;

import apex.jorje.lsp.api.completions.CompletionStrategy;
import apex.jorje.semantic.symbol.type.TypeInfo;

import java.util.List;

import org.eclipse.lsp4j.*;

public class SystemNamespaceCompletionStrategy implements CompletionStrategy {
	@Override
	public List<CompletionItem> getCompletions(CompletionActivation activation) {
		return CompletionActivation.items(activation.isPlain(), CompletionItemKind.Class, TypeInfo.BUILT_INS);
	}
}
