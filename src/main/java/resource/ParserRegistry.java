/*
 * Holds one raw, mutable ArrayList that callers append to directly.
 */
package resource;

import java.util.ArrayList;

/** The image header parsers of a registry, in the order they were added. */
public class ParserRegistry {
    public final ArrayList parsers = new ArrayList();
}
