/*
 * Pairs an immutable kind number with an arbitrary value, both fixed when the holder is built.
 */
package app.factory;

/** Holds a decoded value; kind 0 is an animated drawable. */
public class TaggedHolder {
    public final int kind;
    public final Object value;

    public TaggedHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
