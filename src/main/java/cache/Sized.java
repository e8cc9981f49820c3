package cache;

import reference.CloseableReference;

/** A cache entry: the reference to the cached resource. */
public class Sized {
    public final CloseableReference resource;

    public Sized(CloseableReference resource) {
        this.resource = resource;
    }
}
