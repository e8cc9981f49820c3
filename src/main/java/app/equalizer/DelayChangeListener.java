package app.equalizer;

import device.DeviceData;
import settings.AppState;

/**
 * Applies a value chosen in the dialog to the band in AppState.selectedBand. Both types run the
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
                // The target is read from AppState.selectedBand when the value is applied, so
                // changing it while the dialog is open redirects the write.
                DeviceData.bands[AppState.selectedBand].delay = value;

                int l = com.bumptech.glide.d_2.g(AppState.bandIds[AppState.selectedBand]);
                // The button index uses the same bandIds mapping as TabClickListener. The label
                // shows the value converted for the current selectedMode, not the raw delay.
                owner.gainButtons[l].setText(String.valueOf(com.bumptech.glide.d_2.b(owner.selectedMode, value)));

                com.bumptech.glide.d_2.m();
                owner.refreshBandViews();
                return;
            default:
                ManualEqFragment owner1 = this.owner;
                DeviceData.bands[AppState.selectedBand].delay = value;

                int j = com.bumptech.glide.d_2.g(AppState.bandIds[AppState.selectedBand]);
                owner1.gainButtons[j].setText(String.valueOf(com.bumptech.glide.d_2.b(owner1.selectedMode, value)));

                com.bumptech.glide.d_2.m();
                owner1.refreshBandViews();
                return;
        }
    }
}
