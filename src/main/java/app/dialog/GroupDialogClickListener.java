/*
 * Routes the buttons of UserGroupDialog by mode. Mode 0 swaps the dialog for a
 * NineButtonDialogFragment, and any mode other than 0 or 1 swaps it for GroupDeleteDialogFragment.
 * Mode 1 applies the group in AppState.userGroupTag: it clears PacketQueue.queue, sends a sequence
 * of frames through c_2 and broadcasts two refresh notices. Every branch cancels the owning
 * dialog. c_2's static fields act as one shared frame description that is fully reassigned before
 * each sendFrame call, so each assignment block must stay ahead of its send.
 */
package app.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import callbacks.ResetCallback;
import state.AppState;
import link.PacketQueue;
import state.EqualizerSettings;
import bands.BandData;

public final class GroupDialogClickListener implements View.OnClickListener {
   public final int mode;
   public final UserGroupDialog owner;

   public GroupDialogClickListener(UserGroupDialog owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0: {
            UserGroupDialog dialog = this.owner;
            // The fragment is new, so isAdded() is false here and show always runs.
            dialog.groupDialog = new NineButtonDialogFragment();
            if (!dialog.groupDialog.isAdded()) {
               dialog.groupDialog.show(dialog.getActivity().getFragmentManager(), "userGroupDialogFragment");
            }

            // GridClickListener stores a grid choice only when callback is non-null, so this
            // assignment is what lets a pick be saved.
            ResetCallback callback = new ResetCallback(5);
            dialog.groupDialog.callback = callback;
            dialog.getDialog().cancel();
            break;
         }
         case 1: {
            DialogFragment fragment = this.owner;

            EqualizerSettings saveSetting = BandData.equalizer;
            // The chosen group is written into userGroupIndex and reused below as groupIndex for
            // the per-group frames.
            int groupIndex = AppState.userGroupTag;
            saveSetting.userGroupIndex = groupIndex;
            Context context = UserGroupDialog.context;
            // Drops any pending packets and raises AppState.queueReset before the new frames are
            // sent.
            PacketQueue.queue.clear();
            AppState.queueReset = true;
            // syncedSettings takes the current source, volume, output, phase and loudness values,
            // but subVolume is set to 0.
            EqualizerSettings newSetting = AppState.syncedSettings;
            newSetting.source = saveSetting.source;
            newSetting.sourceOption = saveSetting.sourceOption;
            newSetting.volume = saveSetting.volume;
            newSetting.outputMode = saveSetting.outputMode;
            // subVolume is zeroed for this first send only; the final send restores it from the
            // settings.
            newSetting.subVolume = 0;
            newSetting.phaseMode = saveSetting.phaseMode;
            newSetting.loudnessMode = saveSetting.loudnessMode;

            // First frame: command 0x00B3 with groupIndex 0, dataType 4, parameter 144 and
            // payloadLength 8.
            com.bumptech.glide.c_2.command = 0x00B3;
            com.bumptech.glide.c_2.n = 1;
            com.bumptech.glide.c_2.groupIndex = 0;
            com.bumptech.glide.c_2.dataType = 4;
            com.bumptech.glide.c_2.parameter = 144;
            com.bumptech.glide.c_2.subIndex = 0;
            com.bumptech.glide.c_2.p = 0;
            com.bumptech.glide.c_2.q = 0;
            com.bumptech.glide.c_2.payloadLength = 8;
            com.bumptech.glide.c_2.sendFrame(false);

            // Twelve sends for parameter 0 to 11 with dataType 3, then twelve more with dataType 2, all for the current
            // group.
            for(int i = 0; i < 12; i++) {
               com.bumptech.glide.c_2.command = 0x00B4;
               com.bumptech.glide.c_2.n = 1;
               // Unlike the 0x00B3 frames, these carry the chosen group. For example, userGroupTag
               // 2 produces 24 frames with groupIndex 2 and parameters 0 to 11, sent twice.
               com.bumptech.glide.c_2.groupIndex = groupIndex;
               com.bumptech.glide.c_2.dataType = 3;
               com.bumptech.glide.c_2.parameter = i;
               com.bumptech.glide.c_2.subIndex = 0;
               com.bumptech.glide.c_2.p = 0;
               com.bumptech.glide.c_2.q = 0;
               com.bumptech.glide.c_2.payloadLength = 0;
               com.bumptech.glide.c_2.sendFrame(false);
            }

            for(int i = 0; i < 12; i++) {
               com.bumptech.glide.c_2.command = 0x00B4;
               com.bumptech.glide.c_2.n = 1;
               com.bumptech.glide.c_2.groupIndex = groupIndex;
               com.bumptech.glide.c_2.dataType = 2;
               com.bumptech.glide.c_2.parameter = i;
               com.bumptech.glide.c_2.subIndex = 0;
               com.bumptech.glide.c_2.p = 0;
               com.bumptech.glide.c_2.q = 0;
               com.bumptech.glide.c_2.payloadLength = 0;
               com.bumptech.glide.c_2.sendFrame(false);
            }
            // syncedSettings is refilled from BandData.equalizer, this time including subVolume,
            // so the last frame carries the real value.
            EqualizerSettings retData = AppState.syncedSettings;
            EqualizerSettings current = BandData.equalizer;
            retData.source = current.source;
            retData.sourceOption = current.sourceOption;
            retData.volume = current.volume;
            retData.outputMode = current.outputMode;
            retData.subVolume = current.subVolume;
            retData.phaseMode = current.phaseMode;
            retData.loudnessMode = current.loudnessMode;
            // Same field values as the first send (179 is 0x00B3, 0x90 is 144), but now with subVolume
            // taken from the settings.
            com.bumptech.glide.c_2.command = 179;
            com.bumptech.glide.c_2.n = 1;
            com.bumptech.glide.c_2.groupIndex = 0;
            com.bumptech.glide.c_2.dataType = 4;
            com.bumptech.glide.c_2.parameter = 0x90;
            com.bumptech.glide.c_2.subIndex = 0;
            com.bumptech.glide.c_2.p = 0;
            com.bumptech.glide.c_2.q = 0;
            com.bumptech.glide.c_2.payloadLength = 8;
            com.bumptech.glide.c_2.sendFrame(false);

            // Two broadcasts with the same action go out through UserGroupDialog's static context,
            // notify 0 first and then notify 1.
            Intent intent = new Intent();
            intent.setAction("freshen_BroadcastReceiver");
            intent.putExtra("notify", 0x00);
            context.sendBroadcast(intent);

            Intent intent2 = new Intent();
            intent2.setAction("freshen_BroadcastReceiver");
            intent2.putExtra("notify", 0x01);
            context.sendBroadcast(intent2);
            fragment.getDialog().cancel();
            break;
         }
         default: {
            UserGroupDialog dialog = this.owner;
            dialog.getDialog().cancel();
            // The owner is cancelled before the delete prompt is shown. The prompt's callback is
            // set after show is called.
            GroupDeleteDialogFragment deleteDialog = new GroupDeleteDialogFragment(0);
            deleteDialog.show(dialog.getActivity().getFragmentManager(), "userGroupDeleteDialogFragment");
            ResetCallback deleteCallback = new ResetCallback(5);
            deleteDialog.callback = deleteCallback;
         }
      }

   }
}
