/*
 * Opens a connection and returns it on any 2xx code; on a redirect code it recurses on the
 * Location target with one fewer hop allowed.
 */
package network;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens an HTTP connection, following up to maxRedirects redirects. */
public final class NetworkFetcher {
    private NetworkFetcher() {}

    public static HttpURLConnection openConnection(Uri uri, int maxRedirects) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        int code = connection.getResponseCode();
        if (code >= 200 && code < 300) {
            return connection;
        }
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        // 304 and other 3xx codes are not treated as redirects, so they reach the error below.
        boolean redirect = code == 300 || code == 301 || code == 302 || code == 303 || code == 307 || code == 308;
        // maxRedirects counts the hops left: starting at 2, the third redirect throws; a redirect
        // with no Location header also throws.
        if (redirect && maxRedirects > 0 && location != null) {
            Uri next = Uri.parse(location);
            // A change of scheme, for example from https to http, is refused rather than followed.
            if (!next.getScheme().equals(uri.getScheme())) {
                throw new IOException("URL " + uri + " redirects to another scheme: " + next);
            }
            return openConnection(next, maxRedirects - 1);
        }
        throw new IOException("Image URL " + uri + " returned HTTP code " + code);
    }
}
