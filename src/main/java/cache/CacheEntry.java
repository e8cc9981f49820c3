package cache;

/** A disk cache key. */
public class CacheEntry {
    public final String key;

    public CacheEntry(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
