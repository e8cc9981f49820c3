/*
 * Stateless static helpers.
 */
package app.request;

import android.net.Uri;

/** Checks on source uris. */
public final class UriUtil {
    /** True for an http or https uri. */
    public static boolean isNetworkUri(Uri uri) {
        // A null uri and a uri without a scheme both give a null scheme, and so return false.
        String scheme = uri == null ? null : uri.getScheme();
        // The match is case-sensitive, as String.equals is.
        return "http".equals(scheme) || "https".equals(scheme);
    }
}
