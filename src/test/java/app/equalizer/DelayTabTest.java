/*
 * Drives the delay tab end to end on Robolectric. Each test starts from a DeviceStandIn holding
 * three channel delays, connects through EmployService, and runs the main looper until PacketQueue
 * reports a connection before opening tab 2. Tests then press the page's buttons, the
 * ValueAdjustDialog and the delayGroupLinkActivity screen. They check three places that must
 * agree: the static BandData, the slot labels, and what standIn holds once the queued packets have
 * gone out. BandData and AppState are static and outlive a test, so setup resets link ids and
 * speaker types, and each test sets any other fields it relies on.
 */
package app.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import Employservice.EmployService;
import activity.delayGroupLinkActivity;
import activity.main.homeScreenActivity;
import app.dialog.ValueAdjustDialog;
import com.bumptech.glide.d_2;
import link.PacketQueue;
import standin.DeviceStandIn;
import bands.BandData;
import state.AppState;

/** The delay tab (tab 2) and the link-group screen it opens, from the app's start with the stand-in connected. */
@RunWith(RobolectricTestRunner.class)
public class DelayTabTest {
    homeScreenActivity home;
    ManualEqFragment page;
    DeviceStandIn standIn;

    @Before
    public void start() {
        standIn = DeviceStandIn.install("ASP-110 Amp", "00:11:22:33:44:55", DeviceStandIn.SUPPORTED_MODEL);
        // delays held by the device: channel 1 30, channel 2 10, channel 3 20
        standIn.set(3, 0, 0, 31, 0, 0, 0, 0, 30, 0, 0, 0);
        standIn.set(3, 1, 0, 31, 0, 0, 0, 0, 10, 0, 0, 0);
        standIn.set(3, 2, 0, 31, 0, 0, 0, 0, 20, 0, 0, 0);
        home = Robolectric.buildActivity(homeScreenActivity.class).setup().get();
        EmployService.connect(RuntimeEnvironment.getApplication(), standIn.device);
        // Six seconds of main-looper time lets the queued connection work run; the assertion stops
        // the test at once if the link never came up.
        idle(6000);
        assertTrue(PacketQueue.connected);
        // Starts with the bands container hidden, which the overlay test relies on when its first
        // click shows it.
        AppState.showBandsContainer = false;
        // Link ids persist in the static BandData between tests; zero leaves every channel
        // unlinked, so only tests that set ids see linked moves.
        for (int i = 0; i < 12; i++) {
            BandData.bands[i].linkId = 0;
        }
        // speaker types: channel 1 -> slot 1, channel 2 -> slot 4, channel 3 -> slot 21; the rest none
        BandData.equalizer.speakerType1 = 1;
        BandData.equalizer.speakerType2 = 7;
        BandData.equalizer.speakerType3 = 2;
        BandData.equalizer.speakerType4 = BandData.equalizer.speakerType5 = BandData.equalizer.speakerType6 = BandData.equalizer.speakerType7 = 0;
        BandData.equalizer.speakerType8 = BandData.equalizer.speakerType9 = BandData.equalizer.speakerType10 = 0;
        BandData.equalizer.speakerType11 = BandData.equalizer.speakerType12 = 0;
        // tabLayouts[2] is the delay tab; idle(0) runs whatever the tab switch posted.
        page = home.delayPage;
        home.tabLayouts[2].performClick();
        idle(0);
    }

    @After
    public void stop() {
        // Ends the link so the next test's setup connects anew.
        EmployService.disconnect();
    }

    static void idle(long ms) {
        // Advances the main looper by ms, running every posted or delayed task due in that span;
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String slot(int i) {
        return page.delayButtons[i].getText().toString();
    }

    int deviceDelay(int channel) {
        int[] held = standIn.get(3, channel, 0, 31);
        // The delay comes back as two bytes, low at index 4 and high at index 5: 76 reads as 76 +
        // 256·0, and 300 would read as 44 + 256·1.
        return held[4] + 256 * held[5];
    }

    ValueAdjustDialog openDialog(int slot) {
        // The click commits the dialog fragment asynchronously; executing pending transactions and
        // idling makes it findable by tag before the null check.
        page.delayButtons[slot].performClick();
        home.getFragmentManager().executePendingTransactions();
        idle(0);
        ValueAdjustDialog dialog = (ValueAdjustDialog) home.getFragmentManager().findFragmentByTag("setDelayDialogFragment");
        assertNotNull(dialog);
        return dialog;
    }

    delayGroupLinkActivity openLinkScreen() {
        // resetButton starts the link screen with an intent that Robolectric records instead of
        // launching, so the activity is built here from that same intent.
        page.resetButton.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(delayGroupLinkActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(delayGroupLinkActivity.class, opened).setup().get();
    }

    @Test
    public void assignedChannelsShowTheirSlotsWithTitles() {
        // Only the three slots named by setup's speaker types may show; INVISIBLE, unlike GONE,
        // keeps the empty slots' space in the layout.
        for (int i = 0; i < 25; i++) {
            boolean assigned = i == 1 || i == 4 || i == 21;
            assertEquals("slot " + i, assigned ? View.VISIBLE : View.INVISIBLE, page.bandLayouts[i].getVisibility());
        }
        // Titles follow the channel, not the slot: slot 1 shows channel 1 and slot 21 shows
        // channel 3.
        assertEquals("CH-1", page.bandTitles[1].getText().toString());
        assertEquals("CH-3", page.bandTitles[21].getText().toString());
    }

    @Test
    public void theDelaySetInTheDialogShowsInItsSlotMovesLinkedChannelsAndReachesTheDevice() {
        // Channels 1 and 2 share link id 1 while channel 3 keeps 0. The dialog opens on channel
        // 1's held 30; the bar at 95 plus one step gives 96, a rise of 66, so channel 2 goes from
        // 10 to 76 and channel 3 stays at 20.
        BandData.bands[0].linkId = 1;
        BandData.bands[1].linkId = 1;
        ValueAdjustDialog dialog = openDialog(1);
        assertEquals(30, dialog.value);
        dialog.progressBar.seekBarListener.onProgressChanged(dialog.progressBar, 95);
        dialog.getView().findViewById(app.dspcontrol.R.id.plus).performClick();
        assertEquals(96, BandData.bands[0].delay);
        assertEquals(d_2.formatMilliseconds(96), slot(1));
        assertEquals(76, BandData.bands[1].delay);
        assertEquals(d_2.formatMilliseconds(76), slot(4));
        assertEquals(20, BandData.bands[2].delay);
        // One second lets the queued writes reach standIn before its held delays are read.
        idle(1000);
        assertEquals(96, deviceDelay(0));
        assertEquals(76, deviceDelay(1));
    }

    @Test
    public void theDialogsResetSetsTheDelayToZero() {
        ValueAdjustDialog dialog = openDialog(1);
        // Reset must update every view of the value together: the dialog's value and bar, its
        // centimetre text, band 0 and slot 1's label.
        dialog.getView().findViewById(app.dspcontrol.R.id.reset).performClick();
        assertEquals(0, dialog.value);
        assertEquals(0, BandData.bands[0].delay);
        assertEquals(0, dialog.progressBar.progressValue);
        assertEquals(d_2.formatCentimeters(0) + "CM", dialog.cmText.getText().toString());
        assertEquals(d_2.formatMilliseconds(0), slot(1));
    }

    @Test
    public void theUnitButtonsSwitchEverySlotsLabel() {
        // Delays are written straight into BandData, so refreshBandViews is needed for the slots
        // to show them before the unit changes.
        BandData.bands[0].delay = 48;
        BandData.bands[2].delay = 96;
        page.refreshBandViews();
        page.cmButton.performClick();
        assertEquals(d_2.formatCentimeters(48), slot(1));
        assertEquals(d_2.formatCentimeters(96), slot(21));
        page.inchButton.performClick();
        assertEquals(d_2.formatInches(48), slot(1));
        assertEquals(d_2.formatInches(96), slot(21));
        page.msButton.performClick();
        assertEquals(d_2.formatMilliseconds(96), slot(21));
        // Back in milliseconds, cmButton is expected to show the accent_text colour.
        assertEquals(home.getColor(app.dspcontrol.R.color.accent_text), page.cmButton.getCurrentTextColor());
    }

    @Test
    public void theOverlayButtonTogglesTheBandsContainer() {
        // Setup left the container hidden, so applyButton shows it; a click on the container
        // itself hides it again, and idle(0) runs any posted visibility change.
        page.applyButton.performClick();
        idle(0);
        assertEquals(View.VISIBLE, page.bandsContainer.getVisibility());
        page.bandsContainer.performClick();
        idle(0);
        assertEquals(View.GONE, page.bandsContainer.getVisibility());
    }

    @Test
    public void theLinkScreenLinksStepsHoldsAndSlidesDelays() {
        // Child 1 of a group row joins group 2, and child 9 (used later) sets the link id back to
        // 0. With channels 1 and 3 linked at 30 and 20, one plus on row 0 gives 31 and 21, while
        // unlinked channel 2 stays at 10.
        delayGroupLinkActivity link = openLinkScreen();
        ViewGroup rows = (ViewGroup) link.findViewById(app.dspcontrol.R.id.delay_link_rows);
        // channels 1 and 3 join group 2
        link.groupRows[0].getChildAt(1).performClick();
        link.groupRows[2].getChildAt(1).performClick();
        assertEquals(2, BandData.bands[0].linkId);
        assertEquals(2, BandData.bands[2].linkId);
        View plus = rows.getChildAt(0).findViewById(app.dspcontrol.R.id.delay_link_plus);
        plus.performClick();
        assertEquals(31, BandData.bands[0].delay);
        assertEquals(21, BandData.bands[2].delay);
        assertEquals(10, BandData.bands[1].delay);
        // a hold on channel 3's minus steps channel 3 (and channel 1 with it) until release
        View minus = rows.getChildAt(2).findViewById(app.dspcontrol.R.id.delay_link_minus);
        // Down, then three long-click intervals plus 50 ms, then CANCEL rather than UP: three
        // repeats fire, taking 21 to 18 and 31 to 28, and no tap step is added on release.
        long t = SystemClock.uptimeMillis();
        minus.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(AppState.longClickInterval * 3 + 50);
        minus.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertEquals(18, BandData.bands[2].delay);
        assertEquals(28, BandData.bands[0].delay);
        // the slider of channel 1; then channel 3 leaves the group and no longer follows
        link.delayBars[0].seekBarListener.onProgressChanged(link.delayBars[0], 40);
        assertEquals(30, BandData.bands[2].delay);
        assertEquals(d_2.formatMilliseconds(40) + "MS", link.valueTexts[0].getText().toString());
        link.groupRows[2].getChildAt(9).performClick();
        assertEquals(0, BandData.bands[2].linkId);
        link.delayBars[0].seekBarListener.onProgressChanged(link.delayBars[0], 50);
        assertEquals(30, BandData.bands[2].delay);
        // Closing finishes the screen; after a second, standIn holds the final 50 and 30.
        link.findViewById(app.dspcontrol.R.id.delay_link_close).performClick();
        assertTrue(link.isFinishing());
        idle(1000);
        assertEquals(50, deviceDelay(0));
        assertEquals(30, deviceDelay(2));
    }

    // rules

    @Test
    public void unitConversionsAtKnownValues() {
        // These are fixed points for the formatters: 48 steps read as 1.000 ms and 1 step as
        // 0.021, which is 1/48 = 0.0208 rounded to three places.
        assertEquals("35", d_2.formatCentimeters(48));
        assertEquals("1.000", d_2.formatMilliseconds(48));
        assertEquals("0.021", d_2.formatMilliseconds(1));
        assertEquals("14", d_2.formatInches(48));
        assertEquals("", d_2.formatDelay(0, 48));
    }

    @Test
    public void delaysStayWithinZeroAndMaxDelayAlsoForLinkedChannels() {
        // Lower bound: at 0, a step down with updateLink(false) leaves channel 1 at 0.
        delayGroupLinkActivity link = openLinkScreen();
        AppState.selectedOutput = 0;
        BandData.bands[0].delay = 0;
        link.updateLink(false);
        assertEquals(0, BandData.bands[0].delay);
        // Channel 1 sits at maxDelay, while channels 2 and 4 share link 1 at 5 and maxDelay − 2; a
        // step up on channel 1 must not pass maxDelay.
        BandData.bands[0].delay = AppState.maxDelay;
        BandData.bands[1].linkId = 1;
        BandData.bands[3].linkId = 1;
        BandData.bands[1].delay = 5;
        BandData.bands[3].delay = AppState.maxDelay - 2;
        d_2.moveLinkedDelays();
        AppState.selectedOutput = 0;
        link.updateLink(true);
        assertEquals(AppState.maxDelay, BandData.bands[0].delay);
        // Three steps up on channel 2 pin channel 4 at maxDelay after two of them.
        AppState.selectedOutput = 1;
        link.updateLink(true);
        link.updateLink(true);
        link.updateLink(true);
        assertEquals(AppState.maxDelay, BandData.bands[3].delay);
        // The expected maxDelay − 8 means channel 2 stood at 8, so all three of its own steps went
        // through; sliding it to 0 is −8, and channel 4 follows by the same −8.
        link.delayBars[1].seekBarListener.onProgressChanged(link.delayBars[1], 0);
        assertEquals(AppState.maxDelay - 8, BandData.bands[3].delay);
    }

    @Test
    public void onlyChannelsOfTheSameGroupMoveTogether() {
        // Channels 1 and 2 share group 1, channel 3 is alone in group 2, and channels 4 and 5 have
        // 0. Delays and baselines all start at 100, so the only changes are the two written below.
        int[] groups = {1, 1, 2, 0, 0};
        for (int i = 0; i < groups.length; i++) {
            BandData.bands[i].linkId = groups[i];
            BandData.bands[i].delay = 100;
            AppState.delayBaselines[i] = 100;
        }
        AppState.selectedOutput = 0;
        // Raising channel 1 by 10 carries channel 2 to 110 but not channel 3; lowering channel 4
        // to 90 leaves channel 5 at 100, so id 0 links nothing.
        BandData.bands[0].delay = 110;
        d_2.moveLinkedDelays();
        AppState.selectedOutput = 3;
        BandData.bands[3].delay = 90;
        d_2.moveLinkedDelays();
        assertEquals(110, BandData.bands[1].delay);
        assertEquals(100, BandData.bands[2].delay);
        assertEquals(100, BandData.bands[4].delay);
    }
}
