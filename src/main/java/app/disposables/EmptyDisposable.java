/*
 * One shared instance whose dispose does nothing, so it can be returned and disposed any number of
 * times.
 */
package app.disposables;

import app.disposable.Disposable;

/**
 * Returned where nothing was scheduled, so there is nothing to cancel.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }
}
