package app.equalizer;

import CustomView.HorizontalProgressSeekBar;

import android.content.Intent;

import link.PacketQueue;
import app.dialog.ConfirmListener;
import app.dialog.SelectListener;
import app.listener.ActionListener;
import app.listener.SeekBarListener;
import bands.BandSettings;
import state.AppState;
import bands.BandData;

/**
 * This is the callback target for dialogs, long presses and the gain seek bar, and kind selects
 * the field. Each value path writes the selected band, updates its label, calls d_2.c with a
 * per-field code (phase 4, filterName 2, filterType 5, highFreq 3, lowFreq 6, gain 7), then
 * refreshes.
 */
public final class ValueChangeListener implements ActionListener, SeekBarListener, ConfirmListener, SelectListener {
    public final int kind;
    public final EqualizerFragment2 owner;

    public ValueChangeListener(EqualizerFragment2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onSelected(int value) {
        switch (this.kind) {
            case 4:
                EqualizerFragment2 equalizerFragment = this.owner;
                equalizerFragment.getClass();
                BandData.bands[AppState.selectedOutput].modeC = value;
                equalizerFragment.updateFilterLabels();
                com.bumptech.glide.d_2.syncLinkedBands(4);
                equalizerFragment.refresh();
                return;
            case 5:
                EqualizerFragment2 equalizerFragment2 = this.owner;
                equalizerFragment2.getClass();
                BandData.bands[AppState.selectedOutput].modeB = value;
                equalizerFragment2.updateTypeLabels();
                com.bumptech.glide.d_2.syncLinkedBands(2);
                equalizerFragment2.refresh();
                return;
            default:
                // Every kind other than 4 or 5 lands here and writes filterType.
                EqualizerFragment2 equalizerFragment3 = this.owner;
                equalizerFragment3.getClass();
                BandData.bands[AppState.selectedOutput].modeD = value;
                equalizerFragment3.updateFilterLabels();
                com.bumptech.glide.d_2.syncLinkedBands(5);
                equalizerFragment3.refresh();
                return;
        }
    }

    /**
     * Nothing changes unless confirmed. Index 0 passes TRUE and every other index passes FALSE.
     */
    public void onToggle(int selectedIndex, boolean confirmed) {
        EqualizerFragment2 equalizerFragment4 = this.owner;
        equalizerFragment4.getClass();
        if (confirmed) {
            boolean wasDirty = AppState.dirty;
            if (selectedIndex == 0) {
                com.bumptech.glide.d_2.applyDefaultSettings(Boolean.TRUE);
            } else {
                com.bumptech.glide.d_2.applyDefaultSettings(Boolean.FALSE);
            }
            equalizerFragment4.updateBypassState(false);
            equalizerFragment4.refresh();
            // The dirty flag and broadcast happen only while PacketQueue.connected is set.
            if (PacketQueue.connected) {
                AppState.dirty = true;
                com.bumptech.glide.c_2.syncSettings(true);
                Intent intent = new Intent();
                intent.setAction("freshen_BroadcastReceiver");
                intent.putExtra("notify", 0);
                equalizerFragment4.appContext.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onRepeat() {
        // Kind 0 is the gain-down long press. Any other kind, including 9 for gain-up, increments.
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
        switch (this.kind) {
            // Only kind 7 writes highFreq. Every other kind writes lowFreq.
            case 7:
                EqualizerFragment2 equalizerFragment = this.owner;
                equalizerFragment.getClass();
                BandSettings[] bandArr = BandData.bands;
                bandArr[AppState.selectedOutput].lowFreq = frequency;
                equalizerFragment.freqHighButton.setText(Integer.toString(bandArr[AppState.selectedOutput].lowFreq) + "Hz");
                com.bumptech.glide.d_2.syncLinkedBands(3);
                equalizerFragment.refresh();
                return;
            default:
                EqualizerFragment2 equalizerFragment2 = this.owner;
                equalizerFragment2.getClass();
                BandSettings[] bandArr2 = BandData.bands;
                bandArr2[AppState.selectedOutput].highFreq = frequency;
                equalizerFragment2.freqLowButton.setText(Integer.toString(bandArr2[AppState.selectedOutput].highFreq) + "Hz");
                com.bumptech.glide.d_2.syncLinkedBands(6);
                equalizerFragment2.refresh();
                return;
        }
    }

    @Override
    public void onProgressChanged(HorizontalProgressSeekBar seekBar, int progress) {
        EqualizerFragment2 equalizerFragment = this.owner;
        equalizerFragment.getClass();
        BandData.bands[AppState.selectedOutput].gain = progress;
        // Progress is in tenths, so 125 shows as "12.5".
        equalizerFragment.gainLabel.setText(String.valueOf(progress / 10.0d));
        com.bumptech.glide.d_2.syncLinkedBands(7);
        equalizerFragment.refresh();
    }
}
