// Stand-in for Salesforce's Apex compiler: parses with apex-parser, declares, resolves, reports errors.
package apex.jorje.semantic.compiler;

import apex.jorje.data.Location;
import apex.jorje.semantic.ast.*;
import apex.jorje.semantic.ast.Declaration.Kind;
import apex.jorje.semantic.ast.compilation.Compilation;
import apex.jorje.semantic.ast.expression.*;
import apex.jorje.semantic.ast.statement.VariableDeclaration;
import apex.jorje.semantic.symbol.type.TypeInfo;
import apex.jorje.services.exception.CompilationException;

import io.github.apexdevtools.apexparser.*;
import io.github.apexdevtools.apexparser.ApexParser.*;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

import org.antlr.v4.runtime.*;
import org.antlr.v4.runtime.tree.ParseTree;

public class CodeUnit {
	private static final TypeInfo OBJECT = new TypeInfo("Object", null);
	private static final Map<Class<?>, Kind> KINDS = Map.of(ClassDeclarationContext.class, Kind.Class,
			InterfaceDeclarationContext.class, Kind.Interface, EnumDeclarationContext.class, Kind.Enum,
			TriggerUnitContext.class, Kind.Trigger, MethodDeclarationContext.class, Kind.Method,
			InterfaceMethodDeclarationContext.class, Kind.Method, ConstructorDeclarationContext.class, Kind.Constructor,
			PropertyDeclarationContext.class, Kind.Property, FormalParameterContext.class, Kind.Parameter,
			VariableDeclaratorContext.class, Kind.Variable);
	private final List<CompilationException> errors = new ArrayList<>();
	private final Map<Location, Declaration> references = new LinkedHashMap<>();
	private final List<Runnable> pending = new ArrayList<>();
	private final Function<String, Compilation> userTypes;
	private final CommonTokenStream tokens;
	private final Compilation node;
	private List<String> modifiers = new ArrayList<>();
	private int modifierStart;

	public CodeUnit(String source, boolean trigger, Function<String, Compilation> userTypes) {
		this.userTypes = userTypes;
		tokens = new CommonTokenStream(new ApexLexer(new CaseInsensitiveInputStream(CharStreams.fromString(source))));
		ApexParser parser = new ApexParser(tokens);
		parser.removeErrorListeners();
		parser.addErrorListener(new BaseErrorListener() {
			@Override
			public void syntaxError(Recognizer<?, ?> r, Object token, int line, int column, String message, RecognitionException e) {
				errors.add(new CompilationException(message, new Location((Token) token, (Token) token)));
			}
		});
		AstNode root = new AstNode(null);
		build(trigger ? parser.triggerUnit() : parser.compilationUnit(), root);
		pending.forEach(Runnable::run);
		node = root.children.isEmpty() ? new Compilation(Kind.Class, "", List.of(), null, loc(null), loc(null))
				: (Compilation) root.children.get(0);
	}

	public Compilation getNode() { return node; }
	public Supplier<List<CompilationException>> getErrors() { return () -> errors; }
	public Map<Location, Declaration> getReferences() { return references; }

	private void build(ParseTree tree, AstNode parent) {
		AstNode node = null;
		Kind kind = KINDS.get(tree.getClass());
		if (tree instanceof ClassBodyDeclarationContext) modifiers = new ArrayList<>();
		if (tree instanceof ModifierContext m) {
			if (modifiers.isEmpty()) modifierStart = m.start.getTokenIndex();
			modifiers.add((m.annotation() == null ? m.getText() : "@" + m.annotation().qualifiedName().getText()).toLowerCase());
			return;
		} else if (kind != null) {
			ParserRuleContext c = (ParserRuleContext) tree, holder = kind == Kind.Variable ? c.getParent().getParent() : c;
			node = declare(holder instanceof FieldDeclarationContext ? Kind.Field : kind, c,
					c.getRuleContext(kind == Kind.Constructor ? QualifiedNameContext.class : IdContext.class, 0),
					holder.getRuleContext(TypeRefContext.class, 0));
		} else if (tree instanceof ExpressionContext c) {
			ParserRuleContext call = c instanceof MethodCallExpressionContext m ? m.methodCall().id()
					: c instanceof DotExpressionContext d && d.dotMethodCall() != null ? d.dotMethodCall().anyId() : null;
			node = c instanceof AssignExpressionContext ? new AssignmentExpression(loc(c)) : call == null ? new Expression(loc(c))
					: new MethodCallExpression(loc(c), call.getText(), c instanceof DotExpressionContext);
		}
		if (node != null) parent.add(node);
		for (int i = 0; i < tree.getChildCount(); i++) build(tree.getChild(i), node == null ? parent : node);
		if (node instanceof Expression e) pending.add(() -> resolve(e, (ExpressionContext) tree));
	}

	private Declaration declare(Kind kind, ParserRuleContext c, ParserRuleContext id, TypeRefContext type) {
		var hidden = tokens.getHiddenTokensToLeft(modifiers.isEmpty() ? c.start.getTokenIndex() : modifierStart);
		String doc = hidden == null ? null : hidden.stream().filter(t -> t.getType() == ApexLexer.DOC_COMMENT)
				.reduce((a, b) -> b).map(Token::getText).orElse(null);
		String name = id == null ? "" : id.getText();
		Location nameLoc = loc(id == null ? c : id);
		Declaration d = switch (kind) {
			case Class, Interface, Enum, Trigger -> new Compilation(kind, name, modifiers, doc, loc(c), nameLoc);
			case Field, Variable, Parameter -> new VariableDeclaration(kind, name, modifiers, doc, loc(c), nameLoc);
			default -> new Declaration(kind, name, modifiers, doc, loc(c), nameLoc);
		};
		modifiers = new ArrayList<>();
		references.put(nameLoc, d);
		if (d instanceof Compilation u) d.type = new TypeInfo(name, u);
		else if (type != null) pending.add(0, () -> d.type = typeOf(type, d));
		else if (kind == Kind.Method) d.type = new TypeInfo("void", null);
		return d;
	}

	private void resolve(Expression e, ExpressionContext c) {
		TypeInfo type = e.children.isEmpty() ? OBJECT : ((Expression) e.children.get(0)).type;
		Compilation receiver = type.getCodeUnitDetails();
		ParserRuleContext id = null;
		Declaration ref = null;
		if (e instanceof MethodCallExpression m) {
			boolean dot = c instanceof DotExpressionContext;
			id = dot ? ((DotExpressionContext) c).dotMethodCall().anyId() : ((MethodCallExpressionContext) c).methodCall().id();
			Compilation unit = dot ? receiver : enclosing(e);
			List<Expression> args = m.getInputParameters();
			ref = (dot ? unit == null ? Stream.<Declaration>empty() : unit.members() : e.visible(e.loc.getStartIndex()).stream())
					.filter(d -> d.kind == Kind.Method && d.name.equalsIgnoreCase(m.methodName) && d.parameters().size() == args.size())
					.findFirst().orElse(null);
			m.referenceType = unit == null ? null : unit.type;
			if (ref == null && unit != null) {
				errors.add(new CompilationException("Method does not exist or incorrect signature: " + m.methodName, e.loc));
			}
		} else if (c instanceof DotExpressionContext d) {
			String name = (id = d.anyId()).getText();
			ref = receiver == null ? null
					: receiver.members().filter(x -> x.kind != Kind.Method && x.name.equalsIgnoreCase(name)).findFirst().orElse(null);
		} else if (c instanceof NewExpressionContext n) {
			ref = find(e, (id = n.creator().createdName().idCreatedNamePair(0).anyId()).getText(), true);
			type = new TypeInfo(n.creator().createdName().getText(), null);
		} else if (c instanceof PrimaryExpressionContext p) {
			if (p.primary() instanceof IdPrimaryContext i) ref = find(e, (id = i.id()).getText(), false);
			else if (p.primary() instanceof ThisPrimaryContext) type = enclosing(e).type;
			else if (p.primary() instanceof LiteralPrimaryContext l) {
				LiteralContext v = l.literal();
				type = new TypeInfo(v.StringLiteral() != null ? "String" : v.IntegerLiteral() != null ? "Integer"
						: v.NumberLiteral() != null ? "Decimal" : v.BooleanLiteral() != null ? "Boolean" : "Object", null);
			}
		}
		if (ref != null) {
			references.put(loc(id), ref);
			type = ref.type;
		}
		e.type = type == null ? OBJECT : type;
		e.reference = ref;
	}

	private TypeInfo typeOf(TypeRefContext type, AstNode scope) {
		IdContext id = type.typeName(0).id();
		Declaration d = id == null ? null : find(scope, id.getText(), true);
		if (d != null) references.put(loc(id), d);
		return new TypeInfo(type.getText(), (Compilation) d);
	}

	private Declaration find(AstNode from, String name, boolean type) {
		return from.visible(from.loc.getStartIndex()).stream()
				.filter(d -> d.name.equalsIgnoreCase(name) && (!type || d instanceof Compilation))
				.findFirst().orElseGet(() -> userTypes.apply(name));
	}

	private static Compilation enclosing(AstNode node) {
		while (!(node instanceof Compilation)) node = node.parent;
		return (Compilation) node;
	}

	private Location loc(ParserRuleContext c) {
		return c == null ? new Location(tokens.get(0), tokens.get(0)) : new Location(c.start, c.stop == null ? c.start : c.stop);
	}
}
