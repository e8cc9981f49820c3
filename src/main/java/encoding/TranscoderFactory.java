/*
 * Its only state is an integer kind, fixed at construction.
 */
package encoding;

/** Encodes animated drawables. */
public class TranscoderFactory {
    public final int kind;

    public TranscoderFactory(int kind) {
        this.kind = kind;
    }
}
