/*
 * Read-only text keyed by URI, with default helpers that convert between zero-based line numbers
 * and character offsets by scanning the text for newline characters.
 */
package apex.jorje.lsp.api.document;

import apex.jorje.lsp.impl.document.BadLocationException;

import java.net.URI;

public interface Document {
	URI getUri();

	String getText();

	default int getLineOffset(int line) throws BadLocationException {
		int offset = 0;
		for (int i = 0; i < line; i++) {
			offset = getText().indexOf('\n', offset) + 1;
			if (offset == 0) {
				throw new BadLocationException();
			}
		}
		return offset;
	}

	default int getLineNumberOfOffset(int offset) throws BadLocationException {
		if (offset < 0 || offset > getText().length()) {
			throw new BadLocationException();
		}
		return (int) getText().substring(0, offset).chars().filter(c -> c == '\n').count();
	}

	default int getLineLength(int line) throws BadLocationException {
		int start = getLineOffset(line);
		int end = getText().indexOf('\n', start);
		return (end < 0 ? getText().length() : end + 1) - start;
	}
}
