/*
 * Handles clicks in NineButtonDialogFragment. Mode 0 only cancels the dialog. Any other mode first
 * stores the clicked button's index in BandData.equalizer.groupControlIndex, but only when the
 * owner has a callback, and then cancels.
 */
package app.dialog;

import android.view.View;

import state.AppState;
import bands.BandData;

public final class GridClickListener implements View.OnClickListener {
   public final int mode;
   public final NineButtonDialogFragment owner;

   public GridClickListener(NineButtonDialogFragment owner, int mode) {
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
               // The tag is the index from 0 to 8 that NineButtonDialogFragment set on each
               // button.
               int buttonIndex = (Integer)view.getTag();
               BandData.equalizer.groupControlIndex = buttonIndex;
            }

            owner.getDialog().cancel();
      }

   }
}
