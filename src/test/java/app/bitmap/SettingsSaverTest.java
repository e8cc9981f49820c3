package app.bitmap;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import state.AppState;

/** The speaker types survive a restart through SharedPreferences. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSaverTest {
    @Test
    public void savedSettingsComeBackAtStart() {
        AppState.settings.channel3Effect = 9;
        AppState.settings.channel12Effect = 23;
        SettingsSaver.save();
        AppState.settings.channel3Effect = 0;
        AppState.settings.channel12Effect = 0;

        SettingsSaver.load(RuntimeEnvironment.getApplication());

        assertEquals(9, AppState.settings.channel3Effect);
        assertEquals(23, AppState.settings.channel12Effect);
    }
}
