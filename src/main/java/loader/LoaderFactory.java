/*
 * Each instance is only a kind code; the shared identity instance uses kind 0, which none of the
 * listed loader kinds takes.
 */
package loader;

/**
 * Makes model loaders, chosen by kind: byte arrays as ByteBuffer (2) or stream (4), ByteBuffer
 * encoding (5), files as ByteBuffer (6), file openers (8, 9), strings as file descriptors (11, 12)
 * or streams (13), uris of urls (14); identity passes models through.
 */
public class LoaderFactory {
    public static final LoaderFactory identity = new LoaderFactory(0);

    public final int kind;

    public LoaderFactory(int kind) {
        this.kind = kind;
    }
}
