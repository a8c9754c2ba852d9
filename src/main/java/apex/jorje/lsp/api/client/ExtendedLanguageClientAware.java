/*
 * Lets a component receive the client proxy through connect.
 */
package apex.jorje.lsp.api.client;

public interface ExtendedLanguageClientAware {
	void connect(ExtendedLanguageClient languageClient);
}
