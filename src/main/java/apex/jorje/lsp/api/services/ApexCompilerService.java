/*
 * Compiles a document's text into a CodeUnit.
 */
package apex.jorje.lsp.api.services;

import apex.jorje.lsp.api.document.Document;
import apex.jorje.semantic.compiler.CodeUnit;

public interface ApexCompilerService {
	CodeUnit compile(Document document);
}
