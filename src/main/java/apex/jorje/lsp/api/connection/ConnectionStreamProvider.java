/*
 * Supplies the input and output streams the JSON-RPC connection reads and writes.
 */
package apex.jorje.lsp.api.connection;

import java.io.*;

public interface ConnectionStreamProvider {
	InputStream getInputStream();

	OutputStream getOutputStream();
}
