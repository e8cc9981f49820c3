/*
 * Serves the mixer's seek bars and held minus and plus buttons for a MixerFragment. A progress
 * change writes the new level for the bar's tagged input on AppState.selectedOutput and redraws
 * all rows. A repeat steps AppState.selectedInput down when mode is 1 and up for any other mode.
 */
package app.equalizer;

import state.AppState;

import app.listener.SeekBarListener;
import app.listener.ActionListener;

import CustomView.HorizontalProgressSeekBar;

public final class MixerSeekListener
implements SeekBarListener,
ActionListener {
    public final int mode;
    public final MixerFragment owner;

    public MixerSeekListener(MixerFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(HorizontalProgressSeekBar seekBar, int progress) {
        int input = (Integer)seekBar.getTag();
        MixerFragment.setValue(AppState.selectedOutput, progress, input);
        owner.refreshValues();
    }

    @Override
    public final void onRepeat() {
        int mode = this.mode;
        if (mode != 1) {
            owner.stepValue(AppState.selectedInput, true);
            return;
        }
        owner.stepValue(AppState.selectedInput, false);
    }
}
