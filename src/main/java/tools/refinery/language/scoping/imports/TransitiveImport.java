/*
 * An import that carries only the URI of the imported resource.
 */
package tools.refinery.language.scoping.imports;

import org.eclipse.emf.common.util.URI;

public record TransitiveImport(URI uri) implements Import {
}
