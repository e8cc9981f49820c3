package activity;

import android.app.Activity;

/** The delay link-group screen started from the delay tab; its screen and jobs are issue 12's. */
public class delayGroupLinkActivity extends Activity {
    public static int selectedGroup;
}
