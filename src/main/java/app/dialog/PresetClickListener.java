package app.dialog;

import data.AppState;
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
                    switch (AppState.currentChannel) {
                        case 0:
                            config.AppState.settings.channel1Effect = tag;
                            break;
                        case 1:
                            config.AppState.settings.channel2Effect = tag;
                            break;
                        case 2:
                            config.AppState.settings.channel3Effect = tag;
                            break;
                        case 3:
                            config.AppState.settings.channel4Effect = tag;
                            break;
                        case 4:
                            config.AppState.settings.channel5Effect = tag;
                            break;
                        case 5:
                            config.AppState.settings.channel6Effect = tag;
                            break;
                        case 6:
                            config.AppState.settings.channel7Effect = tag;
                            break;
                        case 7:
                            config.AppState.settings.channel8Effect = tag;
                            break;
                        case 8:
                            config.AppState.settings.channel9Effect = tag;
                            break;
                        case 9:
                            config.AppState.settings.channel10Effect = tag;
                            break;
                        case 10:
                            config.AppState.settings.channel11Effect = tag;
                            break;
                        case 11:
                            config.AppState.settings.channel12Effect = tag;
                            break;
                        case 12:
                            config.AppState.settings.channel13Effect = tag;
                            break;
                        case 13:
                            config.AppState.settings.channel14Effect = tag;
                            break;
                        case 14:
                            config.AppState.settings.channel15Effect = tag;
                            break;
                        case 15:
                            config.AppState.settings.channel16Effect = tag;
                            break;
                        case 16:
                            config.AppState.settings.channel17Effect = tag;
                            break;
                        case 17:
                            config.AppState.settings.channel18Effect = tag;
                            break;
                    }

                    // Save after the field is written so the stored settings include the new
                    // effect before the UI is refreshed from them.
                    SettingsSaver.save();
                    dialog.owner.applyButton.setText(d_2.j(dialog.owner.appContext, d_2.k(AppState.currentChannel)));
                    d_2.p(AppState.currentChannel);
                    d_2.q(AppState.currentChannel);
                    dialog.owner.refresh();
                }
                owner.getDialog().cancel();
        }
    }
}
