/*
 * Reference strategy class declaring no members of its own.
 */
package apex.jorje.lsp.impl.references;

import apex.jorje.lsp.api.references.ReferenceStrategy;

public class TrackedUsageReferenceStrategy implements ReferenceStrategy {}
