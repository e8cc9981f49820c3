package app.equalizer;

import state.AppState;
import bands.BandData;

/**
 * Applies a value chosen in the dialog to the band in AppState.selectedOutput. Both types run the
 * same steps.
 */
public final class DelayChangeListener {
    public final int type;
    public final ManualEqFragment owner;

    public DelayChangeListener(ManualEqFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    public final void applyValue(int value) {
        switch (this.type) {
            case 0: {
                // The target is read from AppState.selectedOutput when the value is applied, so
                // changing it while the dialog is open redirects the write.
                BandData.bands[AppState.selectedOutput].delay = value;

                int slot = com.bumptech.glide.d_2.mapResourceId(AppState.channelAssignments[AppState.selectedOutput]);
                // The button index uses the same bandIds mapping as TabClickListener. The label
                // shows the value converted for the current selectedMode, not the raw delay.
                owner.delayButtons[slot].setText(String.valueOf(com.bumptech.glide.d_2.formatDelay(owner.selectedMode, value)));

                com.bumptech.glide.d_2.moveLinkedDelays();
                owner.refreshBandViews();
                return;
            }
            default: {
                BandData.bands[AppState.selectedOutput].delay = value;

                int slot = com.bumptech.glide.d_2.mapResourceId(AppState.channelAssignments[AppState.selectedOutput]);
                owner.delayButtons[slot].setText(String.valueOf(com.bumptech.glide.d_2.formatDelay(owner.selectedMode, value)));

                com.bumptech.glide.d_2.moveLinkedDelays();
                owner.refreshBandViews();
                return;
            }
        }
    }
}
