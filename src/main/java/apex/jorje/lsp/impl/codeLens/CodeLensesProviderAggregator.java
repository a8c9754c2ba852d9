/*
 * Merges the code lenses of every injected provider into one list, in the set's iteration order. A
 * provider that throws is logged and skipped, so its failure does not drop the lenses of the other
 * providers.
 */
package apex.jorje.lsp.impl.codeLens;

import apex.jorje.lsp.api.codeLenses.CodeLensProvider;

import com.google.inject.Inject;

import java.util.*;

import org.eclipse.lsp4j.*;
import org.slf4j.LoggerFactory;

public record CodeLensesProviderAggregator(Set<CodeLensProvider> codeLensProviders) implements CodeLensProvider {
	@Inject
	public CodeLensesProviderAggregator {}

	@Override
	public List<CodeLens> provideCodeLenses(CodeLensParams params) {
		List<CodeLens> lenses = new ArrayList<>();
		codeLensProviders.forEach(provider -> {
			try {
				lenses.addAll(provider.provideCodeLenses(params));
			} catch (Exception e) {
				LoggerFactory.getLogger(getClass()).error("Encountered an error with code lens provider " + provider, e);
			}
		});
		return lenses;
	}
}
