package apex.jorje.lsp.impl.completions;

import apex.jorje.lsp.api.completions.CompletionStrategy;
import apex.jorje.semantic.ast.Declaration.Kind;
import apex.jorje.semantic.ast.compilation.Compilation;

import java.util.*;

import org.eclipse.lsp4j.CompletionItem;

public class MembersCompletionStrategy implements CompletionStrategy {
	@Override
	public List<CompletionItem> getCompletions(CompletionActivation activation) {
		var receiver = activation.receiver;
		Compilation type = receiver == null ? null : receiver.type.getCodeUnitDetails();
		if (type == null) {
			return List.of();
		}
		boolean typeName = receiver.reference instanceof Compilation;
		return activation.items(type.members().filter(m -> EnumSet.of(Kind.Field, Kind.Property, Kind.Method)
				.contains(m.kind) && m.modifiers.contains("static") == typeName));
	}
}
