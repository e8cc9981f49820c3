/*
 * Stores only its kind, set once at construction.
 */
package buffer;

/** Opens a ByteBuffer for a frame decoder. */
public class BufferCallback {
    public final int kind;

    public BufferCallback(int kind) {
        this.kind = kind;
    }
}
