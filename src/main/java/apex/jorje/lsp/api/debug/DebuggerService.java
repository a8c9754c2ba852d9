/*
 * Marker interface for a debugger service, declaring no methods.
 */
package apex.jorje.lsp.api.debug;

public interface DebuggerService {}
