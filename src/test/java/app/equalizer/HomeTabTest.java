/*
 * Drives the home tab of the main activity under Robolectric against standIn, which records every
 * frame it receives and holds values under four-number keys. Each test seeds standIn with a
 * volume, gains on channels 8 and 9 and a group name, builds the activity, connects the service,
 * and advances the main looper six seconds so the connection and first reads finish. Tests then
 * click or touch views, advance the looper so queued sends and posted repeats run, and check both
 * standIn's held values and the page's texts and images. The disconnect after each test keeps the
 * next start from meeting a live connection.
 */
package app.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import CustomView.CirclePicView;
import Employservice.EmployService;
import activity.main.homeScreenActivity;
import app.dialog.GroupDeleteDialogFragment;
import app.dialog.NineButtonDialogFragment;
import app.dialog.NoiseDialog;
import app.dialog.OptionPickerDialog;
import app.dialog.UserGroupDialog;
import app.dspcontrol.R;
import link.PacketQueue;
import player.PlayerData;
import standin.DeviceStandIn;
import util.myApplication;

/** The home tab, from the app's start with the stand-in connected; values are checked in the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    homeScreenActivity home;
    SoundSettingsFragment page;
    DeviceStandIn standIn;

    /** The stand-in starts with this volume and this gain on channels 8 and 9; group 2 holds a GBK name. */
    void start(int volume, int gain) {
        // the app's broadcasts go through this (one Application per test here, one per process in the app)
        PlayerData.application = (myApplication) RuntimeEnvironment.getApplication();
        // the status poll's last time, from an earlier test's clock (each test's clock starts again)
        try {
            // The field is private and static, so it is reached by reflection and set with a null
            // receiver; it outlives the test because it belongs to the class, not to an instance.
            java.lang.reflect.Field lastStatus = EmployService.class.getDeclaredField("lastStatus");
            lastStatus.setAccessible(true);
            lastStatus.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails setup here rather than leaving the old time in
            // place.
            throw new AssertionError(e);
        }
        standIn = DeviceStandIn.install("ASP-110 Amp", "00:11:22:33:44:55", DeviceStandIn.SUPPORTED_MODEL);
        // The held values for key (4,144,0,0) are 2,0,volume,0,1,7,0,0: deviceVolume reads entries
        // 2 and 3 as low and high byte, so only volumes up to 255 fit. Entry 5, here 7, is the one
        // the recall test expects sent as 0 and then back as 7.
        standIn.set(4, 144, 0, 0, 2, 0, volume, 0, 1, 7, 0, 0);
        for (int channel : new int[] {8, 9}) {
            // Gain is split into low and high byte at entries 2 and 3, matching deviceGain; for
            // example 599 is stored as 87 and 2 (87 + 256 × 2).
            standIn.set(3, channel, 0, 31, 0, 0, gain & 255, gain >> 8, 0, 0, 0, 0);
        }
        // The name is stored as its GBK bytes in 16 entries, the rest left zero; the delete test
        // later expects all 16 to be zero.
        byte[] name = "低音".getBytes(Charset.forName("GBK"));
        int[] held = new int[16];
        for (int i = 0; i < name.length; i++) {
            // Java bytes are signed, so each is masked to 0–255 before being held.
            held[i] = name[i] & 255;
        }
        // Group 2's name lives under key (4,134,2,0); groupButtonsShowTheDevicesNamesOrTheDefault
        // reads it back from the button text.
        standIn.memory.put(DeviceStandIn.key(4, 134, 2, 0), held);
        home = Robolectric.buildActivity(homeScreenActivity.class).setup().get();
        EmployService.connect(RuntimeEnvironment.getApplication(), standIn.device);
        // Six seconds of looper time let the connection and the initial reads complete before any
        // assertion.
        idle(6000);
        assertTrue(PacketQueue.connected);
        page = home.homePage;
    }

    @Before
    public void connect() {
        // With volume 30 and gain 100 the page starts at 15.0 and 10.0; tests needing other values
        // call stop and then start again.
        start(30, 100);
    }

    @After
    public void stop() {
        EmployService.disconnect();
    }

    /**
     * Runs every task posted to the main looper up to this much later, including delayed repeats
     * and the status poll.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Two held entries form the volume, low byte first.
     */
    int deviceVolume() {
        int[] held = standIn.get(4, 144, 0, 0);
        return held[2] + 256 * held[3];
    }

    int deviceGain(int channel) {
        int[] held = standIn.get(3, channel, 0, 31);
        return held[2] + 256 * held[3];
    }

    int imageOf(View view) {
        // Compares by the resource id the drawable was created from, so tests can assert against R
        // ids.
        return shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId();
    }

    String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /** A touch on the dial at the given angle (degrees clockwise from straight down) from its centre. */
    void touchDial(CirclePicView dial, double degrees) {
        double r = Math.toRadians(degrees);
        // Y grows downward on screen, so 0 degrees lands 50 px straight below the centre and 90
        // degrees lands at (centerX − 50, centerY).
        float x = (float) (dial.centerX - 50 * Math.sin(r));
        float y = (float) (dial.centerY + 50 * Math.cos(r));
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        dial.dispatchTouchEvent(down);
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }

    /** Holds the button for the given time, then lets go. */
    void hold(View button, long ms) {
        // The down and the up share this start time; the up's event time t + ms matches the looper
        // time that has passed.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(ms);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(500);
    }

    DialogFragment openDialog(String tag) {
        // Running posted work first lets a show or dismiss that was posted be queued, and
        // executePendingTransactions then commits it so the tag lookup finds the current dialog.
        idle(0);
        home.getFragmentManager().executePendingTransactions();
        return (DialogFragment) home.getFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void eqSwitchTogglesTheImageAndTheDevicesEqState() {
        // An absent key counts as 0; entry 31 holds the eq state.
        int before = standIn.get(4, 145, 0, 0) == null ? 0 : standIn.get(4, 145, 0, 0)[31];
        page.modeImage.performClick();
        idle(500);
        // Toggling maps 0 to 1 and 1 to 0.
        int on = 1 - before;
        assertEquals(on, standIn.get(4, 145, 0, 0)[31]);
        assertEquals(on == 1 ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off, imageOf(page.modeImage));
        // Clicking the surrounding layout toggles as well, back to the first state.
        page.modeLayout.performClick();
        idle(500);
        assertEquals(before, standIn.get(4, 145, 0, 0)[31]);
        assertEquals(before == 1 ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off, imageOf(page.modeImage));
    }

    @Test
    public void volumeTapsAndTheDialReachTheDeviceShownHalved() {
        page.volumeUpButton.performClick();
        page.volumeUpButton.performClick();
        page.volumeDownButton.performClick();
        idle(500);
        // 30 + 1 + 1 − 1 = 31, and the page shows half of that, 15.5.
        assertEquals(31, deviceVolume());
        assertEquals("15.5", text(page.volumeText));
        // straight left of the centre: 38 of the dial's 270 degrees
        touchDial(page.volumeView, 90);
        // 38/270 of the maximum 120 is about 16.9, stored as 17 and shown as 8.5; the gain dial
        // below gives 84 from 600 the same way.
        assertEquals(17, deviceVolume());
        assertEquals("8.5", text(page.volumeText));
    }

    @Test
    public void gainTapsAndTheDialSetChannels8And9ShownInTenths() {
        page.gainUpButton.performClick();
        page.gainUpButton.performClick();
        page.gainDownButton.performClick();
        idle(500);
        // 100 + 1 + 1 − 1 = 101 on both channels, shown in tenths as 10.1.
        assertEquals(101, deviceGain(8));
        assertEquals(101, deviceGain(9));
        assertEquals("10.1", text(page.gainText));
        touchDial(page.gainView, 90);
        assertEquals(84, deviceGain(8));
        assertEquals(84, deviceGain(9));
        assertEquals("8.4", text(page.gainText));
    }

    @Test
    public void theDialsStopAt0AndTheirMaximum() {
        // in the gap below the dial: the nearer end
        touchDial(page.volumeView, -20);
        touchDial(page.gainView, -20);
        assertEquals(120, deviceVolume());
        assertEquals("60.0", text(page.volumeText));
        assertEquals(600, deviceGain(9));
        assertEquals("60.0", text(page.gainText));
        // Positive angles sit on the other side of straight down, the zero end of both dials.
        touchDial(page.volumeView, 20);
        touchDial(page.gainView, 20);
        assertEquals(0, deviceVolume());
        assertEquals(0, deviceGain(8));
        assertEquals("0.0", text(page.gainText));
    }

    @Test
    public void gainTapsStopAt600And0() {
        // Restarting reinstalls standIn so the gain can be seeded near a limit; the @After
        // disconnect then closes the second connection.
        stop();
        start(30, 599);
        page.gainUpButton.performClick();
        page.gainUpButton.performClick();
        idle(500);
        // 599 + 1 reaches 600, and the second click leaves it there.
        assertEquals(600, deviceGain(8));
        assertEquals("60.0", text(page.gainText));
        stop();
        start(30, 1);
        page.gainDownButton.performClick();
        page.gainDownButton.performClick();
        idle(500);
        // 1 − 1 reaches 0, and the second click leaves it there.
        assertEquals(0, deviceGain(9));
        assertEquals("0.0", text(page.gainText));
    }

    @Test
    public void holdingRepeatsUntilTheLimitAndStopsOnRelease() {
        stop();
        // Volume 115 is five steps from 120 and gain 3 is three steps from 0.
        start(115, 3);
        // 100 ms steps: a 1 s hold would pass either limit
        hold(page.volumeUpButton, 1000);
        assertEquals(120, deviceVolume());
        assertEquals("60.0", text(page.volumeText));
        hold(page.gainDownButton, 1000);
        assertEquals(0, deviceGain(8));
        // released: no more steps
        hold(page.volumeDownButton, 250);
        int after = deviceVolume();
        // A further second with nothing held must not change the volume if repeating stopped on
        // release.
        idle(1000);
        assertEquals(after, deviceVolume());
        // A 250 ms hold takes one to three steps off 120, depending on when the first repeat
        // fires.
        assertTrue(after >= 117 && after <= 119);
    }

    @Test
    public void noisePickerOpensOnTheCurrentTypeAndAPickSetsTheLabel() {
        page.noiseButton.performClick();
        NoiseDialog dialog = (NoiseDialog) openDialog("noisedialog");
        // The dialog receives the current noise type as argument "ST_DataOPT", and that type's
        // button carries the blue selected background.
        int current = dialog.getArguments().getInt("ST_DataOPT");
        assertEquals(R.drawable.select_blue_btn, shadowOf(dialog.noiseButtons[current].getBackground()).getCreatedFromResId());
        dialog.noiseButtons[7].performClick();
        assertEquals(home.getString(R.string.noise_type_7), text(page.noiseButton));
        // Lets the dismiss after the pick finish before the button is clicked again.
        openDialog("noisedialog");
        page.noiseButton.performClick();
        // The reopened dialog starts on the type just picked.
        assertEquals(7, ((NoiseDialog) openDialog("noisedialog")).getArguments().getInt("ST_DataOPT"));
    }

    @Test
    public void theEffectPickIsShownAndOffersItselfNextTime() {
        page.effectButton.performClick();
        OptionPickerDialog dialog = (OptionPickerDialog) openDialog("inputSourceSelectDialogFragment");
        // The option at index 4 shows the option_5 string and is remembered as selectedIndex 4.
        dialog.getView().findViewById(R.id.input_option_4).performClick();
        assertEquals(home.getString(R.string.option_5), text(page.effectButton));
        openDialog("inputSourceSelectDialogFragment");
        page.effectButton.performClick();
        dialog = (OptionPickerDialog) openDialog("inputSourceSelectDialogFragment");
        assertEquals(4, dialog.selectedIndex);
    }

    @Test
    public void groupButtonsShowTheDevicesNamesOrTheDefault() {
        // Group 2 shows the GBK bytes seeded in start, decoded back to text.
        assertEquals("低音", text(page.eqButtons[2]));
        // Groups with no stored name show the default string followed by the group number.
        assertEquals(home.getString(R.string.user_group_default) + 1, text(page.eqButtons[1]));
        assertEquals(home.getString(R.string.user_group_default) + 6, text(page.eqButtons[6]));
    }

    @Test
    public void recallSendsTheGroupsFramesInOrder() {
        page.eqButtons[3].performClick();
        UserGroupDialog dialog = (UserGroupDialog) openDialog("userGroupDialogFragment");
        // Cleared so only frames sent after the recall click are counted.
        standIn.received.clear();
        dialog.getView().findViewById(R.id.group_recall_button).performClick();
        idle(3000);
        List<int[]> frames = new ArrayList<>();
        for (int[] f : standIn.received) {
            // Frames whose entries 3 and 4 are 4 and 3 are left out; only the rest are checked for
            // order.
            if (!(f[3] == 4 && f[4] == 3)) {
                frames.add(f);
            }
        }
        // 144 with the sub volume 0, a read of each channel's tables of group 3 (dataType=3, then dataType=2), 144 again
        assertEquals(26, frames.size());
        assertEquals(0xB3, frames.get(0)[0]);
        assertEquals(144, frames.get(0)[4]);
        // Frame values start at offset 8, so held entry 5 is frame entry 13, sent as 0 before the
        // reads.
        assertEquals(0, frames.get(0)[8 + 5]);
        for (int i = 0; i < 24; i++) {
            int[] f = frames.get(1 + i);
            assertEquals(0xB4, f[0]);
            assertEquals(3, f[2]);
            assertEquals(i < 12 ? 3 : 2, f[3]);
            // Entry 4 cycles through channels 0 to 11 within each data type.
            assertEquals(i % 12, f[4]);
        }
        assertEquals(144, frames.get(25)[4]);
        assertEquals(7, frames.get(25)[8 + 5]);
        // standIn keeps the value 7 from the last frame.
        assertEquals(7, standIn.get(4, 144, 0, 0)[5]);
    }

    @Test
    public void deletingAGroupClearsItsNameOnTheDeviceAndTheButton() {
        page.eqButtons[2].performClick();
        UserGroupDialog dialog = (UserGroupDialog) openDialog("userGroupDialogFragment");
        dialog.getView().findViewById(R.id.group_delete_button).performClick();
        GroupDeleteDialogFragment prompt = (GroupDeleteDialogFragment) openDialog("userGroupDeleteDialogFragment");
        prompt.getView().findViewById(R.id.grpdelete_ok_button).performClick();
        idle(500);
        // Deleting writes 16 zero entries over the name.
        assertEquals(16, standIn.get(4, 134, 2, 0).length);
        for (int b : standIn.get(4, 134, 2, 0)) {
            assertEquals(0, b);
        }
        assertEquals(home.getString(R.string.user_group_default) + 2, text(page.eqButtons[2]));
    }

    @Test
    public void editOpensTheGroupEditor() {
        page.eqButtons[4].performClick();
        UserGroupDialog dialog = (UserGroupDialog) openDialog("userGroupDialogFragment");
        dialog.getView().findViewById(R.id.group_edit_button).performClick();
        // Edit replaces the dialog under the same tag with the nine-button editor.
        assertTrue(openDialog("userGroupDialogFragment") instanceof NineButtonDialogFragment);
    }

    @Test
    public void thePageShowsWhatTheDeviceReportsAndRefreshesOnTabSelect() {
        // the device's own volume change arrives in its status (notify 5)
        standIn.get(4, 144, 0, 0)[2] = 80;
        // The change is written straight into standIn's held values, not through the app; 2.5 s
        // lets the status poll bring 80 in, shown halved as 40.0.
        idle(2500);
        assertEquals("40.0", text(page.volumeText));
        home.tabLayouts[1].performClick();
        idle(0);
        // Blanking the text means the 40.0 after reselecting tab 0 must come from the page's
        // refresh.
        page.volumeText.setText("");
        home.tabLayouts[0].performClick();
        idle(0);
        assertEquals("40.0", text(page.volumeText));
    }
}
