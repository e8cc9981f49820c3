/*
 * Checks that Robolectric starts with the app's own manifest and resources: the application object
 * is a myApplication, it registers itself as myApplication.instance, the app name resolves, and
 * the target SDK is at most 32.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's manifest and aapt resources are what Robolectric loads. */
@RunWith(RobolectricTestRunner.class)
public class BuildSetupTest {
    @Test
    public void manifestApplicationAndResourcesLoad() {
        myApplication application = (myApplication) RuntimeEnvironment.getApplication();
        assertSame(application, myApplication.instance);
        assertEquals("DSP Control", application.getString(app.dspcontrol.R.string.app_name));
        // the start asks for the storage permissions, which Android 13+ refuses to a target of 33 or later
        assertTrue(application.getApplicationInfo().targetSdkVersion <= 32);
    }
}
