/*
 * Turns the Apex class at a URI into a TypeScript declaration file under the project root's
 * .sfdx/typings/lwc/apex folder, with one module per top-level @AuraEnabled member. File events
 * and lifecycle calls both reach handle, which compiles the document, formats the modules, and
 * then writes or deletes the file.
 */
package apex.jorje.lsp.impl.typings;

import apex.jorje.lsp.api.document.DocumentLifecycleHandler;
import apex.jorje.lsp.api.services.ApexCompilerService;
import apex.jorje.lsp.api.workspace.*;
import apex.jorje.lsp.impl.workspace.ServerSetup;

import com.google.inject.*;

import java.io.IOException;
import java.net.URI;
import java.nio.file.*;
import java.util.stream.Collectors;

import org.eclipse.lsp4j.FileEvent;
import org.slf4j.LoggerFactory;

public record TypeDefinitionLifecycleHandler(Provider<ServerSetup> serverSetupProvider,
		ApexDocumentService documentService, ApexCompilerService compilerService)
		implements DocumentLifecycleHandler, WorkspaceChangeListener {
	@Inject
	public TypeDefinitionLifecycleHandler {}

	@Override
	public void handleFileEvent(FileEvent event) {
		handle(URI.create(event.getUri()));
	}

	@Override
	public void handle(URI uri) {
		String root = serverSetupProvider.get().getRootPath();
		if (root == null || uri.getPath() == null) {
			return;
		}
		// Drops the folders and everything from the first dot on, so /src/G.cls gives G.
		String name = uri.getPath().replaceAll(".*/", "").replaceAll("\\..*", "");
		String modules = documentService.retrieve(uri).stream()
				.flatMap(doc -> compilerService.compile(doc).getNode().members())
				.filter(m -> m.modifiers.contains("@auraenabled"))
				.map(m -> String.format("declare module \"@salesforce/apex/%s.%s\" {\n"
								+ "  export default function %2$s(param: {%s}): Promise<any>;\n}\n", name, m.name,
						m.parameters().stream().map(p -> p.name + ": any").collect(Collectors.joining(", "))))
				.collect(Collectors.joining());
		Path file = Path.of(root, ".sfdx", "typings", "lwc", "apex", name + ".d.ts");
		try {
			// An empty result deletes any earlier file, so removing the last annotated method
			// leaves no stale typings.
			if (modules.isEmpty()) {
				Files.deleteIfExists(file);
			} else {
				Files.createDirectories(file.getParent());
				Files.writeString(file, modules);
			}
		} catch (IOException e) {
			LoggerFactory.getLogger(getClass()).error("Could not write " + file, e);
		}
	}
}
