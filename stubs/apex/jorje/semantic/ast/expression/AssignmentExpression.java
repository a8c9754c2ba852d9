// Stand-in for Salesforce's Apex compiler.
package apex.jorje.semantic.ast.expression;

import apex.jorje.data.Location;
import apex.jorje.semantic.ast.visitor.*;

public class AssignmentExpression extends Expression {
	public AssignmentExpression(Location loc) { super(loc); }

	public Expression getLeft() { return (Expression) children.get(0); }

	@Override
	protected <T extends Scope> void acceptEnd(AstVisitor<T> visitor, T scope) { visitor.visitEnd(this, scope); }
}
