/*
 * Pairs an observer with an int kind; it holds both values and does no subscribing itself.
 */
package app.merge;

/**
 * Subscribes the observer to a merged completion; kind says how.
 */
public final class CompletableSubscriber {
    public final Object observer;
    public final int kind;

    public CompletableSubscriber(Object observer, int kind) {
        this.observer = observer;
        this.kind = kind;
    }
}
