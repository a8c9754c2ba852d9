package apex.jorje.lsp.impl.index;

import apex.jorje.lsp.api.document.DocumentLifecycleHandler;
import apex.jorje.lsp.api.index.converter.ConverterFactory;
import apex.jorje.lsp.api.services.ApexCompilerService;
import apex.jorje.lsp.api.workspace.*;

import com.google.inject.*;

import java.net.URI;
import java.util.List;

import org.eclipse.lsp4j.FileEvent;

@Singleton
public record ApexIndexer(ApexIndex index, ApexDocumentService documentService, ApexCompilerService compilerService,
		ConverterFactory converterFactory) implements DocumentLifecycleHandler, WorkspaceChangeListener {
	@Inject
	public ApexIndexer {}

	@Override
	public void handle(URI uri) {
		index.put(uri, documentService.retrieve(uri)
				.map(doc -> converterFactory.create(uri).convert(compilerService.compile(doc))).orElse(List.of()));
	}

	@Override
	public void handleFileEvent(FileEvent event) {
		handle(URI.create(event.getUri()));
	}
}
