package app.dialog;

import state.AppState;
import android.view.View;
import app.bitmap.SettingsSaver;
import app.equalizer.ToggleClickListener;
import com.bumptech.glide.d_2;

/**
 * Handles clicks in the preset picker. Mode 0 only closes the dialog. Any other mode stores the
 * clicked button's tag as the current channel's effect, then closes.
 */
public final class PresetClickListener implements View.OnClickListener {

    public final PresetPickerDialog owner;
    public final int mode;

    public PresetClickListener(PresetPickerDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0:
                owner.getDialog().cancel();
                return;
            default:
                // Without a callback nothing is stored, but the dialog still closes below.
                if (owner.callback != null) {
                    // The tag is the button index 0–26 set by PresetPickerDialog.
                    int tag = (Integer) v.getTag();
                    // callback.target must be a ToggleClickListener, or this cast throws.
                    ToggleClickListener dialog = (ToggleClickListener) owner.callback.target;
                    // Only channels 0–17 have an effect field. For any other channel no field
                    // changes, yet the save and refresh below still run.
                    switch (AppState.selectedChannel) {
                        case 0:
                            state.AppState.settings.channel1Effect = tag;
                            break;
                        case 1:
                            state.AppState.settings.channel2Effect = tag;
                            break;
                        case 2:
                            state.AppState.settings.channel3Effect = tag;
                            break;
                        case 3:
                            state.AppState.settings.channel4Effect = tag;
                            break;
                        case 4:
                            state.AppState.settings.channel5Effect = tag;
                            break;
                        case 5:
                            state.AppState.settings.channel6Effect = tag;
                            break;
                        case 6:
                            state.AppState.settings.channel7Effect = tag;
                            break;
                        case 7:
                            state.AppState.settings.channel8Effect = tag;
                            break;
                        case 8:
                            state.AppState.settings.channel9Effect = tag;
                            break;
                        case 9:
                            state.AppState.settings.channel10Effect = tag;
                            break;
                        case 10:
                            state.AppState.settings.channel11Effect = tag;
                            break;
                        case 11:
                            state.AppState.settings.channel12Effect = tag;
                            break;
                        case 12:
                            state.AppState.settings.channel13Effect = tag;
                            break;
                        case 13:
                            state.AppState.settings.channel14Effect = tag;
                            break;
                        case 14:
                            state.AppState.settings.channel15Effect = tag;
                            break;
                        case 15:
                            state.AppState.settings.channel16Effect = tag;
                            break;
                        case 16:
                            state.AppState.settings.channel17Effect = tag;
                            break;
                        case 17:
                            state.AppState.settings.channel18Effect = tag;
                            break;
                    }

                    // Save after the field is written so the stored settings include the new
                    // effect before the UI is refreshed from them.
                    SettingsSaver.save();
                    dialog.owner.applyButton.setText(d_2.getPresetName(dialog.owner.appContext, d_2.getSettingValue(AppState.selectedChannel)));
                    d_2.initBandDefaults(AppState.selectedChannel);
                    d_2.setBandDefaults(AppState.selectedChannel);
                    dialog.owner.refresh();
                }
                owner.getDialog().cancel();
        }
    }
}
