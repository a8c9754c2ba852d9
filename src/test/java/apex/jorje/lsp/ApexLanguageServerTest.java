/*
 * Starts the language server through its Guice module against a temporary project root. It then
 * drives the server with LSP requests, checking capabilities, published diagnostics,
 * missing-method code actions, document symbols, hovers, test code lenses and the LWC typings
 * file. A reflective proxy acts as the client and records each diagnostics publication in order,
 * so tests read them by index.
 */
package apex.jorje.lsp;

import static org.junit.Assert.*;

import apex.jorje.lsp.api.client.ExtendedLanguageClient;
import apex.jorje.lsp.impl.injection.ApexLanguageServerModule;
import apex.jorje.lsp.impl.services.ApexLanguageServer;

import com.google.inject.Guice;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.*;

import org.eclipse.lsp4j.*;
import org.eclipse.lsp4j.services.TextDocumentService;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ApexLanguageServerTest {
  @Rule public TemporaryFolder root = new TemporaryFolder();
  private final List<List<Diagnostic>> published = new ArrayList<>();
  private InitializeResult initialized;
  private TextDocumentService docs;

  @Before
  public void start() throws Exception {
    var server = Guice.createInjector(new ApexLanguageServerModule()).getInstance(ApexLanguageServer.class);
    // The proxy treats every client call as a diagnostics publication and casts its first argument
    // to PublishDiagnosticsParams.
    server.connect((ExtendedLanguageClient) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {ExtendedLanguageClient.class},
        (proxy, method, args) -> { published.add(((PublishDiagnosticsParams) args[0]).getDiagnostics()); return null; }));
    var params = new InitializeParams();
    params.setRootPath(root.getRoot().getPath());
    initialized = server.initialize(params).get();
    docs = server.getTextDocumentService();
  }

  private TextDocumentIdentifier open(String name, String text) {
    var uri = root.getRoot().toPath().resolve(name).toUri().toString();
    docs.didOpen(new DidOpenTextDocumentParams(new TextDocumentItem(uri, "apex", 1, text)));
    return new TextDocumentIdentifier(uri);
  }

  @Test
  public void initializeAnswersTheCapabilities() {
    assertTrue(initialized.getCapabilities().getDocumentSymbolProvider().getLeft());
  }

  @Test
  public void publishesErrorsAndClearsThemOnClose() {
    var a = open("A.cls", "class A {\n Integer a() { return 2 }\n void b() { half(4); this.a(); }\n}");
    assertEquals(List.of(new Range(new Position(1, 24), new Position(1, 25)),
        new Range(new Position(2, 12), new Position(2, 19))),
        published.get(0).stream().map(Diagnostic::getRange).toList());
    docs.didClose(new DidCloseTextDocumentParams(a));
    // Closing the document publishes an empty list, which clears its errors.
    assertEquals(List.of(), published.get(1));
  }

  private String declare(TextDocumentIdentifier doc, int character) throws Exception {
    var at = new Position(1, character);
    var actions = docs.codeAction(new CodeActionParams(doc, new Range(at, at), new CodeActionContext(List.of()))).get();
    return actions.isEmpty() ? null : actions.get(0).getRight().getEdit().getChanges().toString();
  }

  @Test
  public void declaresAMissingMethodInTheClassItIsCalledOn() throws Exception {
    open("H.cls", "class H {\n}");
    var a = open("A.cls", "class A {\n void a(String s) { Integer y = half(4); new H().fill(s, 'a'); a(s); }\n}");
    // Character 33 falls in half, 52 in fill, and 65 inside the call a(s), which matches the
    // existing a(String), so nothing is offered there.
    assertTrue(declare(a, 33).matches("(?s)\\{file:.*/A.cls=.*line = 2.*public Integer half\\(Integer param1\\).*"));
    assertTrue(declare(a, 52).matches("(?s)\\{file:.*/H.cls=.*public void fill\\(String s, String param2\\).*"));
    assertNull(declare(a, 65));
  }

  @Test
  public void listsSymbolsAndHoversTheirDeclarations() throws Exception {
    var a = open("A.cls", "class A {\n /** Adds. */\n static Integer add(Integer a) { return add(a); }\n class L { String s; }\n}");
    assertEquals(List.of("A<null", "add<A", "L<A", "s<L"), docs.documentSymbol(new DocumentSymbolParams(a)).get()
        .stream().map(s -> s.getLeft().getName() + "<" + s.getLeft().getContainerName()).toList());
    // Position (2, 42) lies in the recursive call add(a), so the hover shows the declaration it
    // resolves to and its doc comment without the comment delimiters.
    assertEquals("```apex\nstatic Integer add(Integer a)\n```\n\nAdds.",
        docs.hover(new HoverParams(a, new Position(2, 42))).get().getContents().getRight().getValue());
    assertNull(docs.hover(new HoverParams(a, new Position(0, 8))).get());
  }

  @Test
  public void offersTestLensesAndWritesTypings() throws Exception {
    var t = open("T.cls", "@isTest class T { @isTest static void a() { } static testMethod void b() { } void c() { } }");
    assertEquals(List.of("T", "T.a", "T.b"), docs.codeLens(new CodeLensParams(t)).get().stream()
        .map(l -> l.getCommand().getArguments().get(0)).toList());
    open("G.cls", "class G { @AuraEnabled static String greet(String name) { return name; } }");
    assertTrue(Files.readString(root.getRoot().toPath().resolve(".sfdx/typings/lwc/apex/G.d.ts"))
        .contains("module \"@salesforce/apex/G.greet\" {\n  export default function greet(param: {name: any})"));
  }
}
