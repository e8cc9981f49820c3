/*
 * Ids and loaders sit in two parallel arrays, keys[i] paired with values[i]; both arrays start
 * empty and size starts at zero.
 */
package loader;

import androidx.lifecycle.RetainedModel;

/** Keeps the loaders of one owner, by id. */
public class LoaderHolder extends RetainedModel {
    public final Loaders loaders = new Loaders();

    /** Loader ids (keys) and loaders (values); the first size entries are used. */
    public static class Loaders {
        public int size;
        public int[] keys = new int[0];
        public Object[] values = new Object[0];
    }
}
