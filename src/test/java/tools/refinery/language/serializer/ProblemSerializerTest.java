/*
 * Tests how the Problem serializer turns models back into text, using one shared injector. A model
 * parsed from text must serialize to exactly that text, keeping each optional form the writer
 * chose. A copy made without source text must serialize to text that parses back to an equal
 * model. An unnamed class must be refused, and `+` after an atom must set its closure flag.
 */
package tools.refinery.language.serializer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.resource.XtextResourceSet;
import org.eclipse.xtext.serializer.ISerializer;
import org.junit.jupiter.api.Test;

import com.google.inject.Injector;

import tools.refinery.language.ProblemStandaloneSetup;
import tools.refinery.language.problem.Atom;
import tools.refinery.language.problem.PredicateDefinition;
import tools.refinery.language.problem.Problem;
import tools.refinery.language.problem.ProblemFactory;

class ProblemSerializerTest {
	private static final Injector injector = new ProblemStandaloneSetup().createInjectorAndDoEMFRegistration();

	private final ISerializer serializer = injector.getInstance(ISerializer.class);

	/**
	 * Each call uses a new resource set, so parsed models never share a resource; comparing errors
	 * to "[]" fails the test and shows any syntax errors.
	 */
	private static Problem parse(String text) throws IOException {
		Resource resource = injector.getInstance(XtextResourceSet.class).createResource(URI.createURI("test.problem"));
		resource.load(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), null);
		assertEquals("[]", resource.getErrors().toString());
		return (Problem) resource.getContents().get(0);
	}

	@Test
	void parsedTextComesBackChoiceForChoice() throws IOException {
		// Each line picks one of two allowed forms: argument brackets or none, `{}` or `.` bodies,
		// trailing comma or semicolon, and extra parentheses.
		String text = """
				@a() class A { A x; A y }
				@b class B {}
				class C.
				enum D { d, }
				enum E { e; }
				declare multi f.
				multi g.
				pred h(x) <-> ((p(x))), p+(x).
				""";
		assertEquals(text, serializer.serialize(parse(text)));
	}

	@Test
	void modelWithoutTextParsesBackEqual() throws IOException {
		Problem parsed = parse("class A {} enum B {} pred c(x) <-> !(p+(x) || q(x)).");
		Problem problem = ProblemFactory.eINSTANCE.createProblem();
		// The fresh Problem holds copies with no source text, so the serializer picks its own
		// forms; empty bodies come out as `.`.
		problem.getStatements().addAll(EcoreUtil.copyAll(parsed.getStatements()));
		String text = serializer.serialize(problem);
		assertTrue(text.startsWith("class A . enum B ."), text);
		assertTrue(EcoreUtil.equals(problem, parse(text)), text);
	}

	@Test
	void classWithoutNameIsRefused() {
		var factory = ProblemFactory.eINSTANCE;
		var declaration = factory.createClassDeclaration();
		declaration.setAnnotations(factory.createAnnotationContainer());
		Problem problem = factory.createProblem();
		problem.getStatements().add(declaration);
		// The declaration has only an empty annotation container; serializing must throw and
		// mention the missing name.
		var error = assertThrows(RuntimeException.class, () -> serializer.serialize(problem));
		assertTrue(error.getMessage().contains("name"), error.getMessage());
	}

	@Test
	void plusMarksAtomAsClosure() throws IOException {
		var definition = (PredicateDefinition) parse("pred r(x) <-> p+(x), p(x).").getStatements().get(0);
		var literals = definition.getBodies().get(0).getLiterals();
		assertTrue(((Atom) literals.get(0)).isTransitiveClosure());
		assertFalse(((Atom) literals.get(1)).isTransitiveClosure());
	}
}
