/*
 * Receives the seek bar itself along with its new progress, so one listener can serve several
 * bars.
 */
package app.listener;

import CustomView.HorizontalProgressSeekBar;

/** Called by {@link HorizontalProgressSeekBar} when the user drags it. */
public interface SeekBarListener {
    void onProgressChanged(HorizontalProgressSeekBar seekBar, int progress);
}
