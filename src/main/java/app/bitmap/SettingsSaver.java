package app.bitmap;

import android.content.Context;
import android.content.SharedPreferences;

import state.AppState;
import state.EqualizerSettings;

import util.myApplication;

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
        int[] values = effects(AppState.settings);
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, 0).edit();
        for (int i = 0; i < values.length; i++) {
            editor.putInt("channelEffect" + (i + 1), values[i]);
        }
        editor.apply();
    }

    /** Puts the saved values back into AppState.settings (at start). */
    public static void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        int[] values = effects(AppState.settings);
        for (int i = 0; i < values.length; i++) {
            values[i] = prefs.getInt("channelEffect" + (i + 1), values[i]);
        }
        EqualizerSettings s = AppState.settings;
        s.channel1Effect = values[0]; s.channel2Effect = values[1]; s.channel3Effect = values[2];
        s.channel4Effect = values[3]; s.channel5Effect = values[4]; s.channel6Effect = values[5];
        s.channel7Effect = values[6]; s.channel8Effect = values[7]; s.channel9Effect = values[8];
        s.channel10Effect = values[9]; s.channel11Effect = values[10]; s.channel12Effect = values[11];
        s.channel13Effect = values[12]; s.channel14Effect = values[13]; s.channel15Effect = values[14];
        s.channel16Effect = values[15]; s.channel17Effect = values[16]; s.channel18Effect = values[17];
    }

    static int[] effects(EqualizerSettings s) {
        return new int[] {s.channel1Effect, s.channel2Effect, s.channel3Effect, s.channel4Effect,
                s.channel5Effect, s.channel6Effect, s.channel7Effect, s.channel8Effect, s.channel9Effect,
                s.channel10Effect, s.channel11Effect, s.channel12Effect, s.channel13Effect,
                s.channel14Effect, s.channel15Effect, s.channel16Effect, s.channel17Effect,
                s.channel18Effect};
    }
}
