/*
 * Index class declaring no members of its own.
 */
package apex.jorje.lsp.impl.index;

public class ApexIndex {}
