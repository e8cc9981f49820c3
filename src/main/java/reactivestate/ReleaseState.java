/*
 * Single enum constant whose release does nothing, however often it is called.
 */
package reactivestate;

import reactive.Releasable;

/** Marks a reference whose subscription has been released. */
public enum ReleaseState implements Releasable {
    DISPOSED;

    @Override
    public void release() {
    }
}
