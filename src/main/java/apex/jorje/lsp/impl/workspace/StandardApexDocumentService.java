/*
 * Singleton store of open document text, keyed by URI. retrieve prefers the in-memory text of an
 * open document and otherwise reads the file from disk on each call, returning empty when the read
 * fails. close forgets only the in-memory copy, so a closed document falls back to its disk
 * contents.
 */
package apex.jorje.lsp.impl.workspace;

import apex.jorje.lsp.api.document.Document;
import apex.jorje.lsp.api.workspace.ApexDocumentService;
import apex.jorje.lsp.impl.document.ApexDocument;

import com.google.inject.Singleton;

import java.io.IOException;
import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

@Singleton
public class StandardApexDocumentService implements ApexDocumentService {
	private final Map<URI, Document> openDocuments = new ConcurrentHashMap<>();

	@Override
	public Optional<Document> retrieve(URI uri) {
		try {
			// Path.of(uri) needs a scheme with an installed file system provider, such as file;
			// other URIs throw an unchecked exception instead of returning empty.
			return Optional.of(openDocuments.containsKey(uri) ? openDocuments.get(uri) : new ApexDocument(uri, Files.readString(Path.of(uri))));
		} catch (IOException e) {
			return Optional.empty();
		}
	}

	@Override
	public void open(URI uri, String text) {
		openDocuments.put(uri, new ApexDocument(uri, text));
	}

	@Override
	public void close(URI uri) {
		openDocuments.remove(uri);
	}
}
