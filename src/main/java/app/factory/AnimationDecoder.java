/*
 * Pairs a decoder object with a kind number, both fixed at construction; the class itself decodes
 * nothing.
 */
package app.factory;

/** Decodes InputStream (kind 1) or ByteBuffer (kind 0) data into animated drawables with decoder. */
public class AnimationDecoder {
    public final Object decoder;
    public final int kind;

    public AnimationDecoder(Object decoder, int kind) {
        this.decoder = decoder;
        this.kind = kind;
    }
}
