/*
 * Handles clicks on the channel settings screen's toggle and dialog buttons, with kind fixed at
 * construction choosing the action. The toggle kinds flip flag fields of the band at
 * AppState.selectedOutput in the shared BandData.bands array, push the new state to the owner
 * fragment's icons or labels, and end with owner.refresh(). The other kinds open a filter-type or
 * preset dialog and attach a ToggleSelectListener, so any band change for those happens later in
 * that listener, not here.
 */
package app.equalizer;

import android.os.Bundle;
import android.view.View;

import callback.ToggleSelectListener;
import app.dialog.FilterDialog;
import app.dialog.PresetPickerDialog;
import bands.BandSettings;
import state.AppState;
import bands.BandData;

public final class ToggleClickListener implements View.OnClickListener {
    /**
     * Set when the fragment wires each button: 0 flips channel mode, 1 flips modeToggle, 2 flips
     * balance, 3 opens the filter dialog, and any other value opens the preset dialog.
     */
    public final int kind;
    public final ChannelSettingsFragment owner;

    public ToggleClickListener(ChannelSettingsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BandSettings channel = BandData.bands[AppState.selectedOutput];
                // Turning channel mode off also clears balance, so after this click a band with
                // channelMode 0 has balanceMode 0; for example 1 and 1 become 0 and 0.
                if (channel.channelMode == 0) {
                    channel.channelMode = 1;
                } else {
                    channel.channelMode = 0;
                    channel.balanceMode = 0;
                }
                owner.updateChannelIcon(channel.channelMode);
                owner.updateBalanceBackground(BandData.bands[AppState.selectedOutput].balanceMode);
                owner.refresh();
                return;
            case 1:
                BandSettings toggledChannel = BandData.bands[AppState.selectedOutput];
                if (toggledChannel.modeToggle == 0) {
                    toggledChannel.modeToggle = 1;
                } else {
                    toggledChannel.modeToggle = 0;
                }
                owner.updateModeLabel(toggledChannel.modeToggle);
                owner.refresh();
                return;
            case 2:
                BandSettings selected = BandData.bands[AppState.selectedOutput];
                // Switching balance on also sets channel mode to 1, the reverse of case 0, which
                // clears balance when channel mode goes to 0.
                if (selected.balanceMode == 0) {
                    selected.balanceMode = 1;
                    selected.channelMode = 1;
                } else {
                    selected.balanceMode = 0;
                }
                // Relies on 12 bands. With balance now on, every other band loses balance and
                // channel mode, leaving the selected band the only one with balance; with balance
                // off, every other band gets channel mode 1.
                for (int i = 0; i < 12; i++) {
                    if (i != AppState.selectedOutput) {
                        if (BandData.bands[AppState.selectedOutput].balanceMode == 1) {
                            BandSettings other = BandData.bands[i];
                            other.balanceMode = 0;
                            other.channelMode = 0;
                            // These per-band calls update the owner's single icon and background,
                            // and the calls after the loop overwrite them with the selected band's
                            // state; without those later calls the views would show another band's
                            // values.
                            owner.updateBalanceBackground(0);
                            owner.updateChannelIcon(BandData.bands[i].channelMode);
                        } else {
                            BandData.bands[i].channelMode = 1;
                            this.owner.updateChannelIcon(1);
                        }
                    }
                }
                owner.updateBalanceBackground(BandData.bands[AppState.selectedOutput].balanceMode);
                owner.updateChannelIcon(BandData.bands[AppState.selectedOutput].channelMode);
                owner.refresh();
                return;
            case 3:
                Bundle args = new Bundle();
                args.putInt("ST_DataOPT", 0);
                args.putInt("Data", BandData.bands[AppState.selectedOutput].modeA);
                FilterDialog filterDialog = new FilterDialog();
                filterDialog.selectedText = owner.highPassTypeButton.getText().toString();
                filterDialog.setArguments(args);
                filterDialog.show(owner.requireActivity().getFragmentManager(), "filterDialog");
                // The picked value comes back through ToggleSelectListener kind 7, which is
                // attached only after show() is called.
                filterDialog.listener = new ToggleSelectListener(7, this);
                return;
            default:
                Bundle bundle = new Bundle();
                PresetPickerDialog presetDialog = new PresetPickerDialog();
                presetDialog.selectedText = this.owner.applyButton.getText().toString();
                presetDialog.setArguments(bundle);
                presetDialog.show(this.owner.requireActivity().getFragmentManager(), "output_typeDialogFragment");
                presetDialog.callback = new ToggleSelectListener(8, this);
                return;
        }
    }
}
