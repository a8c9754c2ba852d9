// Stand-in for Salesforce's Apex compiler.
package apex.jorje.services.exception;

import apex.jorje.data.Location;

public class CompilationException extends RuntimeException {
	private final Location location;

	public CompilationException(String message, Location location) {
		super(message);
		this.location = location;
	}

	public Location getLocation() { return location; }
}
