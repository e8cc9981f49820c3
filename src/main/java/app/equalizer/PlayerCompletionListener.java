/*
 * Receives repeat callbacks from the held seek buttons. Each repeat sets the owner's seeking flag,
 * so the next click is swallowed, and sends command 160 with 6 for action 0 or 5 for any other
 * action.
 */
package app.equalizer;

import app.listener.ActionListener;

import com.bumptech.glide.c_2;

public final class PlayerCompletionListener implements ActionListener {
   public final int action;
   public final PlayerFragment owner;

   public PlayerCompletionListener(PlayerFragment owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onRepeat() {
      switch(this.action) {
      case 0:
         this.owner.seeking = true;
         c_2.sendPlayerCommand(160, 6);
         return;
      default:
         this.owner.seeking = true;
         c_2.sendPlayerCommand(160, 5);
      }
   }
}
