/*
 * Shows seven weekday checkboxes, Sunday at index 0 through Saturday at index 6, and checks each
 * one from bit i of BandData.equalizer.weekdayMask. Each checkbox is tagged with its index and
 * gets a WeekBitCheckListener, which writes into the static bits array and rebuilds the mask. The
 * help icon gets ButtonClickListener mode 1. Because bits is static, every instance of this dialog
 * and the listener share it.
 */
package app.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import state.AppState;
import bands.BandData;

public final class WeekdayDialogFragment extends DialogFragment {
   public CheckBox[] checkBoxes = new CheckBox[7];
   /**
    * Holds 16 entries. onCreateView fills indexes 0 to 8, and the listener reads indexes 0 to 7.
    */
   public static final int[] bits = new int[16];
   public ImageView helpIcon;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
      this.getDialog().requestWindowFeature(1);
      View root = inflater.inflate(R.layout.dialog_window_week, container, false);
      this.checkBoxes = new CheckBox[7];
      this.checkBoxes[0] = (CheckBox)root.findViewById(R.id.Weekday_Sunday_checkBox);
      this.checkBoxes[1] = (CheckBox)root.findViewById(R.id.Weekday_Monday_checkBox);
      this.checkBoxes[2] = (CheckBox)root.findViewById(R.id.Weekday_Tuesday_checkBox);
      this.checkBoxes[3] = (CheckBox)root.findViewById(R.id.Weekday_Wednesday_checkBox);
      this.checkBoxes[4] = (CheckBox)root.findViewById(R.id.Weekday_Thursday_checkBox);
      this.checkBoxes[5] = (CheckBox)root.findViewById(R.id.Weekday_Friday_checkBox);
      this.checkBoxes[6] = (CheckBox)root.findViewById(R.id.Weekday_Saturday_checkBox);
      this.helpIcon = (ImageView)root.findViewById(R.id.dialog_Weekday_help);

      int i;
      int mask;
      for(i = 0; i < this.checkBoxes.length; ++i) {
         this.checkBoxes[i].setTag(i);
      }

      this.helpIcon.setOnClickListener(new ButtonClickListener(this, 1));

      for(i = 0; i < this.checkBoxes.length; ++i) {
         this.checkBoxes[i].setTag(i);
         // The listeners are attached before the initial setChecked calls below, so those calls
         // reach WeekBitCheckListener, which acts only when the button reports isPressed().
         this.checkBoxes[i].setOnCheckedChangeListener(new WeekBitCheckListener());
      }

      mask = BandData.equalizer.weekdayMask;

      // Split the stored mask into single bits
      for(i = 8; i >= 0; --i) {
         // For example, a mask of 5 (binary 101) gives bits[0] = 1 and bits[2] = 1, so Sunday and
         // Tuesday start checked.
         bits[i] = mask >>> i & 1;
      }

      for(i = 0; i < this.checkBoxes.length; ++i) {
         if (bits[i] == 0) {
            this.checkBoxes[i].setChecked(false);
         } else {
            this.checkBoxes[i].setChecked(true);
         }
      }

      return root;
   }
}
