/*
 * Serves both as the progress bar's change listener and as the repeat action for the held step
 * buttons. onRepeat calls owner.adjustValue, stepping up in mode 1 and down in any other mode.
 * onProgressChanged ignores the mode and copies the bar position into both the label and
 * progressValue.
 */
package app.dialog;

import CustomView.HorizontalProgressSeekBar;

import app.listener.ActionListener;
import app.listener.SeekBarListener;
import state.AppState;
import bands.BandData;

public final class ProgressSeekListener implements SeekBarListener, ActionListener {
   public final int mode;
   public final ProgressDialogFragment owner;

   public ProgressSeekListener(ProgressDialogFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public void onRepeat() {
      switch (this.mode) {
         case 1:
            this.owner.adjustValue(true);
            break;
         default:
            this.owner.adjustValue(false);
      }
   }

   @Override
   public void onProgressChanged(HorizontalProgressSeekBar seekBar, int progress) {
      // The label and the stored value follow the bar on every change.
      owner.valueText.setText(String.valueOf(progress));
      // No clamp is applied here, unlike adjustValue, so the stored value is exactly what the bar
      // reports.
      BandData.equalizer.progressValue = progress;
   }
}
