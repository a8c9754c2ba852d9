/*
 * Wires the language server's Guice object graph. Most features follow one pattern: the feature
 * interface is bound to an aggregator or dispatcher class, while a Multibinder collects concrete
 * implementations into a Set of the same interface that the aggregator can inject, as
 * CodeActionsProviderAggregator does. Assisted-inject factories are generated for completion
 * activation, type-info conversion and AST visitors. Selected services, including the executor,
 * index, compiler service, language client and symbol provider, are singleton-scoped; the other
 * bindings here are unscoped and give a new instance per injection unless the class itself
 * declares a scope.
 */
package apex.jorje.lsp.impl.injection;

import apex.jorje.lsp.ApexLanguageServerLauncher;
import apex.jorje.lsp.api.codeActions.CodeActionsProvider;
import apex.jorje.lsp.api.codeLenses.CodeLensProvider;
import apex.jorje.lsp.api.completions.CompletionStrategy;
import apex.jorje.lsp.api.connection.ConnectionStreamProvider;
import apex.jorje.lsp.api.debug.DebuggerService;
import apex.jorje.lsp.api.definition.DefinitionStrategy;
import apex.jorje.lsp.api.document.DocumentLifecycleHandler;
import apex.jorje.lsp.api.error.ErrorHandler;
import apex.jorje.lsp.api.hover.HoverProvider;
import apex.jorje.lsp.api.index.converter.ConverterFactory;
import apex.jorje.lsp.api.references.ReferenceLocationProvider;
import apex.jorje.lsp.api.references.ReferenceStrategy;
import apex.jorje.lsp.api.rename.RenameProvider;
import apex.jorje.lsp.api.search.MemberDefinitionLocator;
import apex.jorje.lsp.api.services.ApexCompilerService;
import apex.jorje.lsp.api.symbols.CachingSymbolProvider;
import apex.jorje.lsp.api.telemetry.TelemetryHandler;
import apex.jorje.lsp.api.tests.TestService;
import apex.jorje.lsp.api.utils.SymbolPrinter;
import apex.jorje.lsp.api.visitors.VisitorFactory;
import apex.jorje.lsp.api.workspace.ApexDocumentService;
import apex.jorje.lsp.api.workspace.DependentCompilationTracker;
import apex.jorje.lsp.api.workspace.WorkspaceChangeListener;
import apex.jorje.lsp.impl.codeActions.CodeActionsProviderAggregator;
import apex.jorje.lsp.impl.codeActions.DeclareMissingMethodProvider;
import apex.jorje.lsp.impl.codeLens.ApexTestRunCodeLensesProvider;
import apex.jorje.lsp.impl.codeLens.CodeLensesProviderAggregator;
import apex.jorje.lsp.impl.completions.ApexCompletionStrategyAggregator;
import apex.jorje.lsp.impl.completions.CompletionActivationFactory;
import apex.jorje.lsp.impl.completions.FieldNamesCompletionStrategy;
import apex.jorje.lsp.impl.completions.LocalVariableNamesCompletionStrategy;
import apex.jorje.lsp.impl.completions.MembersCompletionStrategy;
import apex.jorje.lsp.impl.completions.MethodNamesCompletionStrategy;
import apex.jorje.lsp.impl.completions.SystemNamespaceCompletionStrategy;
import apex.jorje.lsp.impl.completions.TypesCompletionStrategy;
import apex.jorje.lsp.impl.completions.triggers.TriggerContextVariablesCompletionStrategy;
import apex.jorje.lsp.impl.completions.triggers.TriggerKeywordCompletionStrategy;
import apex.jorje.lsp.impl.concurrency.ExecutorServiceProvider;
import apex.jorje.lsp.impl.connection.StandardIoProvider;
import apex.jorje.lsp.impl.debug.ApexDebuggerService;
import apex.jorje.lsp.impl.definition.ApexDefinitionStrategyAggregator;
import apex.jorje.lsp.impl.definition.StandardSymbolsDefinitionStrategy;
import apex.jorje.lsp.impl.diagnostics.DiagnosticsReporter;
import apex.jorje.lsp.impl.document.DocumentLifecycleDispatcher;
import apex.jorje.lsp.impl.error.StandardErrorHandler;
import apex.jorje.lsp.impl.hover.StandardHoverProvider;
import apex.jorje.lsp.impl.index.ApexIndex;
import apex.jorje.lsp.impl.index.ApexIndexProvider;
import apex.jorje.lsp.impl.index.ApexIndexer;
import apex.jorje.lsp.impl.index.converter.TypeInfoConverter;
import apex.jorje.lsp.impl.references.ApexReferenceStrategyAggregator;
import apex.jorje.lsp.impl.references.DBBackedReferenceProvider;
import apex.jorje.lsp.impl.references.TrackedUsageReferenceStrategy;
import apex.jorje.lsp.impl.rename.StandardRenameProvider;
import apex.jorje.lsp.impl.search.StandardMemberDefinitionLocator;
import apex.jorje.lsp.impl.services.ApexLanguageServer;
import apex.jorje.lsp.impl.services.ApexPreludeManagedService;
import apex.jorje.lsp.impl.services.ServiceManagerProvider;
import apex.jorje.lsp.impl.services.StandardCompilerService;
import apex.jorje.lsp.impl.services.StandardTextDocumentService;
import apex.jorje.lsp.impl.services.StandardWorkspaceService;
import apex.jorje.lsp.impl.symbols.ApexSymbolProvider;
import apex.jorje.lsp.impl.telemetry.StandardTelemetryHandler;
import apex.jorje.lsp.impl.tests.StandardTestService;
import apex.jorje.lsp.impl.typings.TypeDefinitionLifecycleHandler;
import apex.jorje.lsp.impl.utils.SfdxProjects;
import apex.jorje.lsp.impl.utils.StandardSymbolPrinter;
import apex.jorje.lsp.impl.utils.Symbols;
import apex.jorje.lsp.impl.visitors.StandardDocumentSymbolVisitor;
import apex.jorje.lsp.impl.workspace.ServerSetup;
import apex.jorje.lsp.impl.workspace.StandardApexDocumentService;
import apex.jorje.lsp.impl.workspace.StandardDependentCompilationTracker;
import apex.jorje.lsp.impl.workspace.WorkspaceChangeListenerDispatcher;
import apex.jorje.semantic.ast.visitor.AstVisitor;

import com.google.common.util.concurrent.ServiceManager;
import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.google.inject.multibindings.Multibinder;

import java.util.concurrent.ExecutorService;

import org.eclipse.lsp4j.services.LanguageClient;
import org.eclipse.lsp4j.services.LanguageServer;
import org.eclipse.lsp4j.services.TextDocumentService;
import org.eclipse.lsp4j.services.WorkspaceService;

/** Configures the core language server. */
public class ApexLanguageServerModule extends AbstractModule {

  /**
   * Each install(new FactoryModuleBuilder()...build(X)) call makes Guice generate an
   * implementation of factory interface X whose methods construct objects from caller-supplied and
   * injected arguments. The VisitorFactory one below returns StandardDocumentSymbolVisitor
   * wherever its methods declare AstVisitor, and BaseCodeActionsProvider receives that factory.
   */
  @Override
  protected void configure() {
    // Completion Strategies
    install(new FactoryModuleBuilder().build(CompletionActivationFactory.class));
    // The plain CompletionStrategy key goes to the aggregator. The Multibinder below is a separate
    // Set<CompletionStrategy> key, so the two do not collide and the aggregator is not an element
    // of its own set.
    bind(CompletionStrategy.class).to(ApexCompletionStrategyAggregator.class);
    Multibinder<CompletionStrategy> completionStrategies =
        Multibinder.newSetBinder(binder(), CompletionStrategy.class);
    // Each addBinding contributes one set element, so registering another completion strategy
    // needs only another line like these.
    completionStrategies.addBinding().to(LocalVariableNamesCompletionStrategy.class);
    completionStrategies.addBinding().to(FieldNamesCompletionStrategy.class);
    completionStrategies.addBinding().to(MethodNamesCompletionStrategy.class);
    completionStrategies.addBinding().to(MembersCompletionStrategy.class);
    completionStrategies.addBinding().to(TypesCompletionStrategy.class);
    completionStrategies.addBinding().to(SystemNamespaceCompletionStrategy.class);
    completionStrategies.addBinding().to(TriggerKeywordCompletionStrategy.class);
    completionStrategies.addBinding().to(TriggerContextVariablesCompletionStrategy.class);

    // Definition Strategies
    bind(DefinitionStrategy.class).to(ApexDefinitionStrategyAggregator.class);
    bind(MemberDefinitionLocator.class).to(StandardMemberDefinitionLocator.class);
    Multibinder<DefinitionStrategy> definitionStrategies =
        Multibinder.newSetBinder(binder(), DefinitionStrategy.class);
    // This module contributes a single definition strategy to the set.
    definitionStrategies.addBinding().to(StandardSymbolsDefinitionStrategy.class);

    // Reference Strategies
    bind(ReferenceStrategy.class).to(ApexReferenceStrategyAggregator.class);
    Multibinder<ReferenceStrategy> referenceStrategies =
        Multibinder.newSetBinder(binder(), ReferenceStrategy.class);
    referenceStrategies.addBinding().to(TrackedUsageReferenceStrategy.class);
    bind(ReferenceLocationProvider.class).to(DBBackedReferenceProvider.class);
    bind(RenameProvider.class).to(StandardRenameProvider.class);
    bind(HoverProvider.class).to(StandardHoverProvider.class);

    // Executor service
    bind(ExecutorService.class).toProvider(ExecutorServiceProvider.class).in(Singleton.class);

    // stdio server connection
    bind(ConnectionStreamProvider.class).to(StandardIoProvider.class);

    // Document Lifecycle
    bind(DocumentLifecycleHandler.class).to(DocumentLifecycleDispatcher.class);
    // The plain DocumentLifecycleHandler key goes to DocumentLifecycleDispatcher. The three
    // handlers below are contributed to the separate Set<DocumentLifecycleHandler> key.
    Multibinder<DocumentLifecycleHandler> lifecycleHandlers =
        Multibinder.newSetBinder(binder(), DocumentLifecycleHandler.class);
    lifecycleHandlers.addBinding().to(ApexIndexer.class);
    // DiagnosticsReporter is annotated @Singleton, so this set element and any other injection of
    // it share one instance.
    lifecycleHandlers.addBinding().to(DiagnosticsReporter.class);
    lifecycleHandlers.addBinding().to(TypeDefinitionLifecycleHandler.class);

    // Converter Factory - type infos
    install(
        new FactoryModuleBuilder()
            .implement(TypeInfoConverter.class, TypeInfoConverter.class)
            .build(ConverterFactory.class));

    // ApexIndex
    bind(ApexIndex.class).toProvider(ApexIndexProvider.class).in(Singleton.class);

    // compiler service
    bind(ApexCompilerService.class).to(StandardCompilerService.class).in(Singleton.class);

    // core server
    bind(LanguageServer.class).to(ApexLanguageServer.class);
    // Untargeted binding: it registers the concrete class so Guice resolves its dependencies when
    // the injector is built rather than on first use.
    bind(ApexPreludeManagedService.class);
    // toProvider with ApexLanguageServer requires that class to implement a Provider of
    // ServerSetup; in singleton scope its get runs at most once per injector.
    bind(ServerSetup.class).toProvider(ApexLanguageServer.class).in(Singleton.class);
    // The client comes from the launcher in singleton scope, so every Provider<LanguageClient>,
    // such as the one in DiagnosticsReporter, resolves to the same client instance.
    bind(LanguageClient.class).toProvider(ApexLanguageServerLauncher.class).in(Singleton.class);
    bind(ServiceManager.class).toProvider(ServiceManagerProvider.class).in(Singleton.class);
    // Singleton scope gives every injection point the same ApexSymbolProvider instance.
    bind(CachingSymbolProvider.class).to(ApexSymbolProvider.class).in(Singleton.class);
    bind(DebuggerService.class).to(ApexDebuggerService.class);
    bind(TestService.class).to(StandardTestService.class);
    bind(SymbolPrinter.class).to(StandardSymbolPrinter.class);
    // Untargeted bindings, as with ApexPreludeManagedService above.
    bind(Symbols.class);
    bind(SfdxProjects.class);

    // visitorFactory
    install(
        new FactoryModuleBuilder()
            .implement(AstVisitor.class, StandardDocumentSymbolVisitor.class)
            .build(VisitorFactory.class));
    // DiagnosticsReporter and BaseCodeActionsProvider use this ApexDocumentService binding to look
    // up documents by URI.
    bind(ApexDocumentService.class).to(StandardApexDocumentService.class);
    bind(TextDocumentService.class).to(StandardTextDocumentService.class);
    // Singleton scope gives every injection point one StandardDependentCompilationTracker
    // instance.
    bind(DependentCompilationTracker.class)
        .to(StandardDependentCompilationTracker.class)
        .in(Singleton.class);

    // Workspace Functionality
    bind(WorkspaceService.class).to(StandardWorkspaceService.class);
    // WorkspaceChangeListenerDispatcher takes the plain key. ApexIndexer and
    // TypeDefinitionLifecycleHandler are added both to this set and to the document lifecycle set;
    // no scope is given here, so whether the two sets share an instance depends on scope declared
    // on those classes.
    bind(WorkspaceChangeListener.class).to(WorkspaceChangeListenerDispatcher.class);
    Multibinder<WorkspaceChangeListener> workspaceListeners =
        Multibinder.newSetBinder(binder(), WorkspaceChangeListener.class);
    workspaceListeners.addBinding().to(ApexIndexer.class);
    workspaceListeners.addBinding().to(TypeDefinitionLifecycleHandler.class);

    // CodeActionsProviders
    bind(CodeActionsProvider.class).to(CodeActionsProviderAggregator.class);
    // This module contributes only DeclareMissingMethodProvider to the Set that
    // CodeActionsProviderAggregator iterates.
    Multibinder<CodeActionsProvider> codeActionsProviders =
        Multibinder.newSetBinder(binder(), CodeActionsProvider.class);
    codeActionsProviders.addBinding().to(DeclareMissingMethodProvider.class);

    // CodeLensesProviders
    bind(CodeLensProvider.class).to(CodeLensesProviderAggregator.class);
    // Follows the same aggregator-plus-set pattern as code actions, with
    // ApexTestRunCodeLensesProvider as this module's only element.
    Multibinder<CodeLensProvider> codeLensProviders =
        Multibinder.newSetBinder(binder(), CodeLensProvider.class);
    codeLensProviders.addBinding().to(ApexTestRunCodeLensesProvider.class);

    // Error Handling
    bind(ErrorHandler.class).to(StandardErrorHandler.class);

    // Telemetry
    bind(TelemetryHandler.class).to(StandardTelemetryHandler.class);
  }
}
