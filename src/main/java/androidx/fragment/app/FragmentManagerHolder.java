/*
 * Wraps a FragmentManager in a Pending object so that callers can run its queued transactions at
 * once.
 */
package androidx.fragment.app;

/** Holds the fragment manager whose pending transactions can be run at once. */
public class FragmentManagerHolder {
    public final Pending pending;

    public FragmentManagerHolder(FragmentManager manager) {
        this.pending = new Pending(manager);
    }

    public static class Pending {
        public final FragmentManager manager;

        public Pending(FragmentManager manager) {
            this.manager = manager;
        }

        /** Runs the pending transactions; true if any ran. */
        public boolean executePendingTransactions() {
            // Runs queued commits synchronously; FragmentManager requires this call to be made on
            // the main thread.
            return manager.executePendingTransactions();
        }
    }
}
