/*
 * Definition strategy class declaring no members of its own.
 */
package apex.jorje.lsp.impl.definition;

import apex.jorje.lsp.api.definition.DefinitionStrategy;

public class StandardSymbolsDefinitionStrategy implements DefinitionStrategy {}
