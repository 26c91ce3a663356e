/*
 * Names an import solely by the URI it refers to.
 */
package tools.refinery.language.scoping.imports;

import org.eclipse.emf.common.util.URI;

public record NamedImport(URI uri) implements Import {
}
