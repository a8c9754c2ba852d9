package apex.jorje.lsp.api.references;

import java.util.List;

import org.eclipse.lsp4j.Location;
import org.eclipse.lsp4j.ReferenceParams;

public interface ReferenceStrategy {
	List<Location> getReferences(ReferenceParams params);
}
