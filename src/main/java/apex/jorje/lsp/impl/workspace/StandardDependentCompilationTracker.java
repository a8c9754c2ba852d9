package apex.jorje.lsp.impl.workspace;

import apex.jorje.lsp.api.workspace.DependentCompilationTracker;

import com.google.inject.Singleton;

import java.net.URI;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

@Singleton
public class StandardDependentCompilationTracker implements DependentCompilationTracker {
	private final Map<URI, String> declaredTypes = new ConcurrentHashMap<>();
	private final Map<URI, Set<String>> usedTypes = new ConcurrentHashMap<>();

	@Override
	public void record(URI document, String declaredType, Set<String> used) {
		declaredTypes.put(document, declaredType.toLowerCase());
		usedTypes.put(document, used);
	}

	@Override
	public Set<URI> getDependents(URI document) {
		String type = declaredTypes.get(document);
		return usedTypes.keySet().stream()
				.filter(uri -> !uri.equals(document) && usedTypes.get(uri).contains(type))
				.collect(Collectors.toSet());
	}
}
