/*
 * Saves and restores the eighteen speakerType values of BandData.equalizer in the DspSettings
 * preferences, under keys channelEffect1 to channelEffect18. effects packs the fields into an
 * array in channel order. save writes that array, and load reads it back, using the current field
 * values as defaults, then copies it into the fields.
 */
package app.bitmap;

import android.content.Context;
import android.content.SharedPreferences;

import state.AppState;
import state.EqualizerSettings;

import util.myApplication;
import bands.BandData;

/** Keeps the speaker type of each output channel in the app's SharedPreferences. */
public class SettingsSaver {
    static final String PREFS = "DspSettings";

    public static void save() {
        save(myApplication.instance);
    }

    public static void save(Context context) {
        // With no context nothing is written; load makes no such check and needs a non-null
        // context.
        if (context == null) {
            return;
        }
        int[] values = effects(BandData.equalizer);
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, 0).edit();
        for (int i = 0; i < values.length; i++) {
            editor.putInt("channelEffect" + (i + 1), values[i]);
        }
        // apply writes in the background and reports no failure.
        editor.apply();
    }

    /** Puts the saved values back into AppState.settings (at start). */
    public static void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        int[] values = effects(BandData.equalizer);
        for (int i = 0; i < values.length; i++) {
            // A key that was never saved falls back to the field's current value; for example, if
            // only channelEffect3 exists, only speakerType3 can change.
            values[i] = prefs.getInt("channelEffect" + (i + 1), values[i]);
        }
        EqualizerSettings s = BandData.equalizer;
        // The order here must match effects: index i holds channel i+1.
        s.speakerType1 = values[0]; s.speakerType2 = values[1]; s.speakerType3 = values[2];
        s.speakerType4 = values[3]; s.speakerType5 = values[4]; s.speakerType6 = values[5];
        s.speakerType7 = values[6]; s.speakerType8 = values[7]; s.speakerType9 = values[8];
        s.speakerType10 = values[9]; s.speakerType11 = values[10]; s.speakerType12 = values[11];
        s.speakerType13 = values[12]; s.speakerType14 = values[13]; s.speakerType15 = values[14];
        s.speakerType16 = values[15]; s.speakerType17 = values[16]; s.speakerType18 = values[17];
    }

    public static int[] effects(EqualizerSettings s) {
        return new int[] {s.speakerType1, s.speakerType2, s.speakerType3, s.speakerType4,
                s.speakerType5, s.speakerType6, s.speakerType7, s.speakerType8, s.speakerType9,
                s.speakerType10, s.speakerType11, s.speakerType12, s.speakerType13,
                s.speakerType14, s.speakerType15, s.speakerType16, s.speakerType17,
                s.speakerType18};
    }
}
