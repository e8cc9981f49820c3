/*
 * Click handler for delayGroupLinkActivity whose mode picks the action. Mode 0 closes the screen.
 * Any other mode makes the clicked view's Integer tag the selected output, then calls updateLink
 * with false for mode 1 and with true for every other mode.
 */
package app.listener;

import activity.delayGroupLinkActivity;

import android.view.View;

import state.AppState;

public final class DelayGroupClickListener implements View.OnClickListener {
    public final int mode;
    public final delayGroupLinkActivity activity;

    public DelayGroupClickListener(delayGroupLinkActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        delayGroupLinkActivity owner = this.activity;
        switch (mode) {
            case 0: {
                owner.finish();
                return;
            }
            case 1: {
                // The view's tag must be an Integer, since a missing tag fails on unboxing.
                AppState.selectedOutput = ((Integer) v.getTag()).intValue();
                owner.updateLink(false);
                return;
            }
            default: {
                AppState.selectedOutput = ((Integer) v.getTag()).intValue();
                owner.updateLink(true);
                return;
            }
        }
    }
}
