// Stand-in for Salesforce's Apex compiler.
package apex.jorje.semantic.symbol.type;

import apex.jorje.semantic.ast.compilation.Compilation;

import java.util.List;

public class TypeInfo {
	public static final List<String> BUILT_INS = List.of(
			"String", "Integer", "Boolean", "Decimal", "Id", "Object", "List", "Set", "Map", "System", "Math", "Database");
	public final String name;
	private final Compilation unit;

	public TypeInfo(String name, Compilation unit) {
		this.name = name;
		this.unit = unit;
	}

	public boolean isResolved() {
		return unit != null || BUILT_INS.stream().anyMatch(name.replaceAll("<.*", "")::equalsIgnoreCase);
	}

	public Compilation getCodeUnitDetails() { return unit; }
	public UnitType getUnitType() { return UnitType.valueOf(unit.kind.name().toUpperCase()); }
	public BasicType getBasicType() { return name.equalsIgnoreCase("void") ? BasicType.VOID : BasicType.OBJECT; }
}
