package app.equalizer;

import android.os.Bundle;
import android.view.View;

import callback.ToggleSelectListener;
import app.dialog.FilterDialog;
import app.dialog.PresetPickerDialog;
import bands.BandSettings;
import state.AppState;
import bands.BandData;

/**
 * Kind 0 toggles channel mode, 1 the mode toggle, 2 balance, 3 opens the filter dialog, and any
 * other kind (4, the apply button) opens the preset picker.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final EqualizerFragment2 owner;

    public ToggleClickListener(EqualizerFragment2 appNode, int kind) {
        this.kind = kind;
        this.owner = appNode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BandSettings[] bandArr = BandData.bands;
                BandSettings BandSettings = bandArr[AppState.selectedOutput];
                if (BandSettings.channelMode == 0) {
                    BandSettings.channelMode = 1;
                } else {
                    // Turning channel mode off also clears balance. Here and in case 2, balance is
                    // never left on with channel mode 0.
                    BandSettings.channelMode = 0;
                    BandSettings.balanceMode = 0;
                }
                EqualizerFragment2 appNode = this.owner;
                appNode.updateChannelIcon(BandSettings.channelMode);
                appNode.updateBalanceBackground(bandArr[AppState.selectedOutput].balanceMode);
                appNode.refresh();
                return;
            case 1:
                BandSettings BandSettings2 = BandData.bands[AppState.selectedOutput];
                if (BandSettings2.modeToggle == 0) {
                    BandSettings2.modeToggle = 1;
                } else {
                    BandSettings2.modeToggle = 0;
                }
                EqualizerFragment2 appNode2 = this.owner;
                appNode2.updateModeLabel(BandSettings2.modeToggle);
                appNode2.refresh();
                return;
            case 2:
                BandSettings[] bandArr2 = BandData.bands;
                BandSettings BandSettings3 = bandArr2[AppState.selectedOutput];
                if (BandSettings3.balanceMode == 0) {
                    // Enabling balance forces channel mode on for the same band.
                    BandSettings3.balanceMode = 1;
                    BandSettings3.channelMode = 1;
                } else {
                    BandSettings3.balanceMode = 0;
                }
                for (int i = 0; i < 12; i++) {
                    if (i != AppState.selectedOutput) {
                        // With balance on, every other band loses balance and channel mode, so at
                        // most one band keeps balance. With balance off, the other bands get
                        // channel mode 1.
                        if (bandArr2[AppState.selectedOutput].balanceMode == 1) {
                            BandSettings BandSettings4 = bandArr2[i];
                            BandSettings4.balanceMode = 0;
                            BandSettings4.channelMode = 0;
                            EqualizerFragment2 appNode3 = this.owner;
                            // These update the single shared widgets, so the calls after the loop
                            // decide what the selected band shows.
                            appNode3.updateBalanceBackground(0);
                            appNode3.updateChannelIcon(bandArr2[i].channelMode);
                        } else {
                            bandArr2[i].channelMode = 1;
                            this.owner.updateChannelIcon(1);
                        }
                    }
                }
                EqualizerFragment2 appNode4 = this.owner;
                appNode4.updateBalanceBackground(bandArr2[AppState.selectedOutput].balanceMode);
                appNode4.updateChannelIcon(bandArr2[AppState.selectedOutput].channelMode);
                appNode4.refresh();
                return;
            case 3:
                EqualizerFragment2 appNode5 = this.owner;
                Bundle CallbackArgs = new Bundle();
                CallbackArgs.putInt("ST_DataOPT", 0);
                CallbackArgs.putInt("Data", BandData.bands[AppState.selectedOutput].modeA);
                FilterDialog FilterDialog = new FilterDialog();
                FilterDialog.selectedText = appNode5.filterButton.getText().toString();
                FilterDialog.setArguments(CallbackArgs);
                FilterDialog.show(appNode5.requireActivity().getFragmentManager(), "filterDialog");
                FilterDialog.listener = new ToggleSelectListener(7, this);
                return;
            default:
                Bundle bundle = new Bundle();
                PresetPickerDialog Dialog = new PresetPickerDialog();
                Dialog.selectedText = this.owner.applyButton.getText().toString();
                Dialog.setArguments(bundle);
                Dialog.show(this.owner.requireActivity().getFragmentManager(), "output_typeDialogFragment");
                Dialog.callback = new ToggleSelectListener(8, this);
                return;
        }
    }
}
