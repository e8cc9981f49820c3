/*
 * Adds direct subscription to Sequence.
 */
package app.reactive;

/**
 * A stream that observers subscribe to directly.
 */
public abstract class Stream extends Sequence {
    /**
     * How many values an operator keeps queued per source.
     */
    public static final int bufferSize = Math.max(1, Integer.getInteger("rx3.buffer-size", 128));

    public abstract void subscribe(Object observer);
}
