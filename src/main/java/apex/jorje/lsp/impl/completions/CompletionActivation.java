/*
 * Assisted-injection class built from completion parameters, which its constructor accepts but
 * does not keep.
 */
package apex.jorje.lsp.impl.completions;

import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import org.eclipse.lsp4j.CompletionParams;

public class CompletionActivation {
	@Inject
	public CompletionActivation(@Assisted CompletionParams params) {}
}
