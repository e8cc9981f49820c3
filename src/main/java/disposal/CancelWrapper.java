/*
 * Wraps one CancelAction so it can be used as a Disposable.
 */
package disposal;

import disposables.Disposable;
import modules.CancelAction;

/** Runs its cancel action once when disposed. */
public class CancelWrapper implements Disposable {
    public CancelAction action;

    public CancelWrapper(CancelAction action) {
        this.action = action;
    }

    @Override
    public synchronized void dispose() {
        CancelAction pending = action;
        // The field is cleared under the lock before the action runs, so only the first dispose
        // runs it; later calls find null.
        action = null;
        if (pending != null) {
            pending.run();
        }
    }
}
