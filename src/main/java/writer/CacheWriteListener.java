/*
 * Callback given the cache key and reference once a disk cache write has ended.
 */
package writer;

import cache.CacheKey;
import reference.CloseableReference;

/** Told when the disk write of an entry has ended. */
public interface CacheWriteListener {
    void onWriteFinished(CacheKey key, CloseableReference reference);
}
