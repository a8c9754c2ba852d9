/*
 * Handles the workspace side of the protocol. Configuration changes are ignored. Each watched-file
 * event is passed in arrival order to the injected change listener.
 */
package apex.jorje.lsp.impl.services;

import apex.jorje.lsp.api.workspace.WorkspaceChangeListener;

import com.google.inject.Inject;

import org.eclipse.lsp4j.*;
import org.eclipse.lsp4j.services.WorkspaceService;

public record StandardWorkspaceService(WorkspaceChangeListener workspaceChangeListener) implements WorkspaceService {
	@Inject
	public StandardWorkspaceService {}

	@Override
	public void didChangeConfiguration(DidChangeConfigurationParams params) {}

	@Override
	public void didChangeWatchedFiles(DidChangeWatchedFilesParams params) {
		params.getChanges().forEach(workspaceChangeListener::handleFileEvent);
	}
}
