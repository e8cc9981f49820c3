package app.equalizer;

import android.os.Bundle;
import android.view.View;

import state.AppState;
import app.dialog.ValueAdjustDialog;
import bands.BandData;

/**
 * Types 0 and 1 open the delay dialog for the tapped band. Types 2, 3 and any other set
 * selectedMode to 1, 2 and 3 respectively.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int type;
    public final ManualEqFragment owner;

    public TabClickListener(ManualEqFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                ManualEqFragment owner = this.owner;
                // The view's tag must hold an Integer. A missing tag fails on unboxing.
                int bandIdx = (Integer) v.getTag();
                int i2 = 0;
                // Linear search of the 12 AppState.channelAssignments. If none maps to the tag, selectedBand
                // keeps its previous value and the dialog opens for that band.
                while (true) {
                    if (i2 >= 12) {
                        break;
                    }
                    if (com.bumptech.glide.d_2.mapResourceId(AppState.channelAssignments[i2]) == bandIdx) {
                        AppState.selectedOutput = i2;
                        break;
                    }
                    i2 += 1;
                }
                Bundle bundle = new Bundle();
                // The dialog starts from the band's current delay, passed under the key "Data".
                bundle.putInt("Data", BandData.bands[AppState.selectedOutput].delay);
                ValueAdjustDialog dialog = new ValueAdjustDialog();
                dialog.setArguments(bundle);
                dialog.show(owner.requireActivity().getFragmentManager(), "setDelayDialogFragment");
                // The listener type is the only difference between cases 0 and 1.
                dialog.listener = new DelayChangeListener(owner, 1);
                return;
            case 1:
                ManualEqFragment owner1 = this.owner;
                int bandIdx1 = (Integer) v.getTag();
                int i3 = 0;
                while (true) {
                    if (i3 >= 12) {
                        break;
                    }
                    if (com.bumptech.glide.d_2.mapResourceId(AppState.channelAssignments[i3]) == bandIdx1) {
                        AppState.selectedOutput = i3;
                        break;
                    }
                    i3 += 1;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putInt("Data", BandData.bands[AppState.selectedOutput].delay);
                ValueAdjustDialog dialog1 = new ValueAdjustDialog();
                dialog1.setArguments(bundle1);
                dialog1.show(owner1.requireActivity().getFragmentManager(), "setDelayDialogFragment");
                dialog1.listener = new DelayChangeListener(owner1, 0);
                return;
            case 2:
                ManualEqFragment owner2 = this.owner;
                // The mode is set before both updates so the button styles and band labels redraw
                // with it.
                owner2.selectedMode = 1;
                owner2.updateButtonStyles();
                owner2.updateBandLabels();
                return;
            case 3:
                ManualEqFragment owner3 = this.owner;
                owner3.selectedMode = 2;
                owner3.updateButtonStyles();
                owner3.updateBandLabels();
                return;
            default:
                ManualEqFragment owner4 = this.owner;
                owner4.selectedMode = 3;
                owner4.updateButtonStyles();
                owner4.updateBandLabels();
                return;
        }
    }
}
