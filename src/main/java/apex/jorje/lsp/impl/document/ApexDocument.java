/*
 * Immutable document whose record component names double as the Document accessors.
 */
package apex.jorje.lsp.impl.document;

import apex.jorje.lsp.api.document.Document;

import java.net.URI;

public record ApexDocument(URI getUri, String getText) implements Document {}
