/*
 * Declares a factory that turns LSP CompletionParams into a CompletionActivation.
 */
package apex.jorje.lsp.impl.completions;

import org.eclipse.lsp4j.CompletionParams;

public interface CompletionActivationFactory {
	CompletionActivation create(CompletionParams params);
}
