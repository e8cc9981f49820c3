/*
 * Stores only its kind, set once at construction.
 */
package assets;

/** Opens an AssetFileDescriptor for a frame decoder. */
public class AssetCallback {
    public final int kind;

    public AssetCallback(int kind) {
        this.kind = kind;
    }
}
