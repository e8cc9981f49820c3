/*
 * Edits BandData.equalizer.progressValue, kept between 0 and 100, with a seek bar, a value label,
 * a close button and two LongClickButtons. onCreateView finds the views, sets the bar range and
 * shows the stored value. It then wires the close button and single clicks to
 * ProgressDialogClickListener, and the bar and held-button repeats to ProgressSeekListener. The
 * click and repeat paths both end in adjustValue, which uses the bar and label fields assigned in
 * onCreateView.
 */
package app.dialog;

import CustomView.HorizontalProgressSeekBar;
import CustomView.LongClickButton;

import activity.main.homeScreenActivity;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import callbacks.ResetCallback;
import state.AppState;
import state.EqualizerSettings;
import bands.BandData;

public final class ProgressDialogFragment extends DialogFragment {
   public Button closeButton;
   public HorizontalProgressSeekBar progressBar;
   public TextView valueText;
   public LongClickButton decrementButton;
   public LongClickButton incrementButton;
   public ResetCallback callback;

   public ProgressDialogFragment() {
   }

   public ProgressDialogFragment(int i) {
   }

   /**
    * Steps by one and clamps to 0 to 100: 100 stays at 100 on increase, and 57 becomes 56 on
    * decrease. Unlike the power-time dialog, the label shows the raw value with no offset.
    */
   public final void adjustValue(boolean increase) {
      EqualizerSettings settings = BandData.equalizer;
      int value = settings.progressValue;
      
      if (increase) {
         value++;
         if (value > 100) {
            value = 100;
         }
      } else {
         value--;
         if (value < 0) {
            value = 0;
         }
      }
      
      settings.progressValue = value;
      this.progressBar.setProgress(value);
      this.valueText.setText(String.valueOf(value));
      
      if (this.callback != null) {
         Button h = homeScreenActivity.bluetoothButton;
         BandData.equalizer.progressValue = value;
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
      this.getDialog().requestWindowFeature(1);
      View root = inflater.inflate(R.layout.dialog_window_progress, container, false);
      
      this.decrementButton = root.findViewById(R.id.Decrement_btn);
      this.incrementButton = root.findViewById(R.id.Add_btn);
      this.closeButton = root.findViewById(R.id.dialog_close_btn);
      this.progressBar = root.findViewById(R.id.mProgressSeekBar);
      this.valueText = root.findViewById(R.id.progressValueText);
      
      // A maximum of 100 matches the clamp in adjustValue.
      this.progressBar.setProgressMax(100);
      // The label and the bar both start from the stored value, so reopening the dialog shows the
      // last saved setting.
      this.valueText.setText(String.valueOf(BandData.equalizer.progressValue));
      this.progressBar.setProgress(BandData.equalizer.progressValue);
      
      this.closeButton.setOnClickListener(new ProgressDialogClickListener(this, 0));
      this.progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this, 0));
      // Both buttons share one repeat interval from AppState.
      long interval = AppState.longClickInterval;
      // The repeat modes match the click modes: 2 steps down and 1 steps up. ProgressSeekListener
      // steps up only in mode 1.
      this.decrementButton.repeatListener = new ProgressSeekListener(this, 2);
      this.decrementButton.repeatInterval = interval;
      this.decrementButton.setOnClickListener(new ProgressDialogClickListener(this, 2));
      this.incrementButton.repeatListener = new ProgressSeekListener(this, 1);
      this.incrementButton.repeatInterval = interval;
      this.incrementButton.setOnClickListener(new ProgressDialogClickListener(this, 1));
      
      return root;
   }
}
