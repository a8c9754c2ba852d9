/*
 * Collects document symbols for one URI while a compiled tree is traversed. Each named declaration
 * other than a trigger, variable or parameter becomes a SymbolInformation at its name location,
 * with its holder's name as container. Descent continues only below compilation nodes, so the
 * members of a type are listed but nothing inside methods or fields is.
 */
package apex.jorje.lsp.impl.visitors;

import apex.jorje.lsp.impl.utils.Locations;
import apex.jorje.semantic.ast.Declaration;
import apex.jorje.semantic.ast.Declaration.Kind;
import apex.jorje.semantic.ast.compilation.Compilation;
import apex.jorje.semantic.ast.visitor.*;

import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import java.net.URI;
import java.util.*;

import org.eclipse.lsp4j.*;

public class StandardDocumentSymbolVisitor extends AstVisitor<Scope> {
	private final URI uri;
	private final List<SymbolInformation> symbols = new ArrayList<>();

	@Inject
	StandardDocumentSymbolVisitor(@Assisted URI uri) {
		this.uri = uri;
	}

	@Override
	public boolean visit(Declaration node, Scope scope) {
		var holder = node.holder();
		if (!node.name.isEmpty() && !EnumSet.of(Kind.Trigger, Kind.Variable, Kind.Parameter).contains(node.kind)) {
			// SymbolKind.valueOf takes the kind's name as is, so every kind reaching here needs a
			// same-named LSP SymbolKind constant or valueOf throws IllegalArgumentException.
			symbols.add(new SymbolInformation(node.name, SymbolKind.valueOf(node.kind.name()),
					Locations.from(uri, node.nameLoc), holder == null ? null : holder.name));
		}
		return node instanceof Compilation;
	}

	public List<SymbolInformation> getSymbols() {
		return symbols;
	}
}
