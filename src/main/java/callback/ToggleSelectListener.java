/*
 * Applies a dialog pick to the shared band model. For kind 7 it writes the value into the selected
 * output channel, updates the owner fragment's labels, passes the edit on to linked channels and
 * refreshes the page. Other kinds do nothing here.
 */
package callback;

import app.dialog.SelectListener;
import app.equalizer.ChannelSettingsFragment;
import app.equalizer.ToggleClickListener;
import com.bumptech.glide.d_2;
import state.AppState;
import bands.BandData;

/**
 * Result target of the dialogs that ToggleClickListener opens. Kind 7 (filter dialog) stores the
 * pick as the selected channel's high-pass mode; kind 8 (preset picker) is read through target.
 */
public class ToggleSelectListener implements SelectListener {
    public final int kind;
    public final ToggleClickListener target;

    public ToggleSelectListener(int kind, ToggleClickListener target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSelected(int value) {
        if (this.kind == 7) {
            ChannelSettingsFragment fragment = this.target.owner;
            // AppState.selectedOutput must be a valid index into BandData.bands, or this throws.
            BandData.bands[AppState.selectedOutput].modeA = value;
            fragment.updateHighPassLabels();
            // Called after the write, so syncLinkedBands sees the new modeA for the selected
            // channel.
            d_2.syncLinkedBands(1);
            fragment.refresh();
        }
    }
}
