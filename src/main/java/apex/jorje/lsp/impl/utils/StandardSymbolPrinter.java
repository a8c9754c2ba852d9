/*
 * Prints a declaration on one line: its non-annotation modifiers, then a type word, then its name,
 * followed by a parenthesised parameter list for methods and constructors. Compilation nodes show
 * their kind in lowercase, and other nodes show their type name. Empty parts are dropped, so e.g.
 * a public static method add returning Integer with parameter Integer x prints "public static
 * Integer add(Integer x)".
 */
package apex.jorje.lsp.impl.utils;

import apex.jorje.lsp.api.utils.SymbolPrinter;
import apex.jorje.semantic.ast.Declaration;
import apex.jorje.semantic.ast.Declaration.Kind;
import apex.jorje.semantic.ast.compilation.Compilation;

import java.util.stream.*;

public class StandardSymbolPrinter implements SymbolPrinter {
	@Override
	public String print(Declaration declaration) {
		boolean method = declaration.kind == Kind.Method || declaration.kind == Kind.Constructor;
		String type = declaration instanceof Compilation ? declaration.kind.name().toLowerCase()
				: declaration.type == null ? "" : declaration.type.name;
		String parameters = method
				? declaration.parameters().stream().map(this::print).collect(Collectors.joining(", ", "(", ")")) : "";
		// Annotation modifiers such as "@istest" are filtered out; the rest keep their declared
		// order.
		return Stream.concat(declaration.modifiers.stream().filter(m -> !m.startsWith("@")),
				Stream.of(type, declaration.name + parameters)).filter(s -> !s.isEmpty()).collect(Collectors.joining(" "));
	}
}
