/*
 * Receives file events; the default implementation ignores them.
 */
package apex.jorje.lsp.api.workspace;

import org.eclipse.lsp4j.FileEvent;

public interface WorkspaceChangeListener {
	default void handleFileEvent(FileEvent event) {}
}
