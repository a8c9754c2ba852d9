/*
 * Sends a code-action request to every provider in the injected set and concatenates their results
 * into one list, logging the total time. A provider that throws is logged and skipped, so the
 * remaining providers still contribute and the request as a whole does not fail.
 */
package apex.jorje.lsp.impl.codeActions;

import apex.jorje.lsp.api.codeActions.CodeActionsProvider;
import apex.jorje.lsp.impl.telemetry.TelemetryData;

import com.google.common.base.Stopwatch;
import com.google.common.collect.Lists;
import com.google.inject.Inject;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.eclipse.lsp4j.CodeAction;
import org.eclipse.lsp4j.CodeActionParams;
import org.eclipse.lsp4j.Command;
import org.eclipse.lsp4j.jsonrpc.messages.Either;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Calls provideCodeActions on each CodeActionsProvider in the set of bound CodeActionsProviders
 * then aggregates and returns the results.
 */
public class CodeActionsProviderAggregator implements CodeActionsProvider {
  private static final Logger logger = LoggerFactory.getLogger(CodeActionsProviderAggregator.class);
  /**
   * Filled by Guice's Multibinder for CodeActionsProvider. It holds the providers added to the
   * set, not this aggregator, which is bound to the plain CodeActionsProvider key.
   */
  private final Set<CodeActionsProvider> codeActionsProviders;

  @Inject
  public CodeActionsProviderAggregator(Set<CodeActionsProvider> codeActionsProviders) {
    this.codeActionsProviders = codeActionsProviders;
  }

  @Override
  public List<Either<Command, CodeAction>> provideCodeActions(
      CodeActionParams params, TelemetryData telemetryData) {
    final Stopwatch stopwatch = Stopwatch.createStarted();
    final List<Either<Command, CodeAction>> cmds = Lists.newLinkedList();
    codeActionsProviders.forEach(
        codeActionsProvider -> {
          try {
            cmds.addAll(codeActionsProvider.provideCodeActions(params, telemetryData));
          } catch (Exception e) {
            logger.error(
                String.format(
                    "Encountered an error with code action provider %s",
                    codeActionsProvider),
                e);
          }
        });
    stopwatch.stop();
    logger.info(
        "CodeActions for {} took {} ms.",
        params.getTextDocument().getUri(),
        stopwatch.elapsed(TimeUnit.MILLISECONDS));
    return cmds;
  }
}
