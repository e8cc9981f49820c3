/*
 * The four callbacks, in the order the header comment gives.
 */
package app.reactive;

import app.cancel.Disposable;

/**
 * Receives the signals of a stream: the subscription first, then values, then an error or the end.
 */
public interface Publisher {
    void onSubscribe(Disposable disposable);

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
