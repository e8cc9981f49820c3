/*
 * The slot is the AtomicReference itself and starts as null. Its content changes through
 * DisposableHelper calls, and dispose marks it DISPOSED.
 */
package app.disposables;

import app.disposable.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A slot for one Disposable that can be replaced. Disposing the slot disposes what it holds now and
 * whatever is put in it later.
 */
public final class SequentialDisposable extends AtomicReference<Object> implements Disposable {
    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }
}
