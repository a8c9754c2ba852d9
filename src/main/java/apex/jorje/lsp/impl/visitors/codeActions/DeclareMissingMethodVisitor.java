/*
 * Walks a syntax tree to find the selected method call that names a method not yet declared on a
 * user-defined class, so that a quick fix can declare it. Each matching call is stored in the
 * shared MissingMethodScope. A return type is then taken from a variable declaration or assignment
 * found in the call's defining node. Finally each argument is passed to a placeholder visitor that
 * writes into the same scope.
 */
package apex.jorje.lsp.impl.visitors.codeActions;

import apex.jorje.lsp.api.visitors.VisitorFactory;
import apex.jorje.semantic.ast.expression.AssignmentExpression;
import apex.jorje.semantic.ast.expression.Expression;
import apex.jorje.semantic.ast.expression.MethodCallExpression;
import apex.jorje.semantic.ast.statement.VariableDeclaration;
import apex.jorje.semantic.ast.visitor.AstVisitor;
import apex.jorje.semantic.symbol.type.BasicType;
import apex.jorje.semantic.symbol.type.TypeInfo;
import apex.jorje.semantic.symbol.type.UnitType;
import apex.jorje.semantic.symbol.type.details.CodeUnitDetailsProvider;

import com.google.inject.Inject;

public class DeclareMissingMethodVisitor extends AstVisitor<MissingMethodScope> {
	private final VisitorFactory visitorFactory;

	@Inject
	DeclareMissingMethodVisitor(VisitorFactory visitorFactory) {
		this.visitorFactory = visitorFactory;
	}

	@Override
	protected boolean defaultVisit() {
		return true;
	}

	@Override
	public void visitEnd(MethodCallExpression methodCall, MissingMethodScope scope) {
		super.visitEnd(methodCall, scope);

		// The selection must lie inside the call, and the call must pass canDeclareMethod.
		if (scope.isSelectionInNode(methodCall) && canDeclareMethod(methodCall)) {
			scope.setMethodCall(methodCall);

			methodCall.getDefiningNode().traverse(new AstVisitor<MissingMethodScope>() {
				@Override
				protected boolean defaultVisit() {
					return true;
				}

				@Override
				public void visitEnd(VariableDeclaration node, MissingMethodScope scope) {
					// Offers a declared variable's type as the return type, as in Foo x =
					// obj.bar();.
					scope.setReturnType(node.getTypeInfoUsed());
				}

				@Override
				public void visitEnd(AssignmentExpression node, MissingMethodScope scope) {
					// Offers the left side's type of an assignment as the return type, as in x =
					// obj.bar();.
					scope.setReturnType(node.getLeft().getType());
				}
			}, scope);

			// One placeholder visitor walks every argument, and all its output goes into the same
			// scope.
			ParameterPlaceholderVisitor placeholderVisitor = visitorFactory.createParameterPlaceholderVisitor();
			for (Expression e : methodCall.getInputParameters()) {
				e.traverse(placeholderVisitor, scope);
			}
		}
	}

	/**
	 * Returns true only if the call's reference type is resolved, comes from user source, is not
	 * an enum or interface, no argument has void type, and no method was resolved for the call.
	 * Example: obj.foo(bar()) where bar returns void gives false. A null call also gives false.
	 */
	private boolean canDeclareMethod(MethodCallExpression methodExpr) {
		if (methodExpr != null) {
			TypeInfo refInfo = methodExpr.getReferenceType();
			return refInfo != null && refInfo.isResolved()
					&& CodeUnitDetailsProvider.isUserSourced(refInfo.getCodeUnitDetails())
					&& refInfo.getUnitType() != UnitType.ENUM && refInfo.getUnitType() != UnitType.INTERFACE
					&& methodExpr.getInputParameters().stream()
							.noneMatch(e -> e.getType().getBasicType() == BasicType.VOID)
					&& !methodExpr.getMethod().isPresent();
		} else {
			return false;
		}
	}
}
