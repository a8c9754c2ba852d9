/*
 * Declares StandardTelemetryHandler as a TelemetryHandler with no members of its own.
 */
package apex.jorje.lsp.impl.telemetry;

import apex.jorje.lsp.api.telemetry.TelemetryHandler;

public class StandardTelemetryHandler implements TelemetryHandler {}
