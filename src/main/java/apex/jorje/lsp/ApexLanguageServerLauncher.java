/*
 * Starts the Apex language server. main builds a Guice injector from ApexLanguageServerModule and
 * takes the server, the connection streams and an executor from it. It wires them into an LSP4J
 * JSON-RPC launcher whose remote side is typed as ExtendedLanguageClient. The record is also a
 * Guice provider of LanguageClient that hands back whatever client the supplied ServerSetup holds
 * when get is called.
 */
package apex.jorje.lsp;

import apex.jorje.lsp.api.client.ExtendedLanguageClient;
import apex.jorje.lsp.api.connection.ConnectionStreamProvider;
import apex.jorje.lsp.impl.injection.ApexLanguageServerModule;
import apex.jorje.lsp.impl.services.ApexLanguageServer;
import apex.jorje.lsp.impl.workspace.ServerSetup;

import com.google.inject.*;

import java.util.concurrent.ExecutorService;

import org.eclipse.lsp4j.jsonrpc.Launcher;
import org.eclipse.lsp4j.services.LanguageClient;

public record ApexLanguageServerLauncher(Provider<ServerSetup> serverSetupProvider) implements Provider<LanguageClient> {
	@Inject
	public ApexLanguageServerLauncher {}

	@Override
	public LanguageClient get() {
		// Returns null if setLanguageClient has not yet run on the ServerSetup the provider
		// yields.
		return serverSetupProvider.get().getLanguageClient();
	}

	public static void main(String[] args) {
		var injector = Guice.createInjector(new ApexLanguageServerModule());
		var server = injector.getInstance(ApexLanguageServer.class);
		var connection = injector.getInstance(ConnectionStreamProvider.class);
		var launcher = new Launcher.Builder<ExtendedLanguageClient>()
				.setLocalService(server)
				.setRemoteInterface(ExtendedLanguageClient.class)
				.setInput(connection.getInputStream())
				.setOutput(connection.getOutputStream())
				.setExecutorService(injector.getInstance(ExecutorService.class))
				.create();
		// The client proxy reaches the server before startListening, so it is set before the first
		// incoming message is read.
		server.connect(launcher.getRemoteProxy());
		launcher.startListening();
	}
}
