/*
 * Only keeps the buffer factory it writes into.
 */
package app.request;

/** A fetcher that writes into buffers from pool. */
public class PooledFetcher {
    public final PooledBufferFactory pool;

    public PooledFetcher(PooledBufferFactory pool) {
        this.pool = pool;
    }
}
