/*
 * Click handler for the power-time step buttons. Mode 0 calls adjustValue(true) to go up by one,
 * and any other mode calls adjustValue(false) to go down by one.
 */
package app.dialog;

import android.view.View;

public final class PowerTimeClickListener implements View.OnClickListener {
   public final int mode;
   public final PowerTimeDialogFragment owner;

   public PowerTimeClickListener(PowerTimeDialogFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            this.owner.adjustValue(true);
            break;
         default:
            this.owner.adjustValue(false);
      }

   }
}
