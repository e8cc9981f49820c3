/*
 * Result-target contract: fail returns a boolean outcome, and setDisposable attaches a Disposable.
 */
package streams;

import disposables.Disposable;

/** Where an operation sends its result; fail reports an error unless the receiver is gone. */
public interface Emitter {
    boolean fail(Throwable error);

    void setDisposable(Disposable disposable);
}
