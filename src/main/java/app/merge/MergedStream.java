/*
 * Holds the array source and the most recent observer.
 */
package app.merge;

import app.reactive.Stream;

/**
 * The signals of all sources of the array, merged; subscribe records the observer they go to.
 */
public final class MergedStream extends Stream {
    public final ArraySource source;
    public Object observer;

    public MergedStream(ArraySource source) {
        this.source = source;
    }

    @Override
    public void subscribe(Object observer) {
        // Only stores the observer; a second call replaces the first one.
        this.observer = observer;
    }
}
