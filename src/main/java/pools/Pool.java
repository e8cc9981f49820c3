/*
 * Records only a fixed slot count, set once at construction.
 */
package pools;

/** A pool with a fixed number of slots. */
public class Pool {
    public final int size;

    public Pool(int size) {
        this.size = size;
    }
}
