/*
 * Types 0 and 1 handle a tap on a delay button. They find the output channel whose mapped
 * assignment equals the view's tag and store it in AppState.selectedOutput. They then open a
 * ValueAdjustDialog seeded with that band's delay under key "Data", with a DelayChangeListener
 * that writes the chosen value back. Types 2, 3 and any other set owner.selectedMode to 1, 2 or 3
 * and restyle the buttons and band labels.
 */
package app.equalizer;

import android.os.Bundle;
import android.view.View;

import state.AppState;
import app.dialog.ValueAdjustDialog;
import bands.BandData;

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
            case 0: {
                // The tag must be an Integer: another type throws ClassCastException, and a null
                // tag throws NullPointerException when unboxed.
                int bandIdx = (Integer) v.getTag();
                int channel = 0;
                // Linear search of the 12 AppState.channelAssignments. If none maps to the tag, selectedBand
                // keeps its previous value and the dialog opens for that band.
                while (true) {
                    if (channel >= 12) {
                        break;
                    }
                    if (com.bumptech.glide.d_2.mapResourceId(AppState.channelAssignments[channel]) == bandIdx) {
                        AppState.selectedOutput = channel;
                        break;
                    }
                    channel += 1;
                }
                Bundle bundle = new Bundle();
                // Reads selectedOutput after the search, so the dialog starts from the delay of
                // the band just matched, or of the earlier selection if none matched.
                bundle.putInt("Data", BandData.bands[AppState.selectedOutput].delay);
                ValueAdjustDialog dialog = new ValueAdjustDialog();
                dialog.setArguments(bundle);
                dialog.show(owner.requireActivity().getFragmentManager(), "setDelayDialogFragment");
                // Set after show(); the dialog runs the listener only when a value is applied,
                // which happens after this assignment.
                dialog.listener = new DelayChangeListener(owner, 1);
                return;
            }
            case 1: {
                int bandIdx = (Integer) v.getTag();
                int channel = 0;
                while (true) {
                    if (channel >= 12) {
                        break;
                    }
                    if (com.bumptech.glide.d_2.mapResourceId(AppState.channelAssignments[channel]) == bandIdx) {
                        AppState.selectedOutput = channel;
                        break;
                    }
                    channel += 1;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("Data", BandData.bands[AppState.selectedOutput].delay);
                ValueAdjustDialog dialog = new ValueAdjustDialog();
                dialog.setArguments(bundle);
                dialog.show(owner.requireActivity().getFragmentManager(), "setDelayDialogFragment");
                dialog.listener = new DelayChangeListener(owner, 0);
                return;
            }
            case 2:
                // For example, type 2 sets mode 1, and the labels below are then redrawn in that
                // mode.
                owner.selectedMode = 1;
                owner.updateButtonStyles();
                owner.updateBandLabels();
                return;
            case 3:
                owner.selectedMode = 2;
                owner.updateButtonStyles();
                owner.updateBandLabels();
                return;
            default:
                owner.selectedMode = 3;
                owner.updateButtonStyles();
                owner.updateBandLabels();
                return;
        }
    }
}
