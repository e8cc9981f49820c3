package writer;

import cache.CacheEntry;
import reference.CloseableReference;

/** Told when the disk write of an entry has ended. */
public interface CacheWriteListener {
    void onWriteFinished(CacheEntry key, CloseableReference reference);
}
