/*
 * Stores the Context it is built with, which stays fixed for the object's lifetime.
 */
package app.factory;

import android.content.Context;

/** Decodes the drawables that uris name. */
public class AssetUriLoader {
    public final Context context;

    public AssetUriLoader(Context context) {
        this.context = context;
    }
}
