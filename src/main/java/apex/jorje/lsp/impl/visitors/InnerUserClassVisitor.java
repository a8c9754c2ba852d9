/*
 * Visitor class declaring no members of its own.
 */
package apex.jorje.lsp.impl.visitors;

public class InnerUserClassVisitor {}
