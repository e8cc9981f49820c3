/*
 * Carries only a kind number; the class defines no methods of its own.
 */
package resource;

/** Transcodes animated drawables into bytes. */
public class PoolFactory {
    public final int kind;

    public PoolFactory(int kind) {
        this.kind = kind;
    }
}
