package apex.jorje.lsp.impl.workspace;

import apex.jorje.lsp.api.workspace.WorkspaceChangeListener;
import apex.jorje.lsp.impl.document.DocumentLifecycleDispatcher;

import com.google.inject.Inject;

import java.net.URI;
import java.util.Set;

import org.eclipse.lsp4j.FileEvent;

public record WorkspaceChangeListenerDispatcher(
		Set<WorkspaceChangeListener> listeners, DocumentLifecycleDispatcher lifecycleDispatcher)
		implements WorkspaceChangeListener {
	@Inject
	public WorkspaceChangeListenerDispatcher {}

	@Override
	public void handleFileEvent(FileEvent event) {
		listeners.forEach(listener -> listener.handleFileEvent(event));
		lifecycleDispatcher.refreshDependents(URI.create(event.getUri()));
	}
}
