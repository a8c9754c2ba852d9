/*
 * Declares a factory that makes a TypeInfoConverter for a URI.
 */
package apex.jorje.lsp.api.index.converter;

import apex.jorje.lsp.impl.index.converter.TypeInfoConverter;

import java.net.URI;

public interface ConverterFactory {
	TypeInfoConverter create(URI uri);
}
