/*
 * Holds documents by URI: open stores text, close drops it, retrieve looks it up.
 */
package apex.jorje.lsp.api.workspace;

import apex.jorje.lsp.api.document.Document;

import java.net.URI;
import java.util.Optional;

public interface ApexDocumentService {
	Optional<Document> retrieve(URI uri);

	void open(URI uri, String text);

	void close(URI uri);
}
