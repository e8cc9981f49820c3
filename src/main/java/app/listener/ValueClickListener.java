/*
 * Click handler for delayGroupLinkActivity. It puts the output given at construction into the link
 * group named by the clicked view's tag, then redraws and records the delays of the first 12
 * channels as baselines.
 */
package app.listener;

import activity.delayGroupLinkActivity;

import android.view.View;

import state.AppState;
import bands.BandData;


public final class ValueClickListener implements View.OnClickListener {
    public final delayGroupLinkActivity activity;
    public final int index;

    public ValueClickListener(delayGroupLinkActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        delayGroupLinkActivity owner = this.activity;
        int channel = this.index;
        AppState.selectedOutput = channel;
        // Tag 9 clears the link group
        if (((Integer) v.getTag()).intValue() != 9) {
            // Other tags are stored one higher, so tag 2 gives linkId 3, which keeps 0 for tag 9.
            BandData.bands[AppState.selectedOutput].linkId = ((Integer) v.getTag()).intValue() + 1;
        } else {
            BandData.bands[AppState.selectedOutput].linkId = 0;
        }
        owner.refreshViews();
        // Baselines are taken after the link change, for channels 0 to 11, so BandData.bands and
        // delayBaselines need at least 12 entries.
        for (int i = 0; i < 12; i++) {
            AppState.delayBaselines[i] = BandData.bands[i].delay;
        }
    }
}
