// Stand-in for Salesforce's Apex compiler.
package apex.jorje.semantic.symbol.type;

public enum BasicType { VOID, OBJECT }
