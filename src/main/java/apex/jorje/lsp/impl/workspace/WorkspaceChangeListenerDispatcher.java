/*
 * Forwards each file event to every listener in the injected set, in the set's iteration order. An
 * exception from one listener propagates and stops delivery to the rest.
 */
package apex.jorje.lsp.impl.workspace;

import apex.jorje.lsp.api.workspace.WorkspaceChangeListener;

import com.google.inject.Inject;

import java.util.Set;

import org.eclipse.lsp4j.FileEvent;

public record WorkspaceChangeListenerDispatcher(Set<WorkspaceChangeListener> listeners) implements WorkspaceChangeListener {
	@Inject
	public WorkspaceChangeListenerDispatcher {}

	@Override
	public void handleFileEvent(FileEvent event) {
		listeners.forEach(listener -> listener.handleFileEvent(event));
	}
}
