/*
 * Stores only a kind number that is chosen once, at construction.
 */
package app.factory;

/** Passes drawables (kind 0), files (kind 1) or bitmaps (kind 2) through as they are. */
public class DrawableFactory {
    public final int kind;

    public DrawableFactory(int kind) {
        this.kind = kind;
    }
}
