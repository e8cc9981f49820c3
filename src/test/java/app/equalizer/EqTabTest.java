/*
 * Drives the EQ tab and the manual EQ screen as a user would. Setup clears any earlier link and
 * loads a DeviceStandIn with flat 31-band settings plus one raised band on channel 3. It then
 * connects by picking the first row of btlistactivity's device list. Tests press band items,
 * SliderDialogs, confirm dialogs and the manual screen's tabs, sliders and graph. They check the
 * static BandData, the labels, and the values standIn holds after the queued writes go out.
 * AppState's selectedOutput, band and paramType pick which value a button edits, so setup resets
 * them to 0.
 */
package app.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import CustomView.EQ_SeekBar;
import CustomView.Manual_EQ;
import CustomView.VerticalSeekBarView;

import Employservice.EmployService;

import activity.btlistactivity;
import activity.main.homeScreenActivity;
import activity.manualEQActivity;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.dialog.SliderDialog;

import bands.BandData;

import java.time.Duration;

import link.PacketQueue;

import model.BandLevel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.DeviceStandIn;

import state.AppState;
import state.BandFrequencies;

/** The EQ tab and the manual EQ screen, driven from the app's start with the device stand-in connected. */
@RunWith(RobolectricTestRunner.class)
public class EqTabTest {
    DeviceStandIn standIn;
    homeScreenActivity home;
    EqualizerFragment tab;

    @Before
    public void start() {
        // Ends any connection and empties both packet queues left by an earlier test, so nothing
        // queued for the old device is sent to this one.
        EmployService.disconnect();
        PacketQueue.queue.clear();
        PacketQueue.sendQueue.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppState.selectedOutput = 0;
        AppState.band = 0;
        AppState.paramType = 0;
        // Every channel starts ungrouped, so an edit reaches only the selected channel unless a
        // test sets groupIds.
        for (int ch = 0; ch < 12; ch++) {
            BandData.bands[ch].groupId = AppState.ungroupedId;
        }
        standIn = DeviceStandIn.install("ASP-110 Amp", "00:11:22:33:44:55", DeviceStandIn.SUPPORTED_MODEL);
        standIn.set(4, 144, 0, 0, 2, 0, 30, 0, 1, 7, 0, 0);
        // every channel: the flat one-third-octave bands at Q index 136, channel 2's band 1 at +5 dB;
        // high-pass 20 Hz and low-pass 20 kHz, slope 3
        for (int ch = 0; ch < 12; ch++) {
            for (int l = 0; l < 31; l++) {
                int f = BandFrequencies.BAND_CENTERS[l];
                int gain = ch == 2 && l == 0 ? 650 : 600;
                // Frequency and gain are sent as low and high bytes: 600 is 88 + 256·2 and 650 is
                // 138 + 256·2, and deviceGain reads them back from indices 2 and 3.
                standIn.set(3, ch, 0, l, f & 255, f >> 8, gain & 255, gain >> 8, 136, 0, 0, 0);
            }
            // Record 32 holds the cutoffs split the same way, with 20000 as 32 + 256·78, and a
            // slope value at indices 3 and 7.
            standIn.set(3, ch, 0, 32, 20, 0, 0, 3, 20000 & 255, 20000 >> 8, 0, 3);
        }
        home = Robolectric.buildActivity(homeScreenActivity.class).setup().get();
        // The button may start more than one activity; only the last intent recorded is used to
        // build btlistactivity.
        homeScreenActivity.bluetoothButton.performClick();
        Intent opened = null;
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            opened = next;
        }
        btlistactivity list = Robolectric.buildActivity(btlistactivity.class, opened).setup().get();
        // Clicking the first device row connects to standIn; six seconds of looper time let that
        // finish before the EQ tab at index 3 is opened.
        list.deviceList.getAdapter().getView(0, null, list.deviceList).performClick();
        idle(6000);
        home.tabLayouts[3].performClick();
        idle(0);
        tab = home.eqPage;
    }

    @After
    public void stop() {
        EmployService.disconnect();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void touch(View view, int action, float x, float y) {
        // Down and move events share one timestamp; tests that need elapsed time advance the
        // looper with idle instead.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static BandLevel band(int channel, int band) {
        return BandData.bands[channel].bands[band];
    }

    /** The gain the stand-in holds for a band, once the link has sent the edits. */
    int deviceGain(int channel, int band) {
        // Two seconds are idled first so the queued edits reach standIn; the gain comes back low
        // byte at index 2 and high byte at index 3.
        idle(2000);
        int[] held = standIn.get(3, channel, 0, band);
        return held[2] + 256 * held[3];
    }

    void confirm() {
        idle(0);
        // Confirm dialogs raised from the tab sit on home's fragment manager under
        // alertDialogFragment; pressing OK and idling lets the confirmed action run.
        DialogFragment dialog = (DialogFragment) home.getFragmentManager().findFragmentByTag("alertDialogFragment");
        dialog.getView().findViewById(app.dspcontrol.R.id.dialog_ok_button).performClick();
        idle(0);
    }

    manualEQActivity openManualScreen() {
        // rightButton starts the manual EQ screen; the recorded intent is checked and then used to
        // build it.
        tab.rightButton.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(manualEQActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(manualEQActivity.class, intent).setup().get();
    }

    // EQ tab

    @Test
    public void aChannelButtonShowsThatChannelsBands() {
        // Channel 3 holds 650 on band 0; labels and slider positions show gain minus 400, so both
        // read 250.
        tab.presetButtons[2].performClick();
        assertEquals(2, AppState.selectedOutput);
        assertEquals(app.dspcontrol.R.drawable.button_effects_green,
                shadowOf(tab.presetButtons[2].getBackground()).getCreatedFromResId());
        assertEquals(com.bumptech.glide.d_2.formatDecibels(250), tab.bandItems[0].gainLB.getText().toString());
        assertEquals(250, tab.bandItems[0].seekBar.progressValue);
    }

    @Test
    public void theBandDialogsEditGainQAndFrequencyAndTheDeviceAndLinkedChannelFollow() {
        // Channels 1 and 2 share group 1 and channel 3 stays ungrouped. The dialog value is gain
        // minus 400 for gain, quality minus 4 for Q, and the frequency itself for frequency. Each
        // plus must reach channel 2 but leave channel 3 at 600.
        BandData.bands[0].groupId = 1;
        BandData.bands[1].groupId = 1;
        tab.bandItems[4].gainLB.performClick();
        idle(0);
        SliderDialog dialog = tab.callback;
        dialog.plusButton.performClick();
        int gain = band(0, 4).gain;
        assertNotEquals(600, gain);
        assertEquals(dialog.value + 400, gain);
        assertEquals(com.bumptech.glide.d_2.formatDecibels(gain - 400), tab.bandItems[4].gainLB.getText().toString());
        assertEquals(gain, deviceGain(0, 4));
        assertEquals(gain, deviceGain(1, 4));
        assertEquals(600, deviceGain(2, 4));
        // Cancelling and idling closes each dialog, so tab.callback holds the next one opened.
        dialog.getDialog().cancel();
        idle(0);

        tab.bandItems[4].qualityLB.performClick();
        idle(0);
        tab.callback.plusButton.performClick();
        assertEquals(tab.callback.value + 4, band(0, 4).quality);
        assertNotEquals(136, band(0, 4).quality);
        assertEquals(band(0, 4).quality, band(1, 4).quality);
        tab.callback.getDialog().cancel();
        idle(0);

        tab.bandItems[4].frequencyLB.performClick();
        idle(0);
        tab.callback.plusButton.performClick();
        assertEquals(tab.callback.value, band(0, 4).frequency);
        assertNotEquals(50, band(0, 4).frequency);
        assertEquals(band(0, 4).frequency + "Hz", tab.bandItems[4].frequencyLB.getText().toString());
        assertEquals(band(0, 4).frequency, band(1, 4).frequency);
        idle(2000);
        // Frequency is read back from indices 0 and 1 of channel 2's band 4.
        assertEquals(band(0, 4).frequency, standIn.get(3, 1, 0, 4)[0] + 256 * standIn.get(3, 1, 0, 4)[1]);
    }

    @Test
    public void draggingABandsSliderToTheTopSetsPlus20dBAndRedrawsTheCurve() {
        EQ_SeekBar bar = tab.bandItems[10].seekBar;
        // Pressing at the thumb's centre, one pixel below its top, grabs it; moving to y = -100
        // drags past the top, which pins the gain at 800, shown as 400.
        float x = bar.thumbX + bar.thumbWidth / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.thumbY + 1);
        touch(bar, MotionEvent.ACTION_MOVE, x, -100);
        assertEquals(800, band(0, 10).gain);
        assertEquals(com.bumptech.glide.d_2.formatDecibels(400), tab.bandItems[10].gainLB.getText().toString());
        // With 600 as the 0 dB line in the graph test, 800 is +20 dB; band 10's drawn response at
        // its nearest plotted frequency must be within half a dB of that.
        int centre = Manual_EQ.nearestFrequencyIndex(band(0, 10).frequency);
        assertEquals(20.0, tab.eqLine.bandResponses[10][centre], 0.5);
        assertEquals(800, deviceGain(0, 10));
    }

    @Test
    public void theBandButtonBypassesOneBandAndBringsItBack() {
        // The band's resetButton toggles: the first press sets channel 3's band 0 to the flat 600,
        // and the second brings back its 650; both states reach the device.
        tab.presetButtons[2].performClick();
        tab.bandItems[0].resetButton.performClick();
        assertEquals(600, band(2, 0).gain);
        assertEquals(600, deviceGain(2, 0));
        tab.bandItems[0].resetButton.performClick();
        assertEquals(650, band(2, 0).gain);
        assertEquals(650, deviceGain(2, 0));
    }

    @Test
    public void restoreDefaultsAfterConfirming() {
        // Band 3 is moved off its defaults first so the restore has something to undo; its label
        // then reads 200, for gain 600.
        band(0, 3).frequency = 47;
        band(0, 3).gain = 700;
        tab.leftButton.performClick();
        confirm();
        assertEquals(BandFrequencies.BAND_CENTERS[3], band(0, 3).frequency);
        assertEquals(600, band(0, 3).gain);
        assertEquals(BandFrequencies.DEFAULT_QUALITY, band(0, 3).quality);
        assertEquals(com.bumptech.glide.d_2.formatDecibels(200), tab.bandItems[3].gainLB.getText().toString());
    }

    @Test
    public void bypassAllThenRestoreAll() {
        tab.presetButtons[2].performClick();
        // After a confirm, the tab's resetButton acts on every band of the selected channel: all
        // 31 go flat, and a second confirmed press restores 650 on band 0.
        tab.resetButton.performClick();
        confirm();
        for (int i = 0; i < 31; i++) {
            assertEquals(600, band(2, i).gain);
        }
        assertEquals(600, deviceGain(2, 0));
        tab.resetButton.performClick();
        confirm();
        assertEquals(650, band(2, 0).gain);
        assertEquals(650, deviceGain(2, 0));
    }

    // the manual EQ screen, opened from the EQ tab

    @Test
    public void manualScreenSelectsAChannelAndCloses() {
        manualEQActivity screen = openManualScreen();
        // Selecting channel 3 on the manual screen updates the shared selectedOutput and its first
        // row's value, where 650 shows as 250.
        screen.channelButtons[2].performClick();
        assertEquals(2, AppState.selectedOutput);
        assertEquals(com.bumptech.glide.d_2.formatDecibels(250), screen.adjustItems[0].valueText.getText().toString());
        screen.findViewById(app.dspcontrol.R.id.manual_eq_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void manualScreenStepsTheChosenValueWithinItsLimits() {
        manualEQActivity screen = openManualScreen();
        View plus = screen.findViewById(app.dspcontrol.R.id.manual_eq_plus);
        View minus = screen.findViewById(app.dspcontrol.R.id.manual_eq_minus);
        // bandTabs picks the band, and paramTabs picks the value that the shared plus and minus
        // step: 1 is gain, 2 is Q and 0 is frequency. Gain starts one step short of each limit and
        // is stepped twice, stopping at 800 and 400; Q stays at 291 and 4, and frequency stays at
        // 20000 and 20.
        screen.bandTabs[6].performClick();
        screen.paramTabs[1].performClick();
        assertEquals(6, AppState.band);
        assertEquals(1, AppState.paramType);
        band(0, 6).gain = 799;
        plus.performClick();
        plus.performClick();
        assertEquals(800, band(0, 6).gain);
        assertEquals(com.bumptech.glide.d_2.formatDecibels(400), screen.valueText.getText().toString());
        band(0, 6).gain = 401;
        minus.performClick();
        minus.performClick();
        assertEquals(400, band(0, 6).gain);
        assertEquals(400, deviceGain(0, 6));

        screen.paramTabs[2].performClick();
        band(0, 6).quality = 291;
        plus.performClick();
        assertEquals(291, band(0, 6).quality);
        band(0, 6).quality = 4;
        minus.performClick();
        assertEquals(4, band(0, 6).quality);

        screen.paramTabs[0].performClick();
        band(0, 6).frequency = 20000;
        plus.performClick();
        assertEquals(20000, band(0, 6).frequency);
        band(0, 6).frequency = 20;
        minus.performClick();
        assertEquals(20, band(0, 6).frequency);
        assertEquals("20Hz", screen.valueText.getText().toString());
    }

    @Test
    public void theHighPassStaysBelowTheLowPass() {
        manualEQActivity screen = openManualScreen();
        View plus = screen.findViewById(app.dspcontrol.R.id.manual_eq_plus);
        View minus = screen.findViewById(app.dspcontrol.R.id.manual_eq_minus);
        // Cutoffs may meet but not cross. With the high-pass at 999 and the low-pass at 1000, two
        // steps up give 1000, and a step down on the low-pass from 1000 stays there. The outer
        // bounds are 20 and 20000.
        BandData.bands[0].lowFreq = 999;
        BandData.bands[0].highFreq = 1000;
        screen.highPassTab.performClick();
        plus.performClick();
        plus.performClick();
        assertEquals(1000, BandData.bands[0].lowFreq);
        screen.lowPassTab.performClick();
        minus.performClick();
        assertEquals(1000, BandData.bands[0].highFreq);
        BandData.bands[0].lowFreq = 21;
        screen.highPassTab.performClick();
        minus.performClick();
        minus.performClick();
        assertEquals(20, BandData.bands[0].lowFreq);
        BandData.bands[0].highFreq = 19999;
        screen.lowPassTab.performClick();
        plus.performClick();
        plus.performClick();
        assertEquals(20000, BandData.bands[0].highFreq);
        assertEquals("20000Hz", screen.valueText.getText().toString());
    }

    @Test
    public void holdingARowsButtonKeepsStepping() {
        manualEQActivity screen = openManualScreen();
        View plus = screen.findViewById(app.dspcontrol.R.id.manual_eq_q_plus);
        int before = band(0, 0).quality;
        // Holding for three long-click intervals plus 50 ms gives three repeat steps; the UP then
        // counts as a tap and adds a fourth.
        touch(plus, MotionEvent.ACTION_DOWN, 5, 5);
        idle(AppState.longClickInterval * 3 + 50);
        assertEquals(before + 3, band(0, 0).quality);
        touch(plus, MotionEvent.ACTION_UP, 5, 5);
        idle(0);
        // and the tap itself on release
        assertEquals(before + 4, band(0, 0).quality);
        assertEquals(com.bumptech.glide.d_2.formatQuality(before + 4), screen.adjustItems[1].valueText.getText().toString());
    }

    @Test
    public void draggingOnTheGraphMovesTheBandOrTheCutoff() {
        manualEQActivity screen = openManualScreen();
        Manual_EQ graph = screen.eqView;
        screen.bandTabs[12].performClick();
        // the 0 dB line of a graph of any height, half-way along the frequency axis, from the plot's origin
        float left = graph.leftMargin, top = graph.topMargin;
        // On band 12, pressing at the top and moving to half height sets 600, and half the plot's
        // width picks frequencies[120]; a quarter of the height from the top gives 700.
        touch(graph, MotionEvent.ACTION_DOWN, left + graph.plotWidth / 2, top);
        touch(graph, MotionEvent.ACTION_MOVE, left + graph.plotWidth / 2, top + graph.plotHeight / 2);
        assertEquals(600, band(0, 12).gain);
        assertEquals((int) BandFrequencies.frequencies[120], band(0, 12).frequency);
        touch(graph, MotionEvent.ACTION_MOVE, left + graph.plotWidth / 2, top + graph.plotHeight / 4);
        assertEquals(700, band(0, 12).gain);
        assertEquals(700, deviceGain(0, 12));

        // On the high-pass tab the same horizontal drag moves lowFreq instead; a quarter width
        // picks frequencies[60], half the index of the half-width point.
        screen.highPassTab.performClick();
        touch(graph, MotionEvent.ACTION_MOVE, left + graph.plotWidth / 4, top);
        assertEquals((int) BandFrequencies.frequencies[60], BandData.bands[0].lowFreq);
    }

    @Test
    public void theThreeSlidersSetGainQAndFrequency() {
        manualEQActivity screen = openManualScreen();
        screen.bandTabs[8].performClick();
        // the tab brings up band 8's values
        assertEquals(band(0, 8).frequency + "Hz", screen.valueText.getText().toString());
        assertEquals(String.valueOf(band(0, 8).frequency), screen.adjustItems[2].valueText.getText().toString());
        int[] ends = new int[3];
        // Each slider is dragged past its top: gain's progress reaches 400 for gain 800, Q falls
        // to its floor of 4, and frequency reaches 20000.
        for (int row = 0; row < 3; row++) {
            VerticalSeekBarView slider = screen.sliders[row];
            float x = slider.thumbX + slider.thumbWidth / 2f;
            touch(slider, MotionEvent.ACTION_DOWN, x, slider.thumbY + 1);
            touch(slider, MotionEvent.ACTION_MOVE, x, -100);
            ends[row] = slider.progress;
        }
        assertEquals(400, ends[0]);
        assertEquals(800, band(0, 8).gain);
        assertEquals(4, band(0, 8).quality);
        assertEquals(20000, band(0, 8).frequency);
        assertEquals("20000", screen.adjustItems[2].valueText.getText().toString());
        assertEquals(800, deviceGain(0, 8));
    }

    @Test
    public void filterTypeAndSlopeDialogs() {
        manualEQActivity screen = openManualScreen();
        // the device's slope 3 is 24 dB/Oct (0…7 are 6…48 dB/Oct, 8 is off)
        assertEquals("24dB/Oct", screen.filterRows[0].slopeText.getText().toString());
        // filter_2 in the type dialog sets modeA to 2; button5 in the slope dialog sets modeD to
        // 4, which the device receives at index 7 of record 32.
        screen.filterRows[0].typeText.performClick();
        idle(0);
        DialogFragment type = (DialogFragment) screen.getFragmentManager().findFragmentByTag("filterDialog");
        type.getView().findViewById(app.dspcontrol.R.id.filter_2).performClick();
        idle(0);
        assertEquals(2, BandData.bands[0].modeA);
        assertEquals(screen.getString(app.dspcontrol.R.string.filter_shape_2), screen.filterRows[0].typeText.getText().toString());

        screen.filterRows[1].slopeText.performClick();
        idle(0);
        DialogFragment slope = (DialogFragment) screen.getFragmentManager().findFragmentByTag("oct_selectDialogFragment");
        slope.getView().findViewById(app.dspcontrol.R.id.button5).performClick();
        idle(0);
        assertEquals(4, BandData.bands[0].modeD);
        assertEquals(screen.getString(app.dspcontrol.R.string.slope_4), screen.filterRows[1].slopeText.getText().toString());
        idle(2000);
        assertEquals(4, standIn.get(3, 0, 0, 32)[7]);
    }

    @Test
    public void manualResetAndEqSwitchAfterConfirming() {
        manualEQActivity screen = openManualScreen();
        screen.channelButtons[2].performClick();
        // After each confirm, eqSwitch flips the channel between bypassed and restored, and while
        // bypassed its label offers the restore; manual_eq_reset then confirms a flat 600 that
        // also reaches the device.
        screen.eqSwitch.performClick();
        confirmOn(screen);
        assertEquals(600, band(2, 0).gain);
        assertEquals(false, screen.eqEnabled);
        assertEquals(screen.getString(app.dspcontrol.R.string.eq_restore_all), screen.eqSwitch.getText().toString());
        screen.eqSwitch.performClick();
        confirmOn(screen);
        assertEquals(650, band(2, 0).gain);
        assertEquals(true, screen.eqEnabled);

        screen.findViewById(app.dspcontrol.R.id.manual_eq_reset).performClick();
        confirmOn(screen);
        assertEquals(600, band(2, 0).gain);
        assertEquals(600, deviceGain(2, 0));
    }

    static void confirmOn(manualEQActivity screen) {
        // Same as confirm, except that dialogs raised from the manual screen sit on that screen's
        // own fragment manager.
        idle(0);
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("alertDialogFragment");
        dialog.getView().findViewById(app.dspcontrol.R.id.dialog_ok_button).performClick();
        idle(0);
    }

    @Test
    public void theOverlayButtonShowsAndHidesTheAlternateBands() {
        // Works from whatever state showAlternate was left in: each click flips it, and
        // bandsLayout shows exactly when it is true.
        boolean shown = AppState.showAlternate;
        tab.toggleButton.performClick();
        idle(0);
        assertEquals(!shown, AppState.showAlternate);
        assertEquals(shown ? View.GONE : View.VISIBLE, tab.bandsLayout.getVisibility());
        tab.toggleButton.performClick();
        idle(0);
        assertEquals(shown ? View.VISIBLE : View.GONE, tab.bandsLayout.getVisibility());
    }
}
