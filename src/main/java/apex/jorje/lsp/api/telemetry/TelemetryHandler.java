/*
 * Marker interface for telemetry handling, declaring no methods.
 */
package apex.jorje.lsp.api.telemetry;

public interface TelemetryHandler {}
