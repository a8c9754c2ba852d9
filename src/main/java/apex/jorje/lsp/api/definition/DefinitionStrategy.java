package apex.jorje.lsp.api.definition;

import java.util.List;

import org.eclipse.lsp4j.Location;
import org.eclipse.lsp4j.TextDocumentPositionParams;

public interface DefinitionStrategy {
	List<Location> getDefinitions(TextDocumentPositionParams params);
}
