/*
 * Plain holder for one font file's weight, slant flag and location, filled in by direct field
 * writes.
 */
package app.task;

import android.net.Uri;

/** One font of a family: its weight and slant, and where the font file is (uri or resource). */
public class FontEntry {
    public int weight;
    public boolean italic;
    public Uri uri;
    public int resourceId;
    public String fileName;
}
