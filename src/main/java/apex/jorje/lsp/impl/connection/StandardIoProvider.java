/*
 * Connects the server to the process's standard input and output, so anything else written to
 * System.out lands in the JSON-RPC output stream.
 */
package apex.jorje.lsp.impl.connection;

import apex.jorje.lsp.api.connection.ConnectionStreamProvider;

import java.io.*;

public class StandardIoProvider implements ConnectionStreamProvider {
	@Override
	public InputStream getInputStream() {
		return System.in;
	}

	@Override
	public OutputStream getOutputStream() {
		return System.out;
	}
}
