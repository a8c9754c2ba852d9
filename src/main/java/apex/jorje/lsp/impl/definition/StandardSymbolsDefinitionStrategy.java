package apex.jorje.lsp.impl.definition;

import apex.jorje.lsp.api.definition.DefinitionStrategy;
import apex.jorje.lsp.api.search.MemberDefinitionLocator;
import apex.jorje.lsp.impl.utils.Symbols;

import com.google.inject.Inject;

import java.util.List;

import org.eclipse.lsp4j.*;

public record StandardSymbolsDefinitionStrategy(Symbols symbols, MemberDefinitionLocator locator)
		implements DefinitionStrategy {
	@Inject
	public StandardSymbolsDefinitionStrategy {}

	@Override
	public List<Location> getDefinitions(TextDocumentPositionParams params) {
		return symbols.find(params).flatMap(locator::locate).stream().toList();
	}
}
