package app.request;

import android.net.Uri;

/** What one pipeline request runs with: a is the request. */
public class StageContext {
    public final Request a;

    public StageContext(Request a) {
        this.a = a;
    }

    /** An image request; b is the source it loads. */
    public static class Request {
        public final Uri b;

        public Request(Uri b) {
            this.b = b;
        }
    }
}
