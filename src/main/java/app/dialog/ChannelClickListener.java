/*
 * The choice is read from the clicked view's tag, not from mode, so that tag must be an Integer or
 * the cast fails. The dialog is cancelled for every mode, and only after the listener call, so the
 * listener sees the pick while the dialog is still open.
 */
package app.dialog;

import android.view.View;

/**
 * Mode 0 is the close button of ChannelNumberDialog; any other mode is one of its nine buttons,
 * whose Integer tag goes to the listener before the dialog closes.
 */
public final class ChannelClickListener implements View.OnClickListener {
    public final int mode;
    public final ChannelNumberDialog owner;

    public ChannelClickListener(ChannelNumberDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (mode != 0 && owner.listener != null) {
            owner.listener.onSelected((Integer) v.getTag());
        }
        owner.getDialog().cancel();
    }
}
