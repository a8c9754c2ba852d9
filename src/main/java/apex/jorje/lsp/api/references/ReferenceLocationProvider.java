/*
 * Marker interface for reference location lookup, declaring no methods.
 */
package apex.jorje.lsp.api.references;

public interface ReferenceLocationProvider {}
