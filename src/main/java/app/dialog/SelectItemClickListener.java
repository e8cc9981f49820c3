/*
 * Handles ButtonGridDialogFragment clicks. Mode 0 only cancels the dialog. Any other mode first
 * stores the clicked button's tag (0 to 6) in BandData.equalizer.editGroupIndex, but only when the
 * owner's callback is non-null, and then cancels.
 */
package app.dialog;

import android.view.View;

import state.AppState;
import bands.BandData;

public final class SelectItemClickListener implements View.OnClickListener {
   public final int mode;
   public final ButtonGridDialogFragment owner;

   public SelectItemClickListener(ButtonGridDialogFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            owner.getDialog().cancel();
            break;
         default:
            if (owner.callback != null) {
               int value = (Integer)view.getTag();
               BandData.equalizer.editGroupIndex = value;
            }
            owner.getDialog().cancel();
      }

   }
}
