package app.equalizer;

import state.AppState;

import app.listener.SeekBarListener;
import app.listener.ActionListener;

import CustomView.HorizontalProgressSeekBar;

/**
 * Mode 0 instances serve the sliders. Modes 1 and 2 serve the held minus and plus buttons through
 * onRepeat.
 */
public final class MixerSeekListener
implements SeekBarListener,
ActionListener {
    public final int mode;
    public final MixerFragment owner;

    public MixerSeekListener(MixerFragment mixerFragment, int n) {
        this.mode = n;
        this.owner = mixerFragment;
    }

    @Override
    public final void onProgressChanged(HorizontalProgressSeekBar horizontalProgressSeekBar, int n) {
        MixerFragment mixerFragment = this.owner;
        mixerFragment.getClass();
        int n2 = (Integer)horizontalProgressSeekBar.getTag();
        // The slider's tag names the input. setValue takes (output, value, input), in that order.
        MixerFragment.setValue(AppState.selectedOutput, n, n2);
        mixerFragment.refreshValues();
    }

    @Override
    public final void onRepeat() {
        int n = this.mode;
        // Mode 1 steps down; any other mode steps up.
        if (n != 1) {
            MixerFragment mixerFragment = this.owner;
            mixerFragment.getClass();
            mixerFragment.stepValue(AppState.selectedInput, true);
            return;
        }
        MixerFragment mixerFragment = this.owner;
        mixerFragment.getClass();
        mixerFragment.stepValue(AppState.selectedInput, false);
    }
}
