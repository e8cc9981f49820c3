/*
 * Pairs a resource id with its store file; both are fixed at construction.
 */
package disk;

import java.io.File;

/** A file of the disk store and the resource id it holds. */
public class StoredEntry {
    public final String id;
    public final File file;

    public StoredEntry(String id, File file) {
        this.id = id;
        this.file = file;
    }
}
