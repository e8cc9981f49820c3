/*
 * Maps a state number onto a view, either removing it from its parent or setting its visibility.
 */
package request;

import android.view.ViewGroup;
import android.view.View;

/** Puts a view into a final state: 0 removed, 1 visible, 2 gone, 3 invisible. */
public final class OperationStates {
    private OperationStates() {}

    public static void applyState(View view, int state) {
        switch (state) {
            case 0:
                // A view without a ViewGroup parent, such as a detached one, is left as it is.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                break;
            case 2:
                view.setVisibility(View.GONE);
                break;
            // Every number other than 0, 1 and 2 lands here, not just 3; for example, -1 or 7 also
            // makes the view invisible.
            default:
                view.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
