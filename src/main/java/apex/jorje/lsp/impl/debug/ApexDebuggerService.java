/*
 * Debugger service class declaring no members of its own.
 */
package apex.jorje.lsp.impl.debug;

import apex.jorje.lsp.api.debug.DebuggerService;

public class ApexDebuggerService implements DebuggerService {}
