package app.equalizer;

import state.AppState;
import bands.BandData;

/**
 * Applies a value chosen in the dialog to the band in AppState.selectedChannel. Both types run the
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
            case 0:
                ManualEqFragment owner = this.owner;
                // The target is read from AppState.selectedChannel when the value is applied, so
                // changing it while the dialog is open redirects the write.
                BandData.bands[AppState.selectedOutput].delay = value;

                int l = com.bumptech.glide.d_2.mapResourceId(AppState.channelAssignments[AppState.selectedOutput]);
                // The button index uses the same bandIds mapping as TabClickListener. The label
                // shows the value converted for the current selectedMode, not the raw delay.
                owner.gainButtons[l].setText(String.valueOf(com.bumptech.glide.d_2.formatDelay(owner.selectedMode, value)));

                com.bumptech.glide.d_2.moveLinkedDelays();
                owner.refreshBandViews();
                return;
            default:
                ManualEqFragment owner1 = this.owner;
                BandData.bands[AppState.selectedOutput].delay = value;

                int j = com.bumptech.glide.d_2.mapResourceId(AppState.channelAssignments[AppState.selectedOutput]);
                owner1.gainButtons[j].setText(String.valueOf(com.bumptech.glide.d_2.formatDelay(owner1.selectedMode, value)));

                com.bumptech.glide.d_2.moveLinkedDelays();
                owner1.refreshBandViews();
                return;
        }
    }
}
