/*
 * Assisted-injection record holding the URI it is created for.
 */
package apex.jorje.lsp.impl.index.converter;

import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import java.net.URI;

public record TypeInfoConverter(@Assisted URI uri) {
	@Inject
	public TypeInfoConverter {}
}
