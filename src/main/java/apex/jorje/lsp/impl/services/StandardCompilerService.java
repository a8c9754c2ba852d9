/*
 * Compiles a document into a CodeUnit, treating URIs that end in ".trigger" as triggers and
 * resolving other type names through the symbol cache. It then records the compiled top-level type
 * and its URI in that cache, so later compilations and definition lookups can find the type.
 */
package apex.jorje.lsp.impl.services;

import apex.jorje.lsp.api.document.Document;
import apex.jorje.lsp.api.services.ApexCompilerService;
import apex.jorje.lsp.api.symbols.CachingSymbolProvider;
import apex.jorje.semantic.compiler.CodeUnit;

import com.google.inject.Inject;

public record StandardCompilerService(CachingSymbolProvider symbolProvider) implements ApexCompilerService {
	@Inject
	public StandardCompilerService {}

	@Override
	public CodeUnit compile(Document document) {
		CodeUnit unit = new CodeUnit(
				document.getText(), document.getUri().toString().endsWith(".trigger"), symbolProvider::find);
		symbolProvider.put(unit.getNode(), document.getUri());
		return unit;
	}
}
