/*
 * Wraps a key string, and toString returns that string unchanged.
 */
package cache;

/** A disk cache key. */
public class CacheKey {
    public final String key;

    public CacheKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
