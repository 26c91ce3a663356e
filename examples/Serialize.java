import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.serializer.ISerializer;
import tools.refinery.language.ProblemStandaloneSetup;

/** Prints a .problem file as written, then as the serializer writes a copy of it with no source text. */
public class Serialize {
	public static void main(String[] args) {
		// Registers the language with EMF so the plain resource set can load .problem files.
		var injector = new ProblemStandaloneSetup().createInjectorAndDoEMFRegistration();
		var resource = new ResourceSetImpl().getResource(URI.createFileURI(args[0]), true);
		resource.getErrors().forEach(error -> System.err.println(error.getLine() + ": " + error.getMessage()));
		var serializer = injector.getInstance(ISerializer.class);
		EObject problem = resource.getContents().get(0);
		System.out.println(serializer.serialize(problem));
		// The copy has no source text, so the serializer must pick the syntax itself.
		System.out.println(serializer.serialize(EcoreUtil.copy(problem)));
	}
}
