/*
 * Document and workspace listener relying entirely on both interfaces' no-op defaults.
 */
package apex.jorje.lsp.impl.index;

import apex.jorje.lsp.api.document.DocumentLifecycleHandler;
import apex.jorje.lsp.api.workspace.WorkspaceChangeListener;

public class ApexIndexer implements DocumentLifecycleHandler, WorkspaceChangeListener {}
