// Stand-in for Salesforce's Apex compiler.
package apex.jorje.semantic.ast.expression;

import apex.jorje.data.Location;
import apex.jorje.semantic.ast.*;
import apex.jorje.semantic.ast.statement.VariableDeclaration;
import apex.jorje.semantic.ast.visitor.*;
import apex.jorje.semantic.symbol.type.TypeInfo;

import java.util.*;

public class MethodCallExpression extends Expression {
	public final String methodName;
	private final boolean hasReceiver;
	public TypeInfo referenceType;

	public MethodCallExpression(Location loc, String methodName, boolean hasReceiver) {
		super(loc);
		this.methodName = methodName;
		this.hasReceiver = hasReceiver;
	}

	public AstNode getDefiningNode() {
		AstNode node = this;
		while (node.parent instanceof Expression) node = node.parent;
		return node.parent instanceof VariableDeclaration ? node.parent : node;
	}

	@SuppressWarnings("unchecked")
	public List<Expression> getInputParameters() {
		return (List<Expression>) (List<?>) children.subList(hasReceiver ? 1 : 0, children.size());
	}

	public TypeInfo getReferenceType() { return referenceType; }
	public Optional<Declaration> getMethod() { return Optional.ofNullable(reference); }

	@Override
	protected <T extends Scope> void acceptEnd(AstVisitor<T> visitor, T scope) { visitor.visitEnd(this, scope); }
}
