/*
 * Dispatches clicks on the sound settings screen by an action code fixed at construction. Some
 * cases flip the enabled flag and others step gain or volume through SoundSettingsFragment. The
 * rest open the noise type, input source or user group dialog. The two picker dialogs are created
 * once and kept on the fragment, given the current value under "ST_DataOPT", and handed a
 * SettingsChangeListener for the result.
 */
package app.equalizer;

import android.os.Bundle;
import android.view.View;

import app.dialog.NoiseDialog;
import app.dialog.OptionPickerDialog;
import app.dialog.UserGroupDialog;
import config.AppConfig;
import state.AppState;
import state.EqualizerSettings;
import bands.BandData;

public final class SettingsClickListener implements View.OnClickListener {
   public final int action;
   public final SoundSettingsFragment owner;
   

   public SettingsClickListener(SoundSettingsFragment owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      // Codes 0 and 7 run the same toggle; the mode image uses 0 and the mode layout uses 7.
      switch(this.action) {
      case 0:
         SoundSettingsFragment modeFragment = this.owner;
         modeFragment.getClass();
         EqualizerSettings modeSettings = BandData.equalizer;
         // Any enabled value other than 1 becomes 1, and 1 becomes 0.
         if(modeSettings.enabled == 1) {
            modeSettings.enabled = 0;
         } else {
            modeSettings.enabled = 1;
         }

         // Marks the settings as changed and zeroes their version, as the volume path does with
         // its own pair of fields.
         AppConfig.settingsChanged = true;
         AppConfig.settingsVersion = 0;
         modeFragment.refreshMode(modeSettings.enabled);
         return;
      case 1:
         this.owner.adjustGain(true);
         return;
      case 2:
         this.owner.adjustGain(false);
         return;
      case 3:
         this.owner.adjustVolume(true);
         return;
      case 4:
         this.owner.adjustVolume(false);
         return;
      case 5:
         SoundSettingsFragment groupFragment = this.owner;
         groupFragment.getClass();
         // The tag is the preset index 1..6 set in SoundSettingsFragment.onCreateView, stored in
         // AppState.userGroupTag before the dialog opens. A view without an Integer tag throws
         // here.
         AppState.userGroupTag = (Integer) view.getTag();//获得当前tag
         UserGroupDialog userGroupDialog = new UserGroupDialog();//弹出界面 选择用户组
         userGroupDialog.show(groupFragment.requireActivity().getFragmentManager(), "userGroupDialogFragment");
         break;
      case 6:
         SoundSettingsFragment noiseFragment = this.owner;
         noiseFragment.getClass();
         Bundle noiseArguments = new Bundle();
         noiseArguments.putInt("ST_DataOPT", BandData.equalizer.noiseType);
         // The dialog is kept and reused. Arguments are set and show is called only while it is
         // not already added, so repeated clicks do not add it twice.
         if(noiseFragment.noiseDialog == null) {
            noiseFragment.noiseDialog = new NoiseDialog();
         }

         if(!noiseFragment.noiseDialog.isAdded()) {
            noiseFragment.noiseDialog.setArguments(noiseArguments);
            noiseFragment.noiseDialog.show(noiseFragment.requireActivity().getFragmentManager(), "noisedialog");
         }

         // The listener is replaced on every click, even when the dialog was already showing. Code
         // 3 leads to onNoiseSelected.
         noiseFragment.noiseDialog.listener = new SettingsChangeListener(noiseFragment, 3);
         return;
      case 7:
         SoundSettingsFragment layoutFragment = this.owner;
         layoutFragment.getClass();
         EqualizerSettings layoutSettings = BandData.equalizer;
         if(layoutSettings.enabled == 1) {
            layoutSettings.enabled = 0;
         } else {
            layoutSettings.enabled = 1;
         }

         AppConfig.settingsChanged = true;
         AppConfig.settingsVersion = 0;
         layoutFragment.refreshMode(layoutSettings.enabled);
         return;
      default:
         // The default case, reached by the effect button's code 8, opens the input source picker
         // with the current option passed in.
         SoundSettingsFragment optionFragment = this.owner;
         optionFragment.getClass();
         Bundle optionArguments = new Bundle();
         optionArguments.putInt("ST_DataOPT", BandData.equalizer.option);
         if(optionFragment.inputSourceDialog == null) {
            optionFragment.inputSourceDialog = new OptionPickerDialog();
         }

         if(!optionFragment.inputSourceDialog.isAdded()) {
            optionFragment.inputSourceDialog.setArguments(optionArguments);
            optionFragment.inputSourceDialog.show(optionFragment.requireActivity().getFragmentManager(), "inputSourceSelectDialogFragment");
         }

         // Attached on every click, the same way as the noise dialog listener.
         optionFragment.inputSourceDialog.listener = new SettingsChangeListener(optionFragment, 4);
      }

   }
}
