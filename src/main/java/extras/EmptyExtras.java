/*
 * empty is one shared instance, and its map keeps insertion order.
 */
package extras;

import java.util.LinkedHashMap;

/** Creation extras with no entries. */
public class EmptyExtras {
    public static final EmptyExtras empty = new EmptyExtras();

    public final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>();
}
