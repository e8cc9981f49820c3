/*
 * Holds a Context, a kind code and the raw target Class; all three are final and set only through
 * the constructor.
 */
package media;

import android.content.Context;

/** Makes loaders of media store uris as dataClass. */
public class ContentLoaderFactory {
    public final Context context;
    public final int kind;
    public final Class dataClass;

    public ContentLoaderFactory(Context context, int kind, Class dataClass) {
        this.context = context;
        this.kind = kind;
        this.dataClass = dataClass;
    }
}
