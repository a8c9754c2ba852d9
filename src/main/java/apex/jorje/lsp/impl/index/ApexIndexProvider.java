/*
 * Guice provider returning a new, empty ApexIndex on each call.
 */
package apex.jorje.lsp.impl.index;

import com.google.inject.Provider;

public class ApexIndexProvider implements Provider<ApexIndex> {
	@Override
	public ApexIndex get() {
		return new ApexIndex();
	}
}
