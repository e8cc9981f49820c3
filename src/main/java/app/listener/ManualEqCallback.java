package app.listener;

import listener.EqChangeListener;
import listener.BooleanListener;


import model.BandLevel;

import activity.manualEQActivity;

import state.AppState;
import state.BandFrequencies;


import app.dialog.ConfirmListener;
import app.dialog.SelectListener;
import app.dialog.AdjustCallback;

/**
 * Receives results from the manual EQ dialogs. Modes come from ManualEqClickListener: 4 to 7 are
 * selections, 8 is the band reset, and 9 and others are the EQ switch.
 */
public final class ManualEqCallback implements EqChangeListener, BooleanListener, ActionListener, ConfirmListener, SelectListener, AdjustCallback {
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
                int state = manualEQActivity.state;
                owner.getClass();
                if (isOn) {
                    // Restore every band of the channel from its defaults
                    while (i < 31) {
                        BandLevel target = AppState.bandSettings[AppState.selectedChannel].bands[i];
                        BandLevel source = AppState.defaults[AppState.selectedChannel].bands[i];
                        target.frequency = source.frequency;
                        target.gain = source.gain;
                        target.quality = source.quality;
                        target.type = source.type;
                        target.mode = source.mode;
                        // bandGains is set to 600 whatever the default gain is. The loop assumes
                        // at least 31 bands in channels, defaults and bandGains.
                        AppState.savedGains[AppState.selectedChannel][i] = 600;
                        i++;
                    }
                    com.bumptech.glide.d_2.syncLinkedBands(13);
                    owner.updateBands();
                    owner.eqView.applyState(AppState.bandSettings[AppState.selectedChannel], owner.scrollType);
                    return;
                }
                // Declining the reset changes nothing.
                return;
            }
            default:
                if (isOn) {
                    boolean enabled = owner.eqEnabled;
                    if (enabled) {
                        // Save the gains, then flatten them
                        owner.eqEnabled = false;
                        // The save loop must run before the flatten loop. Otherwise the saved copy
                        // would hold 600 and the gains could not be restored.
                        for (int band = 0; band < 31; band++) {
                            AppState.bypassBackup[AppState.selectedChannel].bands[band].gain = AppState.bandSettings[AppState.selectedChannel].bands[band].gain;
                        }
                        for (int band = 0; band < 31; band++) {
                            AppState.bandSettings[AppState.selectedChannel].bands[band].gain = 600;
                        }
                        owner.eqSwitch.setText(2131624068);
                        owner.eqSwitch.setBackgroundResource(2131230835);
                    } else if (!enabled) {
                        // Restore the saved gains
                        owner.eqEnabled = true;
                        // Only gains are restored. Switching off never touches frequency, quality
                        // or type.
                        while (i < 31) {
                            AppState.bandSettings[AppState.selectedChannel].bands[i].gain = AppState.bypassBackup[AppState.selectedChannel].bands[i].gain;
                            i++;
                        }
                        owner.eqSwitch.setText(2131623940);
                        owner.eqSwitch.setBackgroundResource(2131230836);
                    }
                    owner.updateBands();
                    com.bumptech.glide.d_2.syncLinkedBands(13);
                    owner.refreshChannel();
                    owner.eqView.applyState(AppState.bandSettings[AppState.selectedChannel], owner.scrollType);
                    return;
                }
                // Declining the switch leaves eqEnabled and all gains unchanged.
                int state = manualEQActivity.state;
                owner.getClass();
                return;
        }
    }

    @Override
    public void onRepeat() {
        manualEQActivity owner = this.activity;
        switch (mode) {
            case 2: {
                int state = manualEQActivity.state;
                owner.getClass();
                owner.selectItem(AppState.selectedItem, true);
                return;
            }
            default: {
                int state = manualEQActivity.state;
                owner.getClass();
                owner.selectItem(AppState.selectedItem, false);
                return;
            }
        }
    }

    /**
     * The meaning of the arguments depends on scrollType. For a band, value is the gain without
     * its 400 offset and index picks the frequency, so value 200 stores gain 600. For high-pass
     * (1) or low-pass (2), value is the BandFrequencies index.
     */
    public void updateBandValue(int value, int index) {
        manualEQActivity owner = this.activity;

        if (owner.scrollType != 1) {
            if (owner.scrollType != 2) {
                AppState.bandSettings[AppState.selectedChannel].bands[owner.scrollType - AppState.bandTypeBase].gain = value + 400;
                // The cast to int drops any fractional part of the table frequency.
                AppState.bandSettings[AppState.selectedChannel].bands[owner.scrollType - AppState.bandTypeBase].frequency = (int) BandFrequencies.frequencies[index];
                owner.updateBands();
            } else {
                AppState.bandSettings[AppState.selectedChannel].lowPassFreq = (int) BandFrequencies.frequencies[value];
                owner.updateFilters();
            }
        } else {
            AppState.bandSettings[AppState.selectedChannel].highPassFreq = (int) BandFrequencies.frequencies[value];
            owner.updateFilters();
        }
        owner.updateValues();
        owner.updateParamTabs();
        owner.updateEqState();
        owner.eqView.applyState(AppState.bandSettings[AppState.selectedChannel], owner.scrollType);
    }

    @Override // app.dialog.SelectListener
    public void onSelected(int value) {
        manualEQActivity owner = this.activity;
        // Mode 4 sets highPassFilter, 5 lowPassSlope and 6 highPassSlope. Any other mode sets
        // lowPassFilter.
        switch (mode) {
            case 4: {
                int state = manualEQActivity.state;
                owner.getClass();
                AppState.bandSettings[AppState.selectedChannel].highPassMode = value;
                com.bumptech.glide.d_2.syncLinkedBands(1);
                owner.updateFilters();
                owner.eqView.applyState(AppState.bandSettings[AppState.selectedChannel], owner.scrollType);
                return;
            }
            case 5: {
                int state = manualEQActivity.state;
                owner.getClass();
                AppState.bandSettings[AppState.selectedChannel].lowPassSlope = value;
                com.bumptech.glide.d_2.syncLinkedBands(5);
                owner.updateFilters();
                owner.eqView.applyState(AppState.bandSettings[AppState.selectedChannel], owner.scrollType);
                return;
            }
            case 6: {
                int state = manualEQActivity.state;
                owner.getClass();
                AppState.bandSettings[AppState.selectedChannel].highPassSlope = value;
                com.bumptech.glide.d_2.syncLinkedBands(2);
                owner.updateFilters();
                owner.eqView.applyState(AppState.bandSettings[AppState.selectedChannel], owner.scrollType);
                return;
            }
            default: {
                int state = manualEQActivity.state;
                owner.getClass();
                AppState.bandSettings[AppState.selectedChannel].lowPassMode = value;
                com.bumptech.glide.d_2.syncLinkedBands(4);
                owner.updateFilters();
                owner.eqView.applyState(AppState.bandSettings[AppState.selectedChannel], owner.scrollType);
                return;
            }
        }
    }
}
