/*
 * Marker interface for definition strategies, declaring no methods.
 */
package apex.jorje.lsp.api.definition;

public interface DefinitionStrategy {}
