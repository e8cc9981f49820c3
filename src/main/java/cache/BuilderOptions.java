/*
 * Mutable, unsynchronized map of options. A later put with the same key replaces the earlier
 * option.
 */
package cache;

import java.util.HashMap;
import java.util.Map;

/** Options collected by a builder, keyed by their class. */
public class BuilderOptions {
    public final Map<Object, Object> entries = new HashMap<>();
}
