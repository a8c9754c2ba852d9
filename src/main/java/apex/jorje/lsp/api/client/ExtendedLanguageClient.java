/*
 * LSP4J client interface that adds no methods; the launcher uses it as its remote proxy type.
 */
package apex.jorje.lsp.api.client;

import org.eclipse.lsp4j.services.LanguageClient;

public interface ExtendedLanguageClient extends LanguageClient {}
