/*
 * An observer of a single-value source, with subscription, success, error and completion events.
 */
package reactive;

import disposables.Disposable;

/** Receives the events of a source that gives at most one value. */
public interface Publisher {
    void onSubscribe(Disposable disposable);

    void onSuccess(Object value);

    void onError(Throwable error);

    void onComplete();
}
