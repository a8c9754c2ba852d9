// Stand-in for Salesforce's Apex compiler.
package apex.jorje.data;

import org.antlr.v4.runtime.Token;

public class Location {
	private final int line, column, startIndex, endIndex;

	public Location(Token start, Token stop) {
		line = start.getLine();
		column = start.getCharPositionInLine() + 1;
		startIndex = start.getStartIndex();
		endIndex = Math.max(startIndex, stop.getStopIndex() + 1);
	}

	public int getLine() { return line; }
	public int getColumn() { return column; }
	public int getStartIndex() { return startIndex; }
	public int getEndIndex() { return endIndex; }
	public boolean contains(int offset) { return startIndex <= offset && offset <= endIndex; }
}
