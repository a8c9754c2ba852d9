/*
 * Rename provider class declaring no members of its own.
 */
package apex.jorje.lsp.impl.rename;

import apex.jorje.lsp.api.rename.RenameProvider;

public class StandardRenameProvider implements RenameProvider {}
