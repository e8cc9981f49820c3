/*
 * Checks that values saved to SharedPreferences are restored by load after the in-memory copies
 * are zeroed.
 */
package app.bitmap;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import state.AppState;
import bands.BandData;

/** The speaker types survive a restart through SharedPreferences. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSaverTest {
    @Test
    public void savedSettingsComeBackAtStart() {
        BandData.equalizer.speakerType3 = 9;
        BandData.equalizer.speakerType12 = 23;
        SettingsSaver.save();
        // Zeroing first shows that load restores the values rather than leaving them untouched.
        BandData.equalizer.speakerType3 = 0;
        BandData.equalizer.speakerType12 = 0;

        SettingsSaver.load(RuntimeEnvironment.getApplication());

        assertEquals(9, BandData.equalizer.speakerType3);
        assertEquals(23, BandData.equalizer.speakerType12);
    }
}
