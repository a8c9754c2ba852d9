package apex.jorje.lsp.impl.utils;

import apex.jorje.lsp.api.document.Document;
import apex.jorje.lsp.impl.document.BadLocationException;

import java.net.URI;

import org.eclipse.lsp4j.Location;
import org.eclipse.lsp4j.Position;
import org.eclipse.lsp4j.Range;

public class Locations {
	private Locations() {
		// Private to prevent instantiation. This is a static utilities class.
	}

	public static Location from(URI docUri, apex.jorje.data.Location jorjeLoc) {
		return new Location(docUri.toString(), Ranges.from(jorjeLoc));
	}

	public static Location from(Document doc, apex.jorje.data.Location jorjeLoc) throws BadLocationException {
		return new Location(doc.getUri().toString(), Ranges.from(doc, jorjeLoc));
	}

	public static int getOffset(Document document, Position position) throws BadLocationException {
		return document.getLineOffset(position.getLine()) + position.getCharacter();
	}

	public static class Ranges {
		private Ranges() {
			// Private to prevent instantiation. This is a static utilities class.
		}

		public static Range from(apex.jorje.data.Location loc) {
			assert loc.getStartIndex() > -1 : "Negative start index provided";
			assert loc.getEndIndex() > -1 : "Negative end index provided";
			assert loc.getEndIndex() >= loc.getStartIndex() : "End index greater than start index";

			// Location coordinates from jorje are one-indexed, but LSP is zero indexed.
			// Node line and column coordinates provided will always be > 0 when we have a
			// parse error to pass up to the client. However, token line/column coordinate
			// provided will often be < 1 as they represent intermediate values along the
			// way to building a node. In these cases we use 0 as a default point with which
			// to build the Range.
			int normalizedLine = loc.getLine() >= 1 ? loc.getLine() - 1 : 0;
			int tokenStartCol = loc.getColumn() >= 1 ? loc.getColumn() - 1 : 0;

			int tokenLength = loc.getEndIndex() - loc.getStartIndex();
			int tokenEndCol = tokenStartCol + tokenLength;

			return new Range(new Position(normalizedLine, tokenStartCol), new Position(normalizedLine, tokenEndCol));
		}

		public static Range from(Document doc, apex.jorje.data.Location loc) throws BadLocationException {
			Range range = from(loc);

			// We replace the value of the 'end' position which can fall outside the source
			// document if the node being parsed extends to the end of the document (end + 1
			// character).
			Position endPosition = range.getEnd();

			int endLine = doc.getLineNumberOfOffset(loc.getEndIndex());
			int lineLength = doc.getLineLength(endLine);

			endPosition.setLine(endLine);
			endPosition.setCharacter(lineLength > 0 ? lineLength - 1 : 0);
			range.setEnd(endPosition);

			return range;
		}
	}
}
