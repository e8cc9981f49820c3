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
        if (context == null) {
            return;
        }
        int[] values = effects(BandData.equalizer);
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, 0).edit();
        for (int i = 0; i < values.length; i++) {
            editor.putInt("channelEffect" + (i + 1), values[i]);
        }
        editor.apply();
    }

    /** Puts the saved values back into AppState.settings (at start). */
    public static void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        int[] values = effects(BandData.equalizer);
        for (int i = 0; i < values.length; i++) {
            values[i] = prefs.getInt("channelEffect" + (i + 1), values[i]);
        }
        EqualizerSettings s = BandData.equalizer;
        s.value1 = values[0]; s.value2 = values[1]; s.value3 = values[2];
        s.value4 = values[3]; s.value5 = values[4]; s.value6 = values[5];
        s.value7 = values[6]; s.value8 = values[7]; s.value9 = values[8];
        s.value10 = values[9]; s.value11 = values[10]; s.value12 = values[11];
        s.value13 = values[12]; s.value14 = values[13]; s.value15 = values[14];
        s.value16 = values[15]; s.value17 = values[16]; s.value18 = values[17];
    }

    public static int[] effects(EqualizerSettings s) {
        return new int[] {s.value1, s.value2, s.value3, s.value4,
                s.value5, s.value6, s.value7, s.value8, s.value9,
                s.value10, s.value11, s.value12, s.value13,
                s.value14, s.value15, s.value16, s.value17,
                s.value18};
    }
}
