/*
 * Two untyped references assigned directly, with no logic of their own.
 */
package cache;

/** Makes loads: target is the disk cache provider, value the pool. */
public class MemoryCache {
    public Object target;
    public Object value;
}
