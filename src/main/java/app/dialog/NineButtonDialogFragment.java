/*
 * Shows a grid of nine group-control buttons from dialog_window_groupext and highlights the one at
 * BandData.equalizer.groupControlIndex. Each button is tagged with its index and gets
 * GridClickListener mode 1, which stores that tag as the new index. The back button gets mode 0,
 * which only cancels. Styling resets all nine buttons to the default look before the selected one
 * gets the primary background.
 */
package app.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import callbacks.ResetCallback;
import state.AppState;
import state.EqualizerSettings;
import bands.BandData;

public final class NineButtonDialogFragment extends DialogFragment {
   public final Button[] buttons;
   /**
    * Set by the opener after show. GridClickListener saves a pick only when this is non-null.
    */
   public ResetCallback callback;

   public NineButtonDialogFragment() {
      this.buttons = new Button[9];
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
      this.getDialog().requestWindowFeature(1);
      View root = inflater.inflate(R.layout.dialog_window_groupext, container, false);
      this.buttons[0] = (Button)root.findViewById(R.id.GrpControl_button0);
      this.buttons[1] = (Button)root.findViewById(R.id.GrpControl_button1);
      this.buttons[2] = (Button)root.findViewById(R.id.GrpControl_button2);
      this.buttons[3] = (Button)root.findViewById(R.id.GrpControl_button3);
      this.buttons[4] = (Button)root.findViewById(R.id.GrpControl_button4);
      this.buttons[5] = (Button)root.findViewById(R.id.GrpControl_button5);
      this.buttons[6] = (Button)root.findViewById(R.id.GrpControl_button6);
      this.buttons[7] = (Button)root.findViewById(R.id.GrpControl_button7);
      this.buttons[8] = (Button)root.findViewById(R.id.GrpControl_button8);
      ((Button)root.findViewById(R.id.grp_back_butt)).setOnClickListener(new GridClickListener(this, 0));

      int i;
      for(i = 0; i < this.buttons.length; ++i) {
         this.buttons[i].setTag(i);
         this.buttons[i].setOnClickListener(new GridClickListener(this, 1));
      }

      for(i = 0; i < this.buttons.length; ++i) {
         this.buttons[i].setTextColor(this.getResources().getColor(R.color.text_white));
         this.buttons[i].setBackgroundResource(R.drawable.button_groupdeel_back);
      }

      // Clamp the stored selection to the last button
      EqualizerSettings settings = BandData.equalizer;
      // Only values above the range are clamped, so the stored index must not be negative. For
      // example, 12 becomes 8.
      if (settings.groupControlIndex >= this.buttons.length) {
         settings.groupControlIndex = this.buttons.length - 1;
      }

      // The clamp writes back into the shared settings, so the stored index itself changes, not
      // just what is displayed.
      this.buttons[settings.groupControlIndex].setBackgroundResource(R.drawable.button_pirmary_back);

      return root;
   }
}
