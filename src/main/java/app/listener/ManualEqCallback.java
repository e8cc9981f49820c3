/*
 * Receives dialog and control results for manualEQActivity, choosing what to do by mode. In
 * onAdjust, mode 8 copies the first 31 bands of the selected output back from AppState.defaults.
 * Other modes toggle bypass, either by saving gains into AppState.bypassBackup and flattening them
 * or by copying them back. onSelected stores a filter mode chosen in a dialog, and updateBandValue
 * writes a slider value into a filter frequency or a band. Each write goes to
 * BandData.bands[AppState.selectedOutput], then the activity refreshes and eqView redraws.
 */
package app.listener;

import listener.EqChangeListener;
import listener.VerticalSeekBarListener;


import model.BandLevel;

import activity.manualEQActivity;

import state.AppState;
import state.BandFrequencies;


import app.dialog.ConfirmListener;
import app.dialog.SelectListener;
import app.dialog.AdjustCallback;
import bands.BandData;

public final class ManualEqCallback implements EqChangeListener, VerticalSeekBarListener, ActionListener, ConfirmListener, SelectListener, AdjustCallback {
    /**
     * Picks the action. ManualEqClickListener creates this with 4 to 7 for its filter dialogs, 8
     * for the reset confirm and 9 for the bypass confirm.
     */
    public final int mode;
    public final manualEQActivity activity;

    public ManualEqCallback(manualEQActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // app.dialog.AdjustCallback
    public void onAdjust(boolean isOn) {
        int i = 0;
        manualEQActivity owner = this.activity;
        switch (mode) {
            case 8: {
                // Nothing changes unless the dialog reports isOn as true.
                if (isOn) {
                    // Restore every band of the channel from its defaults
                    while (i < 31) {
                        BandLevel target = BandData.bands[AppState.selectedOutput].bands[i];
                        BandLevel source = AppState.defaults[AppState.selectedOutput].bands[i];
                        target.frequency = source.frequency;
                        target.gain = source.gain;
                        target.quality = source.quality;
                        target.value3 = source.value3;
                        target.value4 = source.value4;
                        AppState.savedGains[AppState.selectedOutput][i] = 600;
                        i++;
                    }
                    // In this mode the link sync runs before updateBands, whereas the bypass path
                    // below calls updateBands first and also calls refreshChannel.
                    com.bumptech.glide.d_2.syncLinkedBands(13);
                    owner.updateBands();
                    owner.eqView.applyState(BandData.bands[AppState.selectedOutput], owner.scrollType);
                    return;
                }
                return;
            }
            default:
                if (isOn) {
                    // eqEnabled decides the direction. When it is true, the live gains are saved
                    // and then flattened. When it is false, the gains are copied back from
                    // bypassBackup.
                    boolean enabled = owner.eqEnabled;
                    if (enabled) {
                        // Save the gains, then flatten them
                        owner.eqEnabled = false;
                        // The backup must be taken before the flatten loop overwrites the gains.
                        // Only gain is saved, so frequency and quality stay as they are while
                        // bypassed.
                        for (int band = 0; band < 31; band++) {
                            AppState.bypassBackup[AppState.selectedOutput].bands[band].gain = BandData.bands[AppState.selectedOutput].bands[band].gain;
                        }
                        for (int band = 0; band < 31; band++) {
                            BandData.bands[AppState.selectedOutput].bands[band].gain = 600;
                        }
                        owner.eqSwitch.setText(2131624068);
                        owner.eqSwitch.setBackgroundResource(2131230835);
                    } else if (!enabled) {
                        // Restore the saved gains
                        owner.eqEnabled = true;
                        while (i < 31) {
                            BandData.bands[AppState.selectedOutput].bands[i].gain = AppState.bypassBackup[AppState.selectedOutput].bands[i].gain;
                            i++;
                        }
                        owner.eqSwitch.setText(2131623940);
                        owner.eqSwitch.setBackgroundResource(2131230836);
                    }
                    owner.updateBands();
                    com.bumptech.glide.d_2.syncLinkedBands(13);
                    owner.refreshChannel();
                    owner.eqView.applyState(BandData.bands[AppState.selectedOutput], owner.scrollType);
                    return;
                }
                return;
        }
    }

    @Override
    public void onRepeat() {
        manualEQActivity owner = this.activity;
        switch (mode) {
            // Re-selects the item that ManualEqClickListener modes 6 and 8 stored in
            // AppState.selectedItem; mode 2 passes true and other modes pass false.
            case 2: {
                owner.selectItem(AppState.selectedItem, true);
                return;
            }
            default: {
                owner.selectItem(AppState.selectedItem, false);
                return;
            }
        }
    }

    /**
     * Writes a slider result according to owner.scrollType. Type 1 sets lowFreq and type 2 sets
     * highFreq from BandFrequencies.frequencies[value]. Any other type edits the band at
     * scrollType minus AppState.bandTypeBase. For a band, value is offset by 400 into gain, and
     * index, not value, picks the frequency: value 200 and index 5 give gain 600 and frequency
     * frequencies[5].
     */
    public void updateBandValue(int value, int index) {
        manualEQActivity owner = this.activity;

        if (owner.scrollType != 1) {
            if (owner.scrollType != 2) {
                // scrollType must be at least bandTypeBase here, or the band index is negative and
                // the array access throws.
                BandData.bands[AppState.selectedOutput].bands[owner.scrollType - AppState.bandTypeBase].gain = value + 400;
                BandData.bands[AppState.selectedOutput].bands[owner.scrollType - AppState.bandTypeBase].frequency = (int) BandFrequencies.frequencies[index];
                owner.updateBands();
            } else {
                BandData.bands[AppState.selectedOutput].highFreq = (int) BandFrequencies.frequencies[value];
                owner.updateFilters();
            }
        } else {
            BandData.bands[AppState.selectedOutput].lowFreq = (int) BandFrequencies.frequencies[value];
            owner.updateFilters();
        }
        // These refreshes run after every branch's write, so labels, tabs and the graph all show
        // the new value.
        owner.updateValues();
        owner.updateParamTabs();
        owner.updateEqState();
        owner.eqView.applyState(BandData.bands[AppState.selectedOutput], owner.scrollType);
    }

    @Override // app.dialog.SelectListener
    public void onSelected(int value) {
        manualEQActivity owner = this.activity;
        switch (mode) {
            // Each mode writes one filter field and passes its own code to syncLinkedBands: modeA
            // with 1, modeD with 5, modeB with 2, and modeC (the default, used as mode 7) with 4.
            case 4: {
                BandData.bands[AppState.selectedOutput].modeA = value;
                com.bumptech.glide.d_2.syncLinkedBands(1);
                owner.updateFilters();
                owner.eqView.applyState(BandData.bands[AppState.selectedOutput], owner.scrollType);
                return;
            }
            case 5: {
                BandData.bands[AppState.selectedOutput].modeD = value;
                com.bumptech.glide.d_2.syncLinkedBands(5);
                owner.updateFilters();
                owner.eqView.applyState(BandData.bands[AppState.selectedOutput], owner.scrollType);
                return;
            }
            case 6: {
                BandData.bands[AppState.selectedOutput].modeB = value;
                com.bumptech.glide.d_2.syncLinkedBands(2);
                owner.updateFilters();
                owner.eqView.applyState(BandData.bands[AppState.selectedOutput], owner.scrollType);
                return;
            }
            default: {
                BandData.bands[AppState.selectedOutput].modeC = value;
                com.bumptech.glide.d_2.syncLinkedBands(4);
                owner.updateFilters();
                owner.eqView.applyState(BandData.bands[AppState.selectedOutput], owner.scrollType);
                return;
            }
        }
    }
}
