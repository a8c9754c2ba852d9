/*
 * Marker interface for renaming, declaring no methods.
 */
package apex.jorje.lsp.api.rename;

public interface RenameProvider {}
