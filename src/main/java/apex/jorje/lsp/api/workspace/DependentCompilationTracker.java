package apex.jorje.lsp.api.workspace;

import java.net.URI;
import java.util.Set;

public interface DependentCompilationTracker {
	void record(URI document, String declaredType, Set<String> usedTypes);

	Set<URI> getDependents(URI document);
}
