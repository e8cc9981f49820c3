/*
 * Shows a dialog of seven group buttons and highlights the one whose index comes from the
 * "ST_DataOPT" argument. onCreateView fills the buttons array and tags each button with its index
 * so that SelectItemClickListener can read it back. The back button gets listener mode 0 and the
 * group buttons get mode 1. All buttons then get white text and the default background before the
 * selected one gets the primary background. The fragment needs arguments holding "ST_DataOPT" with
 * a value from 0 to 6, because that value indexes the array directly.
 */
package app.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import callbacks.ResetCallback;

public final class ButtonGridDialogFragment extends DialogFragment {
   public final Button[] buttons;
   public Activity activity;
   /**
    * Starts at 1, but onCreateView always overwrites it from the arguments before it is used.
    */
   public int selected;
   public ResetCallback callback;

   public ButtonGridDialogFragment() {
      this.buttons = new Button[7];
      this.selected = 1;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Window window = this.getDialog().getWindow();
      Button[] plArray = null;
      // A ColorDrawable of 0 is fully transparent, so only the inflated layout is drawn.
      window.setBackgroundDrawable(new ColorDrawable(0));
      this.selected = this.getArguments().getInt("ST_DataOPT");
      this.activity = this.getActivity();
      // Feature 1 is Window.FEATURE_NO_TITLE, which removes the dialog's title bar.
      this.getDialog().requestWindowFeature(1);
      View root = inflater.inflate(R.layout.dialog_window_group_edit, container, false);
      plArray = this.buttons;
      plArray[0] = (Button)root.findViewById(R.id.grp0_butt);
      plArray[1] = (Button)root.findViewById(R.id.grp1_butt);
      plArray[2] = (Button)root.findViewById(R.id.grp2_butt);
      plArray[3] = (Button)root.findViewById(R.id.grp3_butt);
      plArray[4] = (Button)root.findViewById(R.id.grp4_butt);
      plArray[5] = (Button)root.findViewById(R.id.grp5_butt);
      plArray[6] = (Button)root.findViewById(R.id.grp6_butt);
      ((Button)root.findViewById(R.id.grp_back_butt)).setOnClickListener(new SelectItemClickListener(this, 0));
      int i = 0;

      int j;
      // Each pass tags one button and attaches its listener. When i reaches the array length, the
      // styling pass runs and the method returns from inside the loop.
      while(true) {
         plArray = this.buttons;
         if (i >= plArray.length) {
            for(j = 0; j < this.buttons.length; ++j) {
               plArray[j].setTextColor(this.activity.getResources().getColor(R.color.text_white));
               this.buttons[j].setBackgroundResource(R.drawable.button_groupdeel_back);
            }

            // Runs after the reset pass, so exactly one button has the primary background. For
            // example, a selected value of 3 highlights grp3_butt.
            this.buttons[this.selected].setBackgroundResource(R.drawable.button_pirmary_back);
            return root;
         }

         plArray[i].setTag(i);
         this.buttons[i].setOnClickListener(new SelectItemClickListener(this, 1));
         ++i;
      }
   }
}
