/*
 * The observer is itself the AtomicReference slot that holds its upstream Disposable. dispose
 * marks that slot DISPOSED through DisposableHelper, so a second dispose does nothing, and
 * anything stored later through setOnce or replace is disposed at once.
 */
package app.device.support;

import app.disposable.Disposable;
import app.disposables.DisposableHelper;
import app.emitter.ConnectionEmitter;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observes the connect merge for the emitter; it holds the upstream Disposable, which dispose
 * disposes too.
 */
public final class ConnectObserver extends AtomicReference<Object> implements Disposable {
  public final ConnectionEmitter emitter;
  public final int kind;

  public ConnectObserver(ConnectionEmitter emitter, int kind) {
    this.emitter = emitter;
    this.kind = kind;
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }
}
