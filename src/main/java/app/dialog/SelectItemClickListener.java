package app.dialog;

import activity.main.homeScreenActivity;

import android.view.View;
import android.widget.Button;

import state.AppState;
import bands.BandData;

/**
 * Mode 0 is the back button; any other mode is a grid button carrying its index as tag.
 */
public final class SelectItemClickListener implements View.OnClickListener {
   public final int mode;
   public final ButtonGridDialogFragment owner;

   public SelectItemClickListener(ButtonGridDialogFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      ButtonGridDialogFragment owner = this.owner;
      switch (this.mode) {
         case 0:
            owner.getDialog().cancel();
            break;
         default:
            if (owner.callback != null) {
               // The tag is the index 0 to 6 set by ButtonGridDialogFragment; a view without an
               // Integer tag would throw here.
               int value = (Integer)view.getTag();
               Button btn = homeScreenActivity.bluetoothButton;
               BandData.equalizer.editGroupIndex = value;
            }
            // Closes whether or not a callback is set.
            owner.getDialog().cancel();
      }

   }
}
