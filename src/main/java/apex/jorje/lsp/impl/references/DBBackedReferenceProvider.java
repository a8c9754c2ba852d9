/*
 * Reference location provider class declaring no members of its own.
 */
package apex.jorje.lsp.impl.references;

import apex.jorje.lsp.api.references.ReferenceLocationProvider;

public class DBBackedReferenceProvider implements ReferenceLocationProvider {}
