/*
 * Implementations store under the key whatever the callback writes; put may throw IOException.
 */
package disk;

import java.io.IOException;

import app.device.support.WriteCallback;
import cache.CacheKey;

/** A disk cache that stores what the callback writes under the key. */
public interface DiskCache {
    void put(CacheKey key, WriteCallback callback) throws IOException;
}
