package apex.jorje.lsp.impl.symbols;

import apex.jorje.lsp.api.symbols.CachingSymbolProvider;
import apex.jorje.semantic.ast.Declaration.Kind;
import apex.jorje.semantic.ast.compilation.Compilation;
import com.google.inject.Singleton;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

@Singleton
public class ApexSymbolProvider implements CachingSymbolProvider {
	private final Map<String, Compilation> types = new ConcurrentHashMap<>();

	@Override
	public Compilation find(String name) {
		return types.get(name.toLowerCase());
	}

	@Override
	public void put(Compilation type) {
		if (type.kind != Kind.Trigger && !type.name.isEmpty()) {
			types.put(type.name.toLowerCase(), type);
		}
	}

	@Override
	public Collection<Compilation> getAll() {
		return types.values();
	}
}
