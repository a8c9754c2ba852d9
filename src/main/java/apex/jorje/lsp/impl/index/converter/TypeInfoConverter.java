package apex.jorje.lsp.impl.index.converter;

import apex.jorje.lsp.impl.index.ApexIndex;
import apex.jorje.lsp.impl.utils.Locations;
import apex.jorje.semantic.compiler.CodeUnit;

import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import java.net.URI;
import java.util.List;

public record TypeInfoConverter(@Assisted URI uri) {
	@Inject
	public TypeInfoConverter {}

	public List<ApexIndex.Entry> convert(CodeUnit unit) {
		return unit.getReferences().entrySet().stream().map(e -> new ApexIndex.Entry(ApexIndex.key(e.getValue()),
				Locations.from(uri, e.getKey()), e.getKey() == e.getValue().nameLoc)).toList();
	}
}
