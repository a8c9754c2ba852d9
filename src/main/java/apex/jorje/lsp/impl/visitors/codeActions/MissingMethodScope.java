/*
 * Carries state through the declare-missing-method traversal. It holds the selected offset range
 * and accumulates the chosen method call, its expected return type and its parameter strings.
 * setMethodCall clears the return type and parameters, so a call chosen later starts from scratch.
 */
package apex.jorje.lsp.impl.visitors.codeActions;

import apex.jorje.semantic.ast.AstNode;
import apex.jorje.semantic.ast.expression.MethodCallExpression;
import apex.jorje.semantic.ast.visitor.Scope;
import apex.jorje.semantic.symbol.type.TypeInfo;

import java.util.*;

public class MissingMethodScope extends Scope {
	private final int selectionStart;
	private final int selectionEnd;
	private MethodCallExpression methodCall;
	private TypeInfo returnType;
	private final List<String> parameters = new ArrayList<>();

	public MissingMethodScope(int selectionStart, int selectionEnd) {
		this.selectionStart = selectionStart;
		this.selectionEnd = selectionEnd;
	}

	public boolean isSelectionInNode(AstNode node) {
		// The selection must lie wholly inside the node, inclusive at both ends; e.g. selection 10
		// to 14 fits a node spanning 8 to 14 but not one spanning 11 to 20.
		return node.loc.getStartIndex() <= selectionStart && selectionEnd <= node.loc.getEndIndex();
	}

	public MethodCallExpression getMethodCall() {
		return methodCall;
	}

	public void setMethodCall(MethodCallExpression methodCall) {
		this.methodCall = methodCall;
		returnType = null;
		parameters.clear();
	}

	public TypeInfo getReturnType() {
		return returnType;
	}

	public void setReturnType(TypeInfo returnType) {
		this.returnType = returnType;
	}

	public List<String> getParameters() {
		return parameters;
	}

	public void addParameter(TypeInfo type, String name) {
		// Parameters without a name are numbered by position; e.g. with one already added, type
		// String and a null name give "String param2".
		parameters.add(type.name + " " + (name != null ? name : "param" + (parameters.size() + 1)));
	}
}
