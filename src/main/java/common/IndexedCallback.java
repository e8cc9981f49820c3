/*
 * Stores only the kind that picks its role, fixed at construction.
 */
package common;

/** Opens a ParcelFileDescriptor for a frame decoder (kind 16), or reads weight and slant of a font (kind 1). */
public class IndexedCallback {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }
}
