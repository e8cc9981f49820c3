package androidx.fragment.app;

/** Holds the fragment manager (i) whose pending transactions can be run at once. */
public class n_2 {
    public final Pending i;

    public n_2(FragmentManager manager) {
        this.i = new Pending(manager);
    }

    public static class Pending {
        public final FragmentManager manager;

        public Pending(FragmentManager manager) {
            this.manager = manager;
        }

        /** Runs the pending transactions; true if any ran. */
        public boolean D() {
            return manager.executePendingTransactions();
        }
    }
}
