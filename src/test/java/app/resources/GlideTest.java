package app.resources;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The delay screen colours its shape buttons with the accent text colour (resource 0x7f0600dc). */
@RunWith(RobolectricTestRunner.class)
public class GlideTest {
    @Test
    public void shapeButtonColourIsTheAccentTextColour() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getResources().getColor(0x7f0600dc, context.getTheme()),
                ColorResources.getColor2(context));
    }
}
