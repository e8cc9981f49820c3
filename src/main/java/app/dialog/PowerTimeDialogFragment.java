/*
 * Edits BandData.equalizer.powerTime, kept between 0 and 30, through a PowerTimeItem that holds a
 * seek bar, a value label and two LongClickButtons. Single clicks go to PowerTimeClickListener,
 * and held presses repeat through PowerTimeSeekListener at AppState.longClickInterval. Both paths
 * end in adjustValue, while dragging the bar writes the value directly. Every path refreshes the
 * label through updateValueLabel.
 */
package app.dialog;

import CustomView.LongClickButton;

import Item.PowerTimeItem;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import state.AppState;
import state.EqualizerSettings;
import bands.BandData;

public final class PowerTimeDialogFragment extends DialogFragment {
   public PowerTimeItem item;

   public PowerTimeDialogFragment() {
   }

   public PowerTimeDialogFragment(int i) {
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.getDialog().requestWindowFeature(1);
      this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
      View root = inflater.inflate(R.layout.dialog_window_powertime, container, false);
      this.item = (PowerTimeItem) root.findViewById(R.id.items_powertime);
      // A maximum of 30 matches the upper clamp in adjustValue.
      this.item.seekBar.setProgressMax(30);
      this.item.lineView.setBackgroundResource(R.color.line_cut);
      this.item.seekBar.setOnSeekBarChangeListener(new PowerTimeSeekListener(this, 0));
      LongClickButton addButton = this.item.addButton;
      PowerTimeSeekListener addRepeat = new PowerTimeSeekListener(this, 1);
      long interval = AppState.longClickInterval;
      addButton.repeatListener = addRepeat;
      // Both step buttons repeat at the same AppState.longClickInterval, read once here.
      addButton.repeatInterval = interval;
      addButton.setOnClickListener(new PowerTimeClickListener(this, 0));
      LongClickButton subButton = this.item.subButton;
      subButton.repeatListener = new PowerTimeSeekListener(this, 2);
      subButton.repeatInterval = interval;
      subButton.setOnClickListener(new PowerTimeClickListener(this, 1));
      this.updateValueLabel();
      this.item.seekBar.setProgress(BandData.equalizer.powerTime);
      return root;
   }

   /**
    * The label shows the stored value minus 50. For example, 30 displays -20 and 0 displays -50.
    */
   public final void updateValueLabel() {
      this.item.valueText.setText(String.valueOf(BandData.equalizer.powerTime - 50));
   }

   /**
    * Steps by one and clamps to 0 to 30: 30 stays at 30 on increase and 0 stays at 0 on decrease.
    * The result is written back, the bar is moved, and the label is refreshed.
    */
   public final void adjustValue(boolean isIncrease) {
      EqualizerSettings state = BandData.equalizer;
      int val = state.powerTime;
      if (isIncrease) {
         ++val;
         if (val > 30) {
            val = 30;
         }
      } else {
         --val;
         if (val < 0) {
            val = 0;
         }
      }

      state.powerTime = val;
      this.item.seekBar.setProgress(val);
      this.updateValueLabel();
   }
}
