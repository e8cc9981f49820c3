/*
 * Carries the request through the pipeline stages.
 */
package app.request;

import android.net.Uri;

/** What one pipeline request runs with: the request. */
public class StageContext {
    public final Request request;

    public StageContext(Request request) {
        this.request = request;
    }

    /** An image request; sourceUri is the source it loads. */
    public static class Request {
        /**
         * Tested by UriUtil.isNetworkUri to tell network sources from others.
         */
        public final Uri sourceUri;

        public Request(Uri sourceUri) {
            this.sourceUri = sourceUri;
        }
    }
}
