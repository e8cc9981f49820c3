/*
 * Turns dial, repeat and dialog callbacks from SoundSettingsFragment into changes to the shared
 * BandData, with an action code choosing the branch. Repeats step gain or volume through the
 * fragment's adjust methods. Dial moves write the value directly and update only the matching
 * label.
 */
package app.equalizer;

import app.dialog.ProgressListener;
import config.AppConfig;
import state.AppState;
import app.listener.ActionListener;
import app.listeners.ProgressChangeListener;
import bands.BandData;

public final class SettingsChangeListener implements ProgressChangeListener, ActionListener, ProgressListener {
   public final int action;
   public final SoundSettingsFragment owner;

   public SettingsChangeListener(SoundSettingsFragment owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onNoiseSelected(int noiseType) {
      SoundSettingsFragment fragment = this.owner;
      fragment.getClass();
      BandData.equalizer.noiseType = noiseType;
      fragment.refreshNoiseText();
   }

   @Override
   public final void onRepeat() {
      // 0 raises and 1 lowers gain, 5 raises volume, and every other code lowers volume.
      switch(this.action) {
      case 0:
         this.owner.adjustGain(true);
         return;
      case 1:
         this.owner.adjustGain(false);
         return;
      case 5:
         this.owner.adjustVolume(true);
         return;
      default:
         this.owner.adjustVolume(false);
      }
   }

   @Override
   public final void onValueChanged(int value) {
      switch(this.action) {
      case 2:
         SoundSettingsFragment volumeFragment = this.owner;
         volumeFragment.getClass();
         // Volume is shown in half units, so a dial value of 13 reads "6.5". The changed flag and
         // zeroed version are set the same way as in adjustVolume.
         BandData.equalizer.volume = value;
         AppConfig.equalizerChanged = true;
         AppConfig.equalizerVersion = 0;
         volumeFragment.volumeText.setText(String.valueOf((double)value / 2.0D));
         return;
      default:
         SoundSettingsFragment gainFragment = this.owner;
         gainFragment.getClass();
         // Every code except 2 lands here and writes the value to both bands 8 and 9, shown in
         // tenths: 125 reads "12.5".
         BandData.bands[8].gain = value;
         BandData.bands[9].gain = value;
         gainFragment.gainText.setText(String.valueOf((double)value / 10.0D));
      }
   }
}
