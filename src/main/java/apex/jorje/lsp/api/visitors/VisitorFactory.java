/*
 * Declares one creation method for each visitor kind used by the language server, so callers get
 * symbol, inner class, name conflict, doc comment and code action visitors from an implementation
 * instead of constructing them.
 */
package apex.jorje.lsp.api.visitors;

import apex.jorje.lsp.impl.visitors.DocCommentVisitor;
import apex.jorje.lsp.impl.visitors.FieldNameConflictVisitor;
import apex.jorje.lsp.impl.visitors.InnerUserClassVisitor;
import apex.jorje.lsp.impl.visitors.MethodNameConflictVisitor;
import apex.jorje.lsp.impl.visitors.StandardDocumentSymbolVisitor;
import apex.jorje.lsp.impl.visitors.codeActions.DeclareMissingMethodVisitor;
import apex.jorje.lsp.impl.visitors.codeActions.ParameterPlaceholderVisitor;

import java.net.URI;

public interface VisitorFactory {

  /**
   * Only this method takes an argument, the URI of the document the symbol visitor is built for.
   */
  StandardDocumentSymbolVisitor createDocumentSymbolVisitor(URI docUri);

  InnerUserClassVisitor createInnerUserClassVisitor();

  FieldNameConflictVisitor createFieldNameConflictVisitor();

  MethodNameConflictVisitor createMethodNameConflictVisitor();

  DocCommentVisitor createDocCommentVisitor();

  DeclareMissingMethodVisitor createDeclareMissingMethodVisitor();

  ParameterPlaceholderVisitor createParameterPlaceholderVisitor();
}
