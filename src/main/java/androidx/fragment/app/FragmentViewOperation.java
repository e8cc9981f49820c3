/*
 * Records one change to a fragment view: which view it is, which of the four final states it ends
 * in, and whether the change is done. complete only sets a flag; nothing here touches the view
 * itself.
 */
package androidx.fragment.app;

import android.view.View;

/** A pending change of a fragment's view: the fragment, the state its view ends in. */
public class FragmentViewOperation {
    /** Final view state: 0 removed, 1 visible, 2 gone, 3 invisible. */
    public int finalState;
    public FragmentView fragment;
    /**
     * Starts false and only complete() sets it; nothing here sets it back.
     */
    public boolean completed;

    public FragmentViewOperation(FragmentView fragment, int finalState) {
        this.fragment = fragment;
        this.finalState = finalState;
    }

    /** Marks the change done. */
    public void complete() {
        completed = true;
    }

    /** The fragment whose view changes. */
    public static class FragmentView {
        public View view;
    }
}
