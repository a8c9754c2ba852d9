package apex.jorje.lsp.api.workspace;

import org.eclipse.lsp4j.FileEvent;

public interface WorkspaceChangeListener {
	void handleFileEvent(FileEvent event);
}
