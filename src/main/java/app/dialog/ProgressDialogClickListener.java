/*
 * Handles ProgressDialogFragment clicks. Mode 0 cancels the dialog, mode 1 steps the value up by
 * one, and any other mode steps it down by one.
 */
package app.dialog;

import android.view.View;

public final class ProgressDialogClickListener implements View.OnClickListener {
   public final int mode;
   public final ProgressDialogFragment owner;

   public ProgressDialogClickListener(ProgressDialogFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            this.owner.getDialog().cancel();
            break;
         case 1:
            this.owner.adjustValue(true);
            break;
         default:
            this.owner.adjustValue(false);
      }

   }
}
