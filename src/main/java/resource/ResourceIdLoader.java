/*
 * Pairs a Resources object with a kind number that selects its role; the class defines no methods
 * itself.
 */
package resource;

import android.content.res.Resources;

/** Transcodes bitmaps into drawables (kind 0), or loads resource ids as file descriptors (1), streams (2) or uris (3). */
public class ResourceIdLoader {
    public final Resources resources;
    public final int kind;

    public ResourceIdLoader(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }
}
