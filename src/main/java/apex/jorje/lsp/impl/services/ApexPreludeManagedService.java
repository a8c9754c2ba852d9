/*
 * Guava managed service that reports started and stopped at once, doing no work in between.
 */
package apex.jorje.lsp.impl.services;

import com.google.common.util.concurrent.AbstractService;

public class ApexPreludeManagedService extends AbstractService {
	@Override
	protected void doStart() {
		notifyStarted();
	}

	@Override
	protected void doStop() {
		notifyStopped();
	}
}
