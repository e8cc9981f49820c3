package app.equalizer;

import android.view.View;
import android.widget.PopupWindow;

import state.AppState;
import bands.BandData;

/**
 * This handles the nine preset popup buttons. After any change it redraws every band's background
 * and then dismisses the popup.
 */
public final class BandPresetClickListener implements View.OnClickListener {
    public final ChannelSettingsFragment owner;
    public final PopupWindow popup;

    public BandPresetClickListener(ChannelSettingsFragment owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // Tag 0: turn off the selected band, 1: turn off all bands,
        // 2: group neighbouring bands in pairs, otherwise: assign group (tag - 3)
        if (((Integer) view.getTag()).intValue() == 0) {
            BandData.bands[AppState.selectedOutput].groupId = AppState.ungroupedId;
        } else if (((Integer) view.getTag()).intValue() == 1) {
            for (int i = 0; i < 12; i++) {
                BandData.bands[i].groupId = AppState.ungroupedId;
            }
        } else if (((Integer) view.getTag()).intValue() == 2) {
            int group = 0;
            // Only even i acts, giving pairs (0,1), (2,3) up to (10,11) with groups 0 to 5. The
            // last write touches band 11, so this relies on 12 bands.
            for (int i = 0; i < 11; i++) {
                if (i % 2 == 0) {
                    BandData.bands[i].groupId = group;
                    BandData.bands[i + 1].groupId = group;
                    group++;
                }
            }
            com.bumptech.glide.d_2.copyBandsToBackup();
        } else {
            // Tags 3 to 8 become groups 0 to 5, matching the six backgrounds in groupBackgrounds.
            BandData.bands[AppState.selectedOutput].groupId = ((Integer) view.getTag()).intValue() - 3;
            com.bumptech.glide.d_2.copyBandsToBackup();
        }
        owner.updateBypassState(false);
        int[] groupBackgrounds = {2131230830, 2131230834, 2131230833, 2131230826, 2131230825, 2131230832};
        for (int channel = 0; channel < 12; channel++) {
            for (int group = 0; group < 6; group++) {
                // Only states 0 to 5 get a background here. Any band found in a group leaves the
                // bypass state true.
                if (BandData.bands[channel].groupId == group) {
                    owner.bandButtons[channel].setBackgroundResource(groupBackgrounds[group]);
                    owner.updateBypassState(true);
                }
            }
        }
        owner.refresh();
        this.popup.dismiss();
    }
}
