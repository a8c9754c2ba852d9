/*
 * Mutable holder for the workspace root path and the connected language client. Both stay null
 * until their setters run, and the launcher's LanguageClient provider reads the client from here.
 */
package apex.jorje.lsp.impl.workspace;

import apex.jorje.lsp.api.client.ExtendedLanguageClient;

public class ServerSetup {
	private String rootPath;
	private ExtendedLanguageClient languageClient;

	public String getRootPath() {
		return rootPath;
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	public ExtendedLanguageClient getLanguageClient() {
		return languageClient;
	}

	public void setLanguageClient(ExtendedLanguageClient languageClient) {
		this.languageClient = languageClient;
	}
}
