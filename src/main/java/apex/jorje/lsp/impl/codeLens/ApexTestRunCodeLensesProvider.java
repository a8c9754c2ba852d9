/*
 * Adds run-test code lenses to a document whose compiled top-level type has the "@istest"
 * modifier. One lens sits on the type name and runs the whole class with the type name as
 * argument. Another sits on each method marked "@istest" or "testmethod" and runs it with a
 * "Type.method" argument. A document that cannot be retrieved, or a type without that modifier,
 * yields an empty list.
 */
package apex.jorje.lsp.impl.codeLens;

import apex.jorje.lsp.api.codeLenses.CodeLensProvider;
import apex.jorje.lsp.api.services.ApexCompilerService;
import apex.jorje.lsp.api.workspace.ApexDocumentService;
import apex.jorje.lsp.impl.utils.Locations;
import apex.jorje.semantic.ast.Declaration;
import apex.jorje.semantic.ast.Declaration.Kind;

import com.google.inject.Inject;

import java.net.URI;
import java.util.*;

import org.eclipse.lsp4j.*;

public record ApexTestRunCodeLensesProvider(ApexDocumentService documentService, ApexCompilerService compilerService)
		implements CodeLensProvider {
	@Inject
	public ApexTestRunCodeLensesProvider {}

	@Override
	public List<CodeLens> provideCodeLenses(CodeLensParams params) {
		List<CodeLens> lenses = new ArrayList<>();
		documentService.retrieve(URI.create(params.getTextDocument().getUri())).ifPresent(doc -> {
			var type = compilerService.compile(doc).getNode();
			// An exact string match against the modifier list.
			if (type.modifiers.contains("@istest")) {
				lenses.add(lens(type, "Run All Tests", "apex.test.class.run", type.name));
				type.members()
						.filter(m -> m.kind == Kind.Method && (m.modifiers.contains("@istest") || m.modifiers.contains("testmethod")))
						.forEach(m -> lenses.add(lens(m, "Run Test", "apex.test.method.run", type.name + "." + m.name)));
			}
		});
		return lenses;
	}

	private static CodeLens lens(Declaration declaration, String title, String command, String argument) {
		// The lens range is the declaration's name location; the command is filled in now and the
		// data argument is left null.
		return new CodeLens(Locations.Ranges.from(declaration.nameLoc), new Command(title, command, List.of(argument)), null);
	}
}
