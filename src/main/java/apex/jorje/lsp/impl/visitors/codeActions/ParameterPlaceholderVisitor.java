/*
 * Adds one parameter per visited expression to the MissingMethodScope, named after the variable
 * when the expression refers to a variable declaration and numbered otherwise. Returning false
 * keeps sub-expressions from adding parameters of their own.
 */
package apex.jorje.lsp.impl.visitors.codeActions;

import apex.jorje.semantic.ast.expression.Expression;
import apex.jorje.semantic.ast.statement.VariableDeclaration;
import apex.jorje.semantic.ast.visitor.AstVisitor;

public class ParameterPlaceholderVisitor extends AstVisitor<MissingMethodScope> {
	@Override
	public boolean visit(Expression node, MissingMethodScope scope) {
		scope.addParameter(node.type, node.reference instanceof VariableDeclaration ? node.reference.name : null);
		return false;
	}
}
