package apex.jorje.lsp.api.rename;

import org.eclipse.lsp4j.RenameParams;
import org.eclipse.lsp4j.WorkspaceEdit;

public interface RenameProvider {
	WorkspaceEdit rename(RenameParams params);
}
