/*
 * Holds a Runnable plus an integer kind, both set at construction.
 */
package disposables;

/** Runs its action once when disposed. */
public class TaggedDisposable implements Disposable {
    public final int kind;
    public Runnable action;

    public TaggedDisposable(int kind, Runnable action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public synchronized void dispose() {
        Runnable pending = action;
        // The action is taken and cleared inside the synchronized method, so repeated or
        // concurrent dispose calls run it at most once.
        action = null;
        if (pending != null) {
            pending.run();
        }
    }
}
