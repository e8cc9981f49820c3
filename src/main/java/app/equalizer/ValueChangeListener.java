/*
 * Receives values from the channel settings screen and writes them into the band at
 * AppState.selectedOutput in the shared BandData.bands array. kind is fixed when the fragment
 * creates each instance and decides which field a callback changes, so one class serves several
 * controls. onToggle does not follow this pattern. It resets the band settings to defaults and,
 * while a link is up, also pushes the settings and broadcasts a refresh.
 */
package app.equalizer;

import CustomView.HorizontalProgressSeekBar;

import android.content.Intent;

import link.PacketQueue;
import app.dialog.ConfirmListener;
import app.dialog.SelectListener;
import app.listener.ActionListener;
import app.listener.SeekBarListener;
import state.AppState;
import bands.BandData;

/**
 * This is the callback target for dialogs, long presses and the gain seek bar, and kind selects
 * the field. Each value path writes the selected band, updates its label, calls d_2.c with a
 * per-field code (low-pass type 4, high-pass slope 2, low-pass slope 5, high-pass frequency 3,
 * low-pass frequency 6, gain 7), then refreshes.
 */
public final class ValueChangeListener implements ActionListener, SeekBarListener, ConfirmListener, SelectListener {
    public final int kind;
    public final ChannelSettingsFragment owner;

    public ValueChangeListener(ChannelSettingsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onSelected(int value) {
        // Kind 5 is the only case here that refreshes the high-pass labels; kind 4 and the default
        // both refresh the low-pass labels.
        switch (this.kind) {
            case 4:
                BandData.bands[AppState.selectedOutput].modeC = value;
                owner.updateLowPassLabels();
                com.bumptech.glide.d_2.syncLinkedBands(4);
                owner.refresh();
                return;
            case 5:
                BandData.bands[AppState.selectedOutput].modeB = value;
                owner.updateHighPassLabels();
                com.bumptech.glide.d_2.syncLinkedBands(2);
                owner.refresh();
                return;
            default:
                // Every kind other than 4 or 5 lands here and writes the low-pass slope.
                BandData.bands[AppState.selectedOutput].modeD = value;
                owner.updateLowPassLabels();
                com.bumptech.glide.d_2.syncLinkedBands(5);
                owner.refresh();
                return;
        }
    }

    public void onToggle(int selectedIndex, boolean confirmed) {
        // A cancelled dialog changes nothing. Index 0 passes TRUE to applyDefaultSettings, and any
        // other index passes FALSE.
        if (confirmed) {
            boolean wasDirty = AppState.dirty;
            if (selectedIndex == 0) {
                com.bumptech.glide.d_2.applyDefaultSettings(Boolean.TRUE);
            } else {
                com.bumptech.glide.d_2.applyDefaultSettings(Boolean.FALSE);
            }
            owner.updateBypassState(false);
            owner.refresh();
            // Without a connection the defaults stay local. With one, the dirty flag is set before
            // syncSettings(true) runs, then a freshen_BroadcastReceiver broadcast with notify 0
            // goes out through the owner's appContext.
            if (PacketQueue.connected) {
                AppState.dirty = true;
                com.bumptech.glide.c_2.syncSettings(true);
                Intent intent = new Intent();
                intent.setAction("freshen_BroadcastReceiver");
                intent.putExtra("notify", 0);
                owner.appContext.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onRepeat() {
        // Kind 0 calls adjustGain(false), and every other kind calls adjustGain(true).
        switch (this.kind) {
            case 0:
                this.owner.adjustGain(false);
                return;
            default:
                this.owner.adjustGain(true);
                return;
        }
    }

    public void setFrequency(int frequency) {
        // Kind 7 stores lowFreq but shows it on the high-pass frequency button. The default stores
        // highFreq and shows it on the low-pass button. A frequency of 80 appears as the text
        // 80Hz.
        switch (this.kind) {
            case 7:
                BandData.bands[AppState.selectedOutput].lowFreq = frequency;
                owner.highPassFreqButton.setText(Integer.toString(BandData.bands[AppState.selectedOutput].lowFreq) + "Hz");
                com.bumptech.glide.d_2.syncLinkedBands(3);
                owner.refresh();
                return;
            default:
                BandData.bands[AppState.selectedOutput].highFreq = frequency;
                owner.lowPassFreqButton.setText(Integer.toString(BandData.bands[AppState.selectedOutput].highFreq) + "Hz");
                com.bumptech.glide.d_2.syncLinkedBands(6);
                owner.refresh();
                return;
        }
    }

    @Override
    public void onProgressChanged(HorizontalProgressSeekBar seekBar, int progress) {
        // Gain is stored as the raw progress in tenths. Progress 125 is stored as 125 and shown as
        // 12.5, and progress 0 is shown as 0.0.
        BandData.bands[AppState.selectedOutput].gain = progress;
        owner.gainLabel.setText(String.valueOf(progress / 10.0d));
        com.bumptech.glide.d_2.syncLinkedBands(7);
        owner.refresh();
    }
}
