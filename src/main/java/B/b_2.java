package B;

import android.content.Context;

/** Colour lookup for API 23 and later. */
public final class b_2 {
    /** The colour of resource id, resolved with the context's theme. */
    public static int a(Context context, int id) {
        return context.getColor(id);
    }
}
