/*
 * Routes clicks on the player screen's controls to actions chosen by an action code fixed at
 * construction, so one class serves every button PlayerFragment wires up. Most cases change the
 * shared AppState.player fields, pass a code and value to c_2.sendPlayerCommand, then refresh the
 * owner's icons. The seek cases first check the owner's seeking flag, which
 * PlayerCompletionListener sets while a held button repeats.
 */
package app.equalizer;

import android.content.Intent;
import android.view.View;

import app.dialog.ResetDialog;
import callbacks.ResetCallback;
import state.AppState;
import state.PlayerState;

import com.bumptech.glide.c_2;

public final class PlayerClickListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick. Codes 0 to 5 have their own cases, and any other value, such
    * as the 6 given to the previous button, opens the reset dialog.
    */
   public final int action;
   public final PlayerFragment owner;
   

   public PlayerClickListener(PlayerFragment owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         PlayerFragment modeFragment = this.owner;//播放模式切换
         modeFragment.getClass();
         PlayerState modePlayer = AppState.player;
         // Cycles the mode 1→2→3→4→1. A value outside 1..4 is left unchanged but is still sent and
         // redrawn.
         switch(modePlayer.playMode) {
         case 1:
            modePlayer.playMode = 2;
            break;
         case 2:
            modePlayer.playMode = 3;
            break;
         case 3:
            modePlayer.playMode = 4;
            break;
         case 4:
            modePlayer.playMode = 1;
            break;
         default:
        
         }

         c_2.sendPlayerCommand(163, modePlayer.playMode);
         modeFragment.refreshModeIcon();
         return;
      case 1:
         PlayerFragment loopFragment = this.owner;
         loopFragment.getClass();
         PlayerState loopPlayer = AppState.player;
         // Any loop value other than 0 becomes 0, so only 0 turns into 1.
         if(loopPlayer.loop == 0) {
            loopPlayer.loop = 1;
         } else {
            loopPlayer.loop = 0;
         }

         c_2.sendPlayerCommand(162, 2);
         if(AppState.player.loop == 1) {
            loopFragment.playButton.setImageResource(2131558458);
         } else {
            loopFragment.playButton.setImageResource(2131558455);
         }
         return;
      case 2:
         PlayerFragment forwardFragment = this.owner;
         // If a repeat has set seeking, this click only clears the flag and sends nothing.
         // Otherwise it sends code 160 with value 1.
         if(forwardFragment.seeking) {
            forwardFragment.seeking = false;
            return;
         }

         c_2.sendPlayerCommand(160, 1);
         return;
      case 3:
         if(owner.seeking) {
            owner.seeking = false;
            return;
         }

         c_2.sendPlayerCommand(160, 1);
         return;
      case 4:
         PlayerFragment rewindFragment = this.owner;
         if(rewindFragment.seeking) {
            rewindFragment.seeking = false;
            return;
         }

         // Same pattern as the forward cases, but the value sent is 2.
         c_2.sendPlayerCommand(160, 2);
         return;
      case 5:
         PlayerFragment broadcastFragment = this.owner;
         broadcastFragment.getClass();
         // Broadcasts this action with notify set to 9, using the fragment's stored application
         // context.
         Intent intent = new Intent();
         intent.setAction("freshen_BroadcastReceiver");
         intent.putExtra("notify", 9);
         broadcastFragment.context.sendBroadcast(intent);
         return;
      default:
         PlayerFragment resetFragment = this.owner;
         resetFragment.getClass();
         ResetDialog resetDialog = new ResetDialog();
         resetDialog.show(resetFragment.requireActivity().getFragmentManager(), "resetDialogFragment");
         // The callback is attached after show has been called; it is a ResetCallback built with
         // 1.
         resetDialog.callback = new ResetCallback(1);
      }

   }
}
