// Stand-in for Salesforce's Apex compiler.
package apex.jorje.semantic.ast.statement;

import apex.jorje.data.Location;
import apex.jorje.semantic.ast.Declaration;
import apex.jorje.semantic.ast.visitor.*;
import apex.jorje.semantic.symbol.type.TypeInfo;

import java.util.List;

public class VariableDeclaration extends Declaration {
	public VariableDeclaration(Kind kind, String name, List<String> modifiers, String docComment, Location loc, Location nameLoc) {
		super(kind, name, modifiers, docComment, loc, nameLoc);
	}

	public TypeInfo getTypeInfoUsed() { return type; }

	@Override
	protected <T extends Scope> void acceptEnd(AstVisitor<T> visitor, T scope) { visitor.visitEnd(this, scope); }
}
