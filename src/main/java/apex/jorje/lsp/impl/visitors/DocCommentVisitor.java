/*
 * Extracts the text of one declaration's doc comment.
 */
package apex.jorje.lsp.impl.visitors;

import apex.jorje.semantic.ast.Declaration;
import apex.jorje.semantic.ast.visitor.*;

public class DocCommentVisitor extends AstVisitor<Scope> {
	private String text;

	@Override
	public boolean visit(Declaration node, Scope scope) {
		String doc = node.docComment;
		text = doc == null ? null : doc.substring(3, doc.length() - 2).replaceAll("(?m)^\\s*\\* ?", "").trim();
		// Returning false stops descent, so only the visited declaration's own comment is read.
		return false;
	}

	public String getText() {
		return text;
	}
}
