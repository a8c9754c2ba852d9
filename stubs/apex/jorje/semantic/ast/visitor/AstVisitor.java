// Stand-in for Salesforce's Apex compiler.
package apex.jorje.semantic.ast.visitor;

import apex.jorje.semantic.ast.*;
import apex.jorje.semantic.ast.expression.*;
import apex.jorje.semantic.ast.statement.VariableDeclaration;

public abstract class AstVisitor<T extends Scope> {
	protected boolean defaultVisit() { return false; }
	public boolean visit(AstNode node, T scope) { return defaultVisit(); }
	public boolean visit(Declaration node, T scope) { return visit((AstNode) node, scope); }
	public boolean visit(Expression node, T scope) { return visit((AstNode) node, scope); }
	public void visitEnd(AstNode node, T scope) {}
	public void visitEnd(VariableDeclaration node, T scope) {}
	public void visitEnd(MethodCallExpression node, T scope) {}
	public void visitEnd(AssignmentExpression node, T scope) {}
}
