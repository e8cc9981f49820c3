/*
 * Single-method contract; the implementations here make repeated dispose calls harmless.
 */
package app.disposable;

/**
 * A cancellable piece of work or resource; dispose may be called more than once.
 */
public interface Disposable {
    void dispose();
}
