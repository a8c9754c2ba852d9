package apex.jorje.lsp.impl.completions;

import apex.jorje.lsp.api.services.ApexCompilerService;
import apex.jorje.lsp.api.utils.SymbolPrinter;
import apex.jorje.lsp.api.workspace.ApexDocumentService;
import apex.jorje.lsp.impl.document.*;
import apex.jorje.lsp.impl.utils.Locations;
import apex.jorje.semantic.ast.Declaration;
import apex.jorje.semantic.ast.Declaration.Kind;
import apex.jorje.semantic.ast.expression.Expression;
import apex.jorje.semantic.compiler.CodeUnit;

import com.google.inject.Inject;
import com.google.inject.assistedinject.Assisted;

import java.net.URI;
import java.util.List;
import java.util.stream.Stream;

import org.eclipse.lsp4j.*;

public class CompletionActivation {
	public final CodeUnit unit;
	public final List<Declaration> visible;
	public final String receiverName;
	public final Expression receiver;
	public final boolean inTriggerHeader;
	private final SymbolPrinter printer;

	@Inject
	public CompletionActivation(@Assisted CompletionParams params, ApexDocumentService documentService,
			ApexCompilerService compilerService, SymbolPrinter printer) {
		this.printer = printer;
		var document = documentService.retrieve(URI.create(params.getTextDocument().getUri())).orElseThrow();
		String text = document.getText();
		int offset;
		try {
			offset = Locations.getOffset(document, params.getPosition());
		} catch (BadLocationException e) {
			throw new IllegalArgumentException(e);
		}
		int word = wordStart(text, offset);
		int dot = word > 0 && text.charAt(word - 1) == '.' ? word - 1 : -1;
		// compiled without the word being typed, and with a dot before it ending a statement, so that the rest parses
		unit = compilerService.compile(new ApexDocument(document.getUri(), text.substring(0, dot < 0 ? word : dot)
				+ (dot < 0 ? "" : ";") + " ".repeat(offset - word) + text.substring(offset)));
		visible = unit.getNode().at(offset).visible(offset);
		receiverName = dot < 0 ? null : text.substring(wordStart(text, dot), dot);
		receiver = dot > 0 && unit.getNode().at(dot - 1) instanceof Expression e ? e : null;
		inTriggerHeader = text.substring(0, offset).matches("(?is).*\\btrigger\\s+\\w+\\s+on\\s+\\w+\\s*\\([^)]*");
	}

	private static int wordStart(String text, int end) {
		while (end > 0 && Character.isJavaIdentifierPart(text.charAt(end - 1))) {
			end--;
		}
		return end;
	}

	public boolean isPlain() {
		return receiverName == null && !inTriggerHeader;
	}

	public List<CompletionItem> visibleItems(Kind... kinds) {
		return isPlain() ? items(visible.stream().filter(d -> List.of(kinds).contains(d.kind))) : List.of();
	}

	public List<CompletionItem> items(Stream<? extends Declaration> declarations) {
		return declarations.map(d -> {
			var item = item(d.name, CompletionItemKind.valueOf((d.kind == Kind.Parameter ? Kind.Variable : d.kind).name()));
			item.setDetail(printer.print(d));
			return item;
		}).toList();
	}

	public static List<CompletionItem> items(boolean applies, CompletionItemKind kind, List<String> labels) {
		return applies ? labels.stream().map(label -> item(label, kind)).toList() : List.of();
	}

	private static CompletionItem item(String label, CompletionItemKind kind) {
		var item = new CompletionItem(label);
		item.setKind(kind);
		return item;
	}
}
