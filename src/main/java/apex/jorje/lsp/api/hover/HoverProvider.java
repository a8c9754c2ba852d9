/*
 * Contract for building hover content at a document position.
 */
package apex.jorje.lsp.api.hover;

import org.eclipse.lsp4j.Hover;
import org.eclipse.lsp4j.HoverParams;

public interface HoverProvider {
	Hover hover(HoverParams params);
}
