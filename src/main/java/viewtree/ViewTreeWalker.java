/*
 * Builds the whole list eagerly when create is called, walking the tree recursively with the root
 * first and each child's subtree before its next sibling. It then returns an iterator over that
 * snapshot.
 */
package viewtree;

import android.view.View;
import android.view.ViewGroup;

import coroutine.SuspendBlock;

import java.util.ArrayList;
import java.util.Iterator;

/** Yields a view and then all its descendants, depth first. */
public final class ViewTreeWalker implements SuspendBlock {
    public final View view;
    public final Object completion;

    public ViewTreeWalker(View view, Object completion) {
        this.view = view;
        this.completion = completion;
    }

    @Override
    public Iterator create(Object receiver, Object completion) {
        ArrayList<View> views = new ArrayList<>();
        // Views added or removed after this call do not appear in the iterator.
        collect(view, views);
        return views.iterator();
    }

    private static void collect(View view, ArrayList<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // For example, root R with children A (which holds B) and C yields R, A, B, C.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }
}
