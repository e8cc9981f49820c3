/*
 * Pairs a ContentResolver with a kind code; the code alone decides which of the three open forms a
 * loader uses.
 */
package loader;

import android.content.ContentResolver;

/** Makes loaders of content uris as streams (2), file descriptors (1) or asset file descriptors (0). */
public class ContentUriLoader {
    public final ContentResolver contentResolver;
    public final int kind;

    public ContentUriLoader(ContentResolver contentResolver, int kind) {
        this.contentResolver = contentResolver;
        this.kind = kind;
    }
}
