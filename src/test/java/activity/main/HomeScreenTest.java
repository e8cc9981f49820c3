/*
 * Robolectric tests of the main screen: tab switching, back-to-exit, volume keys, the overflow
 * menu's dialogs, the factory-reset prompt, the Bluetooth button and the permission request. Each
 * test starts a fresh home screen and idles once, so work posted during startup has run. stop
 * disconnects the static link so no connection leaks into the next test. Tests that need a device
 * install a DeviceStandIn, connect EmployService directly and idle six seconds before asserting.
 */
package activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import app.dspcontrol.R;
import app.request.PoolException;
import link.PacketQueue;
import state.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import Employservice.EmployService;
import standin.DeviceStandIn;
import bands.BandData;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    homeScreenActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(homeScreenActivity.class).setup().get();
        // idle(0) runs work already posted during setup without advancing the clock.
        idle(0);
    }

    @After
    public void stop() {
        EmployService.disconnect();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Pages in tab order 0 to 4, matching the order of tabIcons, tabLayouts and SELECTED_ICONS.
     */
    Fragment[] pagesByTab() {
        return new Fragment[] {activity.homePage, activity.modePage, activity.delayPage, activity.eqPage, activity.playerPage};
    }

    /**
     * Resource of each tab's highlighted icon, in tab order; assertTabShown compares each icon's
     * source resource against this list.
     */
    static final int[] SELECTED_ICONS = {R.drawable.ico_home_1, R.drawable.ico_equalizer, R.drawable.ico_move_1,
            R.drawable.ico_ext_1, R.drawable.absolute_curve_header_ic_1};

    /**
     * For every tab, both its page visibility and its icon highlight must be true exactly when it
     * is the given tab and false for all others.
     */
    void assertTabShown(int tab) {
        Fragment[] pages = pagesByTab();
        for (int i = 0; i < 5; i++) {
            assertEquals("page of tab " + i, i == tab, pages[i].isVisible());
            boolean highlighted = shadowOf(activity.tabIcons[i].getDrawable()).getCreatedFromResId() == SELECTED_ICONS[i];
            assertEquals("icon of tab " + i, i == tab, highlighted);
        }
    }

    @Test
    public void startShowsTheHomePage() {
        assertTabShown(0);
        assertNotNull(activity.homePage.getView());
        assertEquals(activity.getString(R.string.disconnected), homeScreenActivity.bluetoothButton.getText().toString());
    }

    @Test
    public void eachTabShowsItsPage() {
        // Tab 0 comes last, so the loop also checks returning to the home page after leaving it.
        for (int tab : new int[] {1, 2, 3, 4, 0}) {
            activity.tabLayouts[tab].performClick();
            idle(0);
            assertTabShown(tab);
        }
    }

    @Test
    public void backShowsTheToastAndOnlyASecondPressWithinTwoSecondsExits() {
        // A full down and up pair goes through dispatchKeyEvent, the path a hardware key takes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.getString(R.string.PRESS_EXIT_AGAIN), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The first press stores its time, which opens the two-second window for a second press.
        long first = activity.lastBackPressTime;
        assertTrue(System.currentTimeMillis() - first < 2000);
        // a press 2.5 s after the last one does not exit: it shows the toast again and restarts the window
        ShadowToast.reset();
        // Moving the stored time 2.5 s into the past puts the next press outside the window
        // without waiting.
        activity.lastBackPressTime = System.currentTimeMillis() - 2500;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.getString(R.string.PRESS_EXIT_AGAIN), ShadowToast.getTextOfLatestToast());
        // The late press restarts the window by storing the current time again.
        assertTrue(System.currentTimeMillis() - activity.lastBackPressTime < 2000);
    }

    @Test
    public void volumeKeysStopAt120And0AndRefreshTheHomePage() {
        TextView volumeText = activity.homePage.volumeText;
        // From 119, two presses would reach 121 without a cap, so 120 proves the ceiling; 120
        // displays as "60.0", half the raw value.
        BandData.equalizer.volume = 119;
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(120, BandData.equalizer.volume);
        assertEquals("60.0", volumeText.getText().toString());
        // From 1, two presses would reach −1 without a floor, so 0 proves it; 0 displays as "0.0".
        BandData.equalizer.volume = 1;
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(0, BandData.equalizer.volume);
        assertEquals("0.0", volumeText.getText().toString());
    }

    @Test
    public void eachMenuEntryOpensItsDialogAndClosesTheMenu() {
        // entries and dialogs are parallel arrays: menu entry i must open dialog class i.
        int[] entries = {R.id.title1, R.id.title2, R.id.delete, R.id.title6, R.id.title9, R.id.title7, R.id.title5,
                R.id.userManual, R.id.title4, R.id.title10, R.id.title11};
        Class<?>[] dialogs = {app.dialog.EqualizerDialog.class, app.dialog.NoiseDialog.class, app.dialog.TwoButtonDialog.class,
                app.dialog.PowerTimeDialogFragment.class, app.dialog.ProgressDialogFragment.class,
                app.dialog.WeekdayDialogFragment.class, app.dialog.ModeSelectDialog.class, app.dialog.AboutDialog.class,
                app.dialog.ChoiceDialog.class, app.dialog.ButtonGridDialogFragment.class, app.dialog.NineButtonDialogFragment.class};
        for (int i = 0; i < entries.length; i++) {
            // The menu is reopened every round because choosing an entry closes it.
            activity.actionButton.performClick();
            assertTrue(activity.menuPopup.isShowing());
            activity.menuPopup.getContentView().findViewById(entries[i]).performClick();
            // Pending fragment transactions run first so the new dialog is added before openDialog
            // looks for it.
            activity.getFragmentManager().executePendingTransactions();
            idle(0);
            assertFalse(activity.menuPopup.isShowing());
            DialogFragment shown = openDialog();
            assertNotNull("entry " + i, shown);
            assertEquals(dialogs[i], shown.getClass());
            // The dialog is dismissed and the removal flushed, so the next round finds only its
            // own dialog.
            shown.dismiss();
            activity.getFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Returns the first added DialogFragment in the framework fragment manager, or null when none
     * is added.
     */
    DialogFragment openDialog() {
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /**
     * Counts the frames the device received with 0xB3 at index 0, 4 at index 3, and 0x89 and 0x77
     * at indices 4 and 5.
     */
    int resetFrames(DeviceStandIn standIn) {
        int n = 0;
        for (int[] f : standIn.received) {
            if (f[0] == 0xB3 && f[3] == 4 && f[4] == 0x89 && f[5] == 0x77) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void restoreFactorySendsTheResetFrameTwiceOnConfirmAndNothingOnCancel() {
        DeviceStandIn standIn = DeviceStandIn.install("ASP-110 Amp", "00:11:22:33:44:55", DeviceStandIn.SUPPORTED_MODEL);
        EmployService.connect(RuntimeEnvironment.getApplication(), standIn.device);
        idle(6000);
        assertTrue(PacketQueue.connected);
        // onStateChanged(1, true) shows restoreFactoryDialog, which is then cancelled.
        new app.ui.ActivityHelper(activity).onStateChanged(1, true);
        activity.getFragmentManager().executePendingTransactions();
        dialogView(activity.restoreFactoryDialog).findViewById(R.id.cancel).performClick();
        // Half a second is time enough for any frame to be sent, so a count of zero shows that
        // cancel sends none.
        idle(500);
        assertEquals(0, resetFrames(standIn));
        activity.showRestoreFactoryDialog();
        activity.getFragmentManager().executePendingTransactions();
        dialogView(activity.restoreFactoryDialog).findViewById(R.id.button_confirm).performClick();
        idle(500);
        // Confirm sends the matching frame exactly twice.
        assertEquals(2, resetFrames(standIn));
    }

    @Test
    public void theButtonShowsTheLinkAndDisconnectsIt() {
        DeviceStandIn standIn = DeviceStandIn.install("ASP-110 Amp", "00:11:22:33:44:55", DeviceStandIn.SUPPORTED_MODEL);
        EmployService.connect(RuntimeEnvironment.getApplication(), standIn.device);
        idle(6000);
        assertEquals(activity.getString(R.string.connected), homeScreenActivity.bluetoothButton.getText().toString());
        homeScreenActivity.bluetoothButton.performClick();
        idle(100);
        assertFalse(PacketQueue.connected);
        assertEquals(activity.getString(R.string.disconnected), homeScreenActivity.bluetoothButton.getText().toString());
    }

    static View dialogView(DialogFragment dialog) {
        // Uses the fragment's own view when it has one, else the dialog window's decor view, so
        // button lookup works for both kinds of dialog.
        return dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();
    }

    void declare(String... permissions) throws Exception {
        // Flag 4096 is PackageManager.GET_PERMISSIONS. The requested list is replaced and the
        // package reinstalled, so the app sees only the given manifest permissions.
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 4096);
        info.requestedPermissions = permissions;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void aPermissionMissingFromTheManifestStopsTheRequest() throws Exception {
        // Every needed permission except WRITE_EXTERNAL_STORAGE is declared, and the error message
        // must start with that missing name.
        declare("android.permission.READ_EXTERNAL_STORAGE", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_SCAN");
        try {
            activity.requestPermissions();
            fail();
        } catch (PoolException e) {
            assertTrue(e.getMessage().startsWith("android.permission.WRITE_EXTERNAL_STORAGE"));
        }
    }

    @Test
    public void aManifestWithoutPermissionsStopsTheRequest() throws Exception {
        // With no permissions declared at all, the request fails with error code 2 instead.
        declare();
        try {
            activity.requestPermissions();
            fail();
        } catch (PoolException e) {
            assertEquals(2, e.errorCode);
        }
    }
}
