/*
 * A yes tap deletes a user group: it zeros that group's row in the equalizer preset table, fills
 * the static fields of c_2, calls its sendFrame(false) and then broadcasts a refresh. The callback
 * is only checked for null and never called, so it just decides whether the delete runs. Every
 * mode ends by cancelling the dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import state.AppState;
import bands.BandData;

/**
 * Mode 0 is the yes button of the group delete prompt; any other mode only closes it.
 */
public final class GroupDeleteClickListener implements View.OnClickListener {
   public final int mode;
   public final GroupDeleteDialogFragment owner;

   public GroupDeleteClickListener(GroupDeleteDialogFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            GroupDeleteDialogFragment fragment = this.owner;
            if (fragment.callback != null) {
               // Works on AppState.userGroupTag; UserGroupDialog.context must be set before a yes
               // tap, or the broadcast below throws.
               int groupIndex = AppState.userGroupTag;
               Context context = UserGroupDialog.context;

               // Clear the current group's flags and send the change
               for( int groupFlag = 0; groupFlag < 16; groupFlag++) {
                  // All 16 flag slots of that group's row are zeroed.
                  BandData.equalizer.presetNames[groupIndex][groupFlag] = 0;
               }

               // Every field is assigned before the call, so none keeps a value from an earlier
               // call.
               com.bumptech.glide.c_2.command = 0x00B3;
               com.bumptech.glide.c_2.n = 1;
               com.bumptech.glide.c_2.groupIndex = groupIndex;
               com.bumptech.glide.c_2.dataType = 4;
               com.bumptech.glide.c_2.parameter = 134;
               com.bumptech.glide.c_2.subIndex = 0;
               com.bumptech.glide.c_2.p = 0;
               com.bumptech.glide.c_2.q = 0;
               com.bumptech.glide.c_2.payloadLength = 16;
               // Runs only after every field above is set, and before the broadcast, so receivers
               // refresh after this call has returned.
               com.bumptech.glide.c_2.sendFrame(false);

               // Tells freshen_BroadcastReceiver listeners to refresh, with notify 1.
               Intent intent = new Intent();
               // Receivers must register for this exact action string; notify 1 is the only extra
               // sent with it.
               intent.setAction("freshen_BroadcastReceiver");
               intent.putExtra("notify", 1);
               context.sendBroadcast(intent);
            }

            // Closes whether or not a callback is set.
            this.owner.getDialog().cancel();
            break;
         default:
            this.owner.getDialog().cancel();
      }

   }
}
