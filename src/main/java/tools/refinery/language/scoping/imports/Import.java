/*
 * A type for one import, identified by the URI of its resource.
 */
package tools.refinery.language.scoping.imports;

import org.eclipse.emf.common.util.URI;

public sealed interface Import permits NamedImport, TransitiveImport {
	URI uri();
}
