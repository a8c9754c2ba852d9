// Stand-in for Salesforce's Apex compiler.
package apex.jorje.semantic.ast.visitor;

public class Scope {}
