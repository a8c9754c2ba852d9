/*
 * Guice provider whose get call creates a new cached thread pool each time it runs.
 */
package apex.jorje.lsp.impl.concurrency;

import com.google.inject.Provider;

import java.util.concurrent.*;

public class ExecutorServiceProvider implements Provider<ExecutorService> {
	@Override
	public ExecutorService get() {
		return Executors.newCachedThreadPool();
	}
}
