/*
 * Click handler for PresetPickerDialog. Mode 0 only cancels the dialog. Any other mode, when the
 * dialog has a callback, stores the clicked button's tag as the speaker type of the selected
 * output. It then saves settings, updates the opening screen's apply-button label and band
 * defaults through d_2, and cancels the dialog. Without a callback, it only cancels.
 */
package app.dialog;

import state.AppState;
import android.view.View;
import app.bitmap.SettingsSaver;
import app.equalizer.ToggleClickListener;
import com.bumptech.glide.d_2;
import bands.BandData;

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
                if (owner.callback != null) {
                    // The tag is the button index 0..26 set by PresetPickerDialog; a clicked view
                    // without an Integer tag would throw here.
                    int tag = (Integer) v.getTag();
                    // The callback's target is cast to ToggleClickListener, so the picker must be
                    // opened with a callback whose target is of that type, or this throws
                    // ClassCastException.
                    ToggleClickListener toggleListener = (ToggleClickListener) owner.callback.target;
                    // Outputs 0..17 map one-to-one to speakerType1..speakerType18, e.g.
                    // selectedOutput 4 writes speakerType5. For any other output, no field is
                    // written, but the save and refresh below still run.
                    switch (AppState.selectedOutput) {
                        case 0:
                            bands.BandData.equalizer.speakerType1 = tag;
                            break;
                        case 1:
                            bands.BandData.equalizer.speakerType2 = tag;
                            break;
                        case 2:
                            bands.BandData.equalizer.speakerType3 = tag;
                            break;
                        case 3:
                            bands.BandData.equalizer.speakerType4 = tag;
                            break;
                        case 4:
                            bands.BandData.equalizer.speakerType5 = tag;
                            break;
                        case 5:
                            bands.BandData.equalizer.speakerType6 = tag;
                            break;
                        case 6:
                            bands.BandData.equalizer.speakerType7 = tag;
                            break;
                        case 7:
                            bands.BandData.equalizer.speakerType8 = tag;
                            break;
                        case 8:
                            bands.BandData.equalizer.speakerType9 = tag;
                            break;
                        case 9:
                            bands.BandData.equalizer.speakerType10 = tag;
                            break;
                        case 10:
                            bands.BandData.equalizer.speakerType11 = tag;
                            break;
                        case 11:
                            bands.BandData.equalizer.speakerType12 = tag;
                            break;
                        case 12:
                            bands.BandData.equalizer.speakerType13 = tag;
                            break;
                        case 13:
                            bands.BandData.equalizer.speakerType14 = tag;
                            break;
                        case 14:
                            bands.BandData.equalizer.speakerType15 = tag;
                            break;
                        case 15:
                            bands.BandData.equalizer.speakerType16 = tag;
                            break;
                        case 16:
                            bands.BandData.equalizer.speakerType17 = tag;
                            break;
                        case 17:
                            bands.BandData.equalizer.speakerType18 = tag;
                            break;
                    }

                    // Runs after the speaker type is written, so the saved settings include the
                    // new value.
                    SettingsSaver.save();
                    // Updates the label on the opening screen's apply button from d_2 lookups
                    // keyed on the selected output and the owner's app context.
                    toggleListener.owner.applyButton.setText(d_2.getPresetName(toggleListener.owner.appContext, d_2.getSpeakerType(AppState.selectedOutput)));
                    // initBandDefaults is called before setBandDefaults for the same output, and
                    // refresh() redraws the owner only after both.
                    d_2.initBandDefaults(AppState.selectedOutput);
                    d_2.setBandDefaults(AppState.selectedOutput);
                    toggleListener.owner.refresh();
                }
                // Reached for every non-zero mode, with or without a callback.
                owner.getDialog().cancel();
        }
    }
}
