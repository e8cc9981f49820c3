/*
 * Sorts a store file by its name: the last extension picks content or temp, and a temp name loses
 * one more dotted part to give the resource id.
 */
package disk;

import java.io.File;

import app.factory.TaggedFactory;

/** A disk store of files named "resourceId.cnt" (content) or "resourceId.nnn.tmp" (being written). */
public class DiskStore {
    public static final String CONTENT = ".cnt";
    public static final String TEMP = ".tmp";

    /** The file's type (obj: CONTENT or TEMP) and resource id (obj2), or null if it is no store file. */
    public static TaggedFactory parseFile(DiskStore store, File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A value of dot <= 0 rejects names with no dot and names that start with one, such as
        // ".cnt" alone.
        if (dot <= 0) {
            return null;
        }
        String extension = name.substring(dot);
        String type = CONTENT.equals(extension) ? CONTENT : TEMP.equals(extension) ? TEMP : null;
        if (type == null) {
            return null;
        }
        String id = name.substring(0, dot);
        // Comparing references works here because type is always one of the two constants; for
        // example, "abc.12.tmp" gives "abc.12" and then "abc", while "abc.tmp" has no second dot
        // and gives null.
        if (type == TEMP) {
            int number = id.lastIndexOf('.');
            if (number <= 0) {
                return null;
            }
            id = id.substring(0, number);
        }
        return new TaggedFactory(type, 12, id);
    }
}
