package androidx.fragment.app;

import android.view.View;

/** A pending change of a fragment's view: the fragment (c), the state its view ends in (a). */
public class K_2 {
    /** Final view state: 0 removed, 1 visible, 2 gone, 3 invisible. */
    public int a;
    public FragmentView c;
    public boolean completed;

    public K_2(FragmentView c, int a) {
        this.c = c;
        this.a = a;
    }

    /** Marks the change done. */
    public void a() {
        completed = true;
    }

    /** The fragment whose view changes. */
    public static class FragmentView {
        public View F;
    }
}
