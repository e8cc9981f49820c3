/*
 * Built from an id, a uri and a listener; the uri is wrapped at once in a new Request, so
 * imageRequest is never null and its uri is final.
 */
package fetch;

import android.net.Uri;

import listener.ProducerListener;

/** The request being fetched, its id and the listener of its progress. */
public class ProducerContext {
    public final String id;
    public final Request imageRequest;
    public final ProducerListener listener;

    public ProducerContext(String id, Uri uri, ProducerListener listener) {
        this.id = id;
        this.imageRequest = new Request(uri);
        this.listener = listener;
    }

    public static class Request {
        public final Uri uri;

        public Request(Uri uri) {
            this.uri = uri;
        }
    }
}
