/*
 * Contract for producing a request's code actions, each either a Command or a CodeAction; callers
 * pass a TelemetryData alongside the request parameters.
 */
package apex.jorje.lsp.api.codeActions;

import apex.jorje.lsp.impl.telemetry.TelemetryData;

import java.util.List;

import org.eclipse.lsp4j.CodeAction;
import org.eclipse.lsp4j.CodeActionParams;
import org.eclipse.lsp4j.Command;
import org.eclipse.lsp4j.jsonrpc.messages.Either;

public interface CodeActionsProvider {
	List<Either<Command, CodeAction>> provideCodeActions(CodeActionParams params, TelemetryData telemetryData);
}
