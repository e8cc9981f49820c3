/*
 * Serves both as the power-time seek bar listener and as the repeat action for held step buttons.
 * onRepeat steps up in mode 1 and down in any other mode. onProgressChanged ignores the mode,
 * copies progress into powerTime and refreshes the label.
 */
package app.dialog;

import CustomView.HorizontalProgressSeekBar;

import app.listener.ActionListener;
import app.listener.SeekBarListener;
import state.AppState;
import bands.BandData;

public final class PowerTimeSeekListener implements SeekBarListener, ActionListener {
   public final int mode;
   public final PowerTimeDialogFragment owner;

   public PowerTimeSeekListener(PowerTimeDialogFragment owner, int mode) {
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
      // Unlike adjustValue, this applies no clamp, so the stored value follows whatever progress
      // the bar reports.
      BandData.equalizer.powerTime = progress;
      owner.updateValueLabel();
   }
}
