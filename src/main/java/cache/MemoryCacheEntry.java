/*
 * Immutable wrapper around one CloseableReference, stored as given.
 */
package cache;

import reference.CloseableReference;

/** A cache entry: the reference to the cached resource. */
public class MemoryCacheEntry {
    public final CloseableReference resource;

    public MemoryCacheEntry(CloseableReference resource) {
        this.resource = resource;
    }
}
