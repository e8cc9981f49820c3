package activity;

import android.app.Activity;

/** The manual EQ screen started from the EQ tab; its screen and jobs are issue 13's. */
public class manualEQActivity extends Activity {
}
