/*
 * One class for several jobs, told apart by kind; the one-argument constructor leaves arrayPool
 * null, so those forms have no pool.
 */
package factories;

import pool.ArrayPool;

/** Encodes streams (kind 4, with arrayPool), or makes loaders of data uris (kind 2) or of urls (kind 5). */
public class IndexedFactory {
    public final int kind;
    public final ArrayPool arrayPool;

    public IndexedFactory(int kind, ArrayPool arrayPool) {
        this.kind = kind;
        this.arrayPool = arrayPool;
    }

    public IndexedFactory(int kind) {
        this.kind = kind;
        this.arrayPool = null;
    }
}
