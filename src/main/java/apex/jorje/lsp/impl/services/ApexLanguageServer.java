/*
 * Serves as the Apex language server's LSP entry point: it answers the initialize, shutdown and
 * exit requests, returns the injected document and workspace services, and adds the debugger and
 * test services as extra JSON-RPC endpoints. The one ServerSetup built in the constructor is
 * shared state: initialize stores the workspace root path in it, connect stores the client in it,
 * and get() hands it to other code. initialize starts the service manager without waiting and
 * reports the server's capabilities. shutdown stops that manager and waits a bounded time for it
 * to finish.
 */
package apex.jorje.lsp.impl.services;

import apex.jorje.lsp.api.client.ExtendedLanguageClient;
import apex.jorje.lsp.api.client.ExtendedLanguageClientAware;
import apex.jorje.lsp.api.debug.DebuggerService;
import apex.jorje.lsp.api.tests.TestService;
import apex.jorje.lsp.impl.workspace.ServerSetup;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ServiceManager;
import com.google.inject.Provider;
import com.google.inject.Singleton;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import org.eclipse.lsp4j.CodeActionOptions;
import org.eclipse.lsp4j.CodeLensOptions;
import org.eclipse.lsp4j.CompletionOptions;
import org.eclipse.lsp4j.InitializeParams;
import org.eclipse.lsp4j.InitializeResult;
import org.eclipse.lsp4j.ServerCapabilities;
import org.eclipse.lsp4j.TextDocumentSyncKind;
import org.eclipse.lsp4j.jsonrpc.services.JsonDelegate;
import org.eclipse.lsp4j.services.LanguageServer;
import org.eclipse.lsp4j.services.TextDocumentService;
import org.eclipse.lsp4j.services.WorkspaceService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton scope means each injection point gets this instance, so they all see the same
 * ServerSetup through get().
 */
@Singleton
public class ApexLanguageServer
		implements LanguageServer, Provider<ServerSetup>, ExtendedLanguageClientAware {
	private static final Logger logger = LoggerFactory.getLogger(ApexLanguageServer.class);

	private final TextDocumentService textDocumentService;
	private final WorkspaceService workspaceService;

	private final DebuggerService debuggerService;
	private final TestService testService;

	private final Provider<ServiceManager> serviceManagerProvider;

	private final ServerSetup serverSetup;

	@Inject
	public ApexLanguageServer(
			TextDocumentService textDocumentService, WorkspaceService workspaceService,
			DebuggerService debuggerService, TestService testService, Provider<ServiceManager> serviceManagerProvider) {
		this.textDocumentService = textDocumentService;
		this.workspaceService = workspaceService;
		this.debuggerService = debuggerService;
		this.testService = testService;

		this.serviceManagerProvider = serviceManagerProvider;
		// ServerSetup is built here, not injected, because this class is itself the
		// Provider<ServerSetup> that supplies it.
		this.serverSetup = new ServerSetup();
	}

	@Override
	public CompletableFuture<InitializeResult> initialize(InitializeParams params) {
		InitializeResult result = new InitializeResult();

		try {
			// The root path is stored before the service manager is started.
			serverSetup.setRootPath(params.getRootPath());

			ServiceManager serviceManager = serviceManagerProvider.get();
			// startAsync returns without waiting for the services to run, so the capabilities
			// below are reported whatever state the services are in.
			serviceManager.startAsync();

			ServerCapabilities capabilities = new ServerCapabilities();
			// Full sync means the client sends the whole document text on each change.
			capabilities.setTextDocumentSync(TextDocumentSyncKind.Full);
			capabilities.setDocumentSymbolProvider(true);
			// Resolve is off, and typing '.' triggers completion.
			capabilities.setCompletionProvider(new CompletionOptions(false, Collections.singletonList(".")));
			capabilities.setDefinitionProvider(true);
			capabilities.setReferencesProvider(true);
			// Quickfix is the only code action kind offered.
			capabilities.setCodeActionProvider(new CodeActionOptions(ImmutableList.of("quickfix")));
			capabilities.setCodeLensProvider(new CodeLensOptions(false));
			capabilities.setRenameProvider(true);
			capabilities.setHoverProvider(true);
			result.setCapabilities(capabilities);
		} catch (Exception e) {
			// Any failure is logged and answered with a completed future holding null, not with a
			// failed future.
			logger.error("Error trying to initialize the language server", e);
			return CompletableFuture.completedFuture(null);
		}

		return CompletableFuture.completedFuture(result);
	}

	@Override
	public CompletableFuture<Object> shutdown() {
		logger.info("Shutting down...");
		try {
			ServiceManager serviceManager = serviceManagerProvider.get();
			serviceManager.stopAsync();
			// Waits at most 5 seconds for the services to stop; a timeout is handled by the catch
			// below.
			serviceManager.awaitStopped(5, TimeUnit.SECONDS);
		} catch (TimeoutException te) {
			// a timeout is only logged; the shutdown still completes normally
			logger.error("Failed to stop some services within time limit, proceeding to shutdown anyway", te);
		}

		// Completes with a new non-null Object as the shutdown result.
		return CompletableFuture.completedFuture(new Object());
	}

	@Override
	public void exit() {
		logger.info("Exiting...");
		// Ends the JVM with status 0 whether or not shutdown ran first.
		System.exit(0);
	}

	@Override
	public TextDocumentService getTextDocumentService() {
		return textDocumentService;
	}

	@Override
	public WorkspaceService getWorkspaceService() {
		return workspaceService;
	}

	@Override
	public void connect(ExtendedLanguageClient languageClient) {
		// The client goes into the shared ServerSetup, where any code holding that object can
		// reach it.
		this.serverSetup.setLanguageClient(languageClient);
	}

	@JsonDelegate
	public DebuggerService getDebuggerService() {
		return debuggerService;
	}

	@JsonDelegate
	public TestService getTestService() {
		return testService;
	}

	@Override
	public ServerSetup get() {
		return serverSetup;
	}
}
