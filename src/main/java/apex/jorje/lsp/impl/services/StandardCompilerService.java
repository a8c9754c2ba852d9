package apex.jorje.lsp.impl.services;

import apex.jorje.lsp.api.document.Document;
import apex.jorje.lsp.api.services.ApexCompilerService;
import apex.jorje.lsp.api.symbols.CachingSymbolProvider;
import apex.jorje.lsp.api.workspace.DependentCompilationTracker;
import apex.jorje.semantic.compiler.CodeUnit;

import com.google.inject.Inject;

import java.util.*;

public record StandardCompilerService(CachingSymbolProvider symbolProvider, DependentCompilationTracker tracker)
		implements ApexCompilerService {
	@Inject
	public StandardCompilerService {}

	@Override
	public CodeUnit compile(Document document) {
		Set<String> usedTypes = new HashSet<>();
		CodeUnit unit = new CodeUnit(document.getText(), document.getUri().toString().endsWith(".trigger"), name -> {
			usedTypes.add(name.toLowerCase());
			return symbolProvider.find(name);
		});
		symbolProvider.put(unit.getNode());
		tracker.record(document.getUri(), unit.getNode().name, usedTypes);
		return unit;
	}
}
