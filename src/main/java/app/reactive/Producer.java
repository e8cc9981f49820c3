package app.reactive;

/**
 * A source of stream signals.
 */
public interface Producer {
}
