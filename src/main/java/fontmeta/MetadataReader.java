/*
 * A plain mutable holder with no logic; all four fields start at null or zero.
 */
package fontmeta;

import java.nio.ByteBuffer;

/** A table of the font's emoji metadata: its buffer, its position there and its vtable. */
public class MetadataReader {
    public ByteBuffer buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;
}
