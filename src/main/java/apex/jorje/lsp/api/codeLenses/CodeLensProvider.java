/*
 * Contract for computing the code lenses of a requested document.
 */
package apex.jorje.lsp.api.codeLenses;

import java.util.List;

import org.eclipse.lsp4j.CodeLens;
import org.eclipse.lsp4j.CodeLensParams;

public interface CodeLensProvider {
	List<CodeLens> provideCodeLenses(CodeLensParams params);
}
