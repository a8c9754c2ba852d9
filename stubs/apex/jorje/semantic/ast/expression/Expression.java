// Stand-in for Salesforce's Apex compiler.
package apex.jorje.semantic.ast.expression;

import apex.jorje.data.Location;
import apex.jorje.semantic.ast.*;
import apex.jorje.semantic.ast.visitor.*;
import apex.jorje.semantic.symbol.type.TypeInfo;

public class Expression extends AstNode {
	public TypeInfo type;
	public Declaration reference;

	public Expression(Location loc) { super(loc); }

	public TypeInfo getType() { return type; }

	@Override
	protected <T extends Scope> boolean accept(AstVisitor<T> visitor, T scope) { return visitor.visit(this, scope); }
}
