/*
 * An observer of a completion-only source; onSubscribe hands it a Disposable that can cancel the
 * work.
 */
package reactive;

import disposables.Disposable;

/** Receives the events of a source that only completes or fails. */
public interface CompletableSource {
    void onSubscribe(Disposable disposable);

    void onComplete();

    void onError(Throwable error);
}
