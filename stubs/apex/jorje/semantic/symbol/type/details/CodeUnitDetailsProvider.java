// Stand-in for Salesforce's Apex compiler.
package apex.jorje.semantic.symbol.type.details;

import apex.jorje.semantic.ast.compilation.Compilation;

public class CodeUnitDetailsProvider {
	public static boolean isUserSourced(Compilation details) { return details != null; }
}
