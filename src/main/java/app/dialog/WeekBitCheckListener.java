/*
 * Keeps BandData.equalizer.weekdayMask in step with the weekday checkboxes, using the static
 * WeekdayDialogFragment.bits array as per-day storage. A change is applied only while the button
 * reports isPressed(). The checkbox's tag selects which bit changes, and the whole mask is then
 * rebuilt from bits 7 down to 0.
 */
package app.dialog;

import android.widget.CompoundButton;

import state.AppState;
import bands.BandData;

public final class WeekBitCheckListener implements CompoundButton.OnCheckedChangeListener {
   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      int checkboxIndex = (Integer)button.getTag();
      if (button.isPressed()) {
         int[] data = WeekdayDialogFragment.bits;
         if (isChecked) {
            data[checkboxIndex] = 1;
         } else {
            data[checkboxIndex] = 0;
         }

         // Rebuild the mask as a binary string, highest bit first
         String configData = "";

         // For example, with Sunday and Monday checked and every other bit 0, the string is
         // "00000011", which parses to 3. Bit 7 comes from the stored mask, so a bit 7 that is
         // already set is kept.
         for(int i = 7; i >= 0; --i) {
            configData = configData + data[i];
         }
         BandData.equalizer.weekdayMask = Integer.valueOf(configData, 2);
      }
   }
}
