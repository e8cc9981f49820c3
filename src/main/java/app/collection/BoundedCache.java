/*
 * A thin LruCache over Object keys and values in which each entry counts as size one; lookup and
 * store only forward to get and put.
 */
package app.collection;

import androidx.collection.LruCache;

/** Keeps at most maxSize entries, dropping the least recently used. */
public class BoundedCache extends LruCache<Object, Object> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }

    public Object lookup(Object key) {
        // A hit marks the key as most recently used; null means the key is absent.
        return get(key);
    }

    public Object store(Object key, Object value) {
        return put(key, value);
    }
}
