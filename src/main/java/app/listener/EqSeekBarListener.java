/*
 * Listener for the HorizontalProgressSeekBar controls of delayGroupLinkActivity. A progress change
 * writes the new delay to the channel named by the bar's tag. onRepeat re-runs updateLink, with
 * mode 1 passing false and other modes passing true.
 */
package app.listener;

import CustomView.HorizontalProgressSeekBar;

import activity.delayGroupLinkActivity;

import state.AppState;
import bands.BandData;


public final class EqSeekBarListener implements SeekBarListener, ActionListener {
    public final int mode;
    public final delayGroupLinkActivity activity;

    public EqSeekBarListener(delayGroupLinkActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onRepeat() {
        delayGroupLinkActivity owner = this.activity;
        switch (mode) {
            case 1: {
                owner.updateLink(false);
                return;
            }
            default: {
                owner.updateLink(true);
                return;
            }
        }
    }

    @Override
    public void onProgressChanged(HorizontalProgressSeekBar seekBar, int progress) {
        delayGroupLinkActivity owner = this.activity;
        int index = ((Integer) seekBar.getTag()).intValue();
        AppState.selectedOutput = index;
        // The delay is stored before moveLinkedDelays runs and before refreshViews redraws, so
        // both see the new value; mode plays no part here.
        BandData.bands[index].delay = progress;
        com.bumptech.glide.d_2.moveLinkedDelays();
        owner.refreshViews();
    }
}
