package apex.jorje.lsp.impl.services;

import apex.jorje.lsp.api.services.ApexCompilerService;
import apex.jorje.lsp.api.workspace.ApexDocumentService;
import apex.jorje.lsp.impl.index.ApexIndexer;
import apex.jorje.lsp.impl.utils.SfdxProjects;
import apex.jorje.lsp.impl.workspace.ServerSetup;

import com.google.common.util.concurrent.AbstractService;
import com.google.inject.*;

import java.io.IOException;
import java.net.URI;
import java.nio.file.*;
import java.util.*;

public class ApexPreludeManagedService extends AbstractService {
	private final Provider<ServerSetup> serverSetupProvider;
	private final SfdxProjects sfdxProjects;
	private final ApexDocumentService documentService;
	private final ApexCompilerService compilerService;
	private final ApexIndexer indexer;

	@Inject
	public ApexPreludeManagedService(Provider<ServerSetup> serverSetupProvider, SfdxProjects sfdxProjects,
			ApexDocumentService documentService, ApexCompilerService compilerService, ApexIndexer indexer) {
		this.serverSetupProvider = serverSetupProvider;
		this.sfdxProjects = sfdxProjects;
		this.documentService = documentService;
		this.compilerService = compilerService;
		this.indexer = indexer;
	}

	@Override
	protected void doStart() {
		String root = serverSetupProvider.get().getRootPath();
		List<URI> files = new ArrayList<>();
		try {
			for (Path dir : root == null ? List.<Path>of() : sfdxProjects.getPackageDirectories(Path.of(root))) {
				Files.walk(dir).filter(p -> p.toString().matches(".*\\.(cls|trigger)")).forEach(p -> files.add(p.toUri()));
			}
		} catch (IOException e) {
			notifyFailed(e);
			return;
		}
		files.forEach(uri -> documentService.retrieve(uri).ifPresent(compilerService::compile));
		files.forEach(indexer::handle);
		notifyStarted();
	}

	@Override
	protected void doStop() {
		notifyStopped();
	}
}
