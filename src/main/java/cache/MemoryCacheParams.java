/*
 * Immutable set of four limits, stored as given with no checks. Example: (4194304, 256, 1048576,
 * 64) allows 4 MiB in up to 256 entries, and 1 MiB in up to 64 entries in the eviction queue.
 */
package cache;

/** Limits of a memory cache: total bytes and entries, and the same for its eviction queue. */
public class MemoryCacheParams {
    public final int maxCacheSize;
    public final int maxCacheEntries;
    public final int maxEvictionQueueSize;
    public final int maxEvictionQueueEntries;

    public MemoryCacheParams(int maxCacheSize, int maxCacheEntries, int maxEvictionQueueSize, int maxEvictionQueueEntries) {
        this.maxCacheSize = maxCacheSize;
        this.maxCacheEntries = maxCacheEntries;
        this.maxEvictionQueueSize = maxEvictionQueueSize;
        this.maxEvictionQueueEntries = maxEvictionQueueEntries;
    }
}
