/*
 * Builds a Guava ServiceManager that manages only the prelude service; each get call creates a new
 * manager around the same injected instance.
 */
package apex.jorje.lsp.impl.services;

import com.google.common.util.concurrent.ServiceManager;
import com.google.inject.*;

import java.util.List;

public record ServiceManagerProvider(ApexPreludeManagedService preludeService) implements Provider<ServiceManager> {
	@Inject
	public ServiceManagerProvider {}

	@Override
	public ServiceManager get() {
		return new ServiceManager(List.of(preludeService));
	}
}
