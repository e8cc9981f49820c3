package disk;

import java.io.IOException;

import app.device.support.WriteCallback;
import cache.CacheEntry;

/** A disk cache that stores what the callback writes under the key. */
public interface DiskCache {
    void put(CacheEntry key, WriteCallback callback) throws IOException;
}
