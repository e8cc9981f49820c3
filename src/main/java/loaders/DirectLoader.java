/*
 * Holds the key that names a disk cache and the pool that loads come from; both are fixed at
 * construction.
 */
package loaders;

import keys.Key;
import weights.Weigher;

/** A load that decodes through the disk cache its key gives, taken from a pool. */
public class DirectLoader {
    public final Key diskCacheProvider;
    public final Weigher pool;

    public DirectLoader(Key diskCacheProvider, Weigher pool) {
        this.diskCacheProvider = diskCacheProvider;
        this.pool = pool;
    }
}
