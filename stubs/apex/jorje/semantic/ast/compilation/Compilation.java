// Stand-in for Salesforce's Apex compiler.
package apex.jorje.semantic.ast.compilation;

import apex.jorje.data.Location;
import apex.jorje.semantic.ast.Declaration;

import java.util.List;

public class Compilation extends Declaration {
	public Compilation(Kind kind, String name, List<String> modifiers, String docComment, Location loc, Location nameLoc) {
		super(kind, name, modifiers, docComment, loc, nameLoc);
	}
}
