/*
 * Connects a SliderDialog's seek bar and repeating step buttons to its value. A progress change is
 * converted according to the owner's mode, not this listener's mode. The result is stored in
 * owner.value, pushed to the owner's listener when one is set, and shown through updateValueText.
 * Repeat events step the value through adjustValue.
 */
package app.dialog;

import CustomView.HorizontalProgressSeekBar;
import state.BandFrequencies;
import app.listener.ActionListener;
import app.listener.SeekBarListener;

public final class ProgressStepListener implements SeekBarListener, ActionListener {

    public final SliderDialog owner;
    public final int mode;

    public ProgressStepListener(SliderDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public void onProgressChanged(HorizontalProgressSeekBar seekBar, int progress) {

        switch (owner.mode) {
            case 0:
                // Bandwidth runs opposite to progress against 0x123: progress 0 gives 291, and
                // progress 291 gives 0.
                owner.value = 0x123 - progress;
                if (owner.listener != null)
                    owner.listener.setBandwidth(owner.value);
                break;
            case 1:
                // progress indexes BandFrequencies.frequencies and the entry is truncated to int,
                // e.g. progress 3 sends frequencies[3] without its fraction.
                owner.value = (int) BandFrequencies.frequencies[progress];

                if (owner.listener != null)
                    owner.listener.setFrequency(owner.value);

                break;
            case 2:
                owner.value = progress;
                if (owner.listener != null)
                    owner.listener.setGain(owner.value);
                break;
        }

        // Runs for every owner mode; a mode with no case keeps the previous value and redisplays
        // it.
        owner.updateValueText(owner.value);
    }

    @Override
    public void onRepeat() {

        // Here this listener's own mode sets the direction: 1 steps up, and anything else steps
        // down.
        switch (mode) {
            case 1:
                owner.adjustValue(true);
                break;
            default:
                owner.adjustValue(false);
                break;
        }
    }

}
