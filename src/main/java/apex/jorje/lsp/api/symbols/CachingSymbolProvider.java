package apex.jorje.lsp.api.symbols;

import apex.jorje.semantic.ast.compilation.Compilation;
import java.util.Collection;

public interface CachingSymbolProvider {
	Compilation find(String name);

	void put(Compilation type);

	Collection<Compilation> getAll();
}
