/*
 * Wraps a FontRequest and works out its cache key once, at construction.
 */
package app.task;

import androidx.core.provider.FontRequest;

/** A font asked of a font provider; cacheId names it in the font cache. */
public class FontQuery {
    public final FontRequest request;
    public final String cacheId;

    public FontQuery(FontRequest request) {
        this.request = request;
        // Example: authority a, package p and query q give cacheId "a-p-q", so equal requests
        // share one cache entry.
        this.cacheId = request.getProviderAuthority() + "-" + request.getProviderPackage() + "-" + request.getQuery();
    }
}
