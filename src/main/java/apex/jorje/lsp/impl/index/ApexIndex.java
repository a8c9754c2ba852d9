package apex.jorje.lsp.impl.index;

import apex.jorje.semantic.ast.Declaration;
import apex.jorje.semantic.ast.Declaration.Kind;

import java.net.URI;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import org.eclipse.lsp4j.Location;

public class ApexIndex {
	public record Entry(String key, Location location, boolean declaration) {}

	private final Map<URI, List<Entry>> files = new ConcurrentHashMap<>();

	public void put(URI uri, List<Entry> entries) {
		files.put(uri, entries);
	}

	public Stream<Entry> find(Declaration declaration) {
		String key = key(declaration);
		return files.values().stream().flatMap(List::stream).filter(e -> e.key().equals(key));
	}

	public static String key(Declaration declaration) {
		Declaration holder = declaration.holder();
		boolean method = declaration.kind == Kind.Method || declaration.kind == Kind.Constructor;
		String key = declaration.name.toLowerCase() + (method ? "/" + declaration.parameters().size() : "");
		return holder == null ? key : key(holder) + "." + key;
	}
}
