/*
 * Declares TelemetryData, a class with no fields or methods.
 */
package apex.jorje.lsp.impl.telemetry;

public class TelemetryData {}
