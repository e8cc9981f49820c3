/*
 * Drives tab 1 of the main activity — the channel settings page and the mixer page — against
 * standIn, which records received frames and holds values under four-number keys. start connects
 * as the home tests do, then resets the selected output and every channel's group, modes, toggle,
 * gain and angle, since BandData and AppState are static and keep values between tests in one
 * process. Tests act through views and listeners, assert the static channel model, and read
 * standIn's values through device(), which first advances two seconds so queued writes go out. The
 * dialog helpers commit pending fragment transactions before looking a dialog up by its tag.
 */
package app.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import Employservice.EmployService;
import activity.main.homeScreenActivity;
import app.dialog.FrequencyDialog;
import app.dspcontrol.R;
import bands.BandData;
import bands.BandSettings;
import link.PacketQueue;
import standin.DeviceStandIn;
import state.AppState;

/** The mode tab (tab 1): channel settings and mixer pages, from the app's start with the stand-in connected. */
@RunWith(RobolectricTestRunner.class)
public class ModeTabTest {
    homeScreenActivity home;
    ModeTabsFragment tab;
    ChannelSettingsFragment page;
    DeviceStandIn standIn;

    @Before
    public void start() {
        standIn = DeviceStandIn.install("ASP-110 Amp", "00:11:22:33:44:55", DeviceStandIn.SUPPORTED_MODEL);
        home = Robolectric.buildActivity(homeScreenActivity.class).setup().get();
        EmployService.connect(RuntimeEnvironment.getApplication(), standIn.device);
        idle(6000);
        assertTrue(PacketQueue.connected);
        // Static state survives earlier tests, so output 0 and neutral channel values are set
        // before the page is built.
        AppState.selectedOutput = 0;
        for (BandSettings channel : BandData.bands) {
            channel.groupId = AppState.ungroupedId;
            channel.channelMode = 0;
            channel.balanceMode = 0;
            channel.modeToggle = 0;
            channel.gain = 0;
            // Angle 10 is what theAngleDialogSetsTheSpeakerAngle raises to 11.
            channel.angle = 10;
        }
        // Selecting tab 1 and running posted work builds the mode pages read below.
        home.tabLayouts[1].performClick();
        idle(0);
        tab = home.modePage;
        page = tab.firstPage;
    }

    @After
    public void stop() {
        EmployService.disconnect();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Every call advances the clock two seconds so pending writes reach standIn before its held
     * values for key (3, channel, 0, group) are read.
     */
    int[] device(int channel, int group) {
        idle(2000);
        return standIn.get(3, channel, 0, group);
    }

    DialogFragment dialog(String tag) {
        // Commits any pending show before running posted work, then looks the dialog up by tag.
        home.getFragmentManager().executePendingTransactions();
        idle(0);
        return (DialogFragment) home.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Opens the picker with the button, clicks the option with the given id inside it, then
     * commits the dismissal so the next pick opens a fresh dialog.
     */
    void pick(View button, String tag, int id) {
        button.performClick();
        dialog(tag).getView().findViewById(id).performClick();
        home.getFragmentManager().executePendingTransactions();
        idle(0);
    }

    void hold(View button, int steps) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Holds long enough for the given number of repeats plus a 50 ms margin.
        idle(AppState.longClickInterval * steps + 50);
        // A cancel ends the press without a click, so only the repeats count; in the gain test 300
        // + 1 + 3 − 1 = 303.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 5, 5, 0));
    }

    @Test
    public void theModeButtonsSwitchPagesAndTheOverlayButtonTogglesThePanel() {
        tab.secondModeButton.performClick();
        assertEquals(1, tab.pager.getCurrentItem());
        tab.firstModeButton.performClick();
        assertEquals(0, tab.pager.getCurrentItem());
        // The panel flag is static and may be either value on entry, so the test checks the flip
        // rather than a fixed state.
        boolean shown = AppState.showPanel;
        tab.actionButton.performClick();
        idle(0);
        assertEquals(!shown, AppState.showPanel);
        assertEquals(shown ? View.GONE : View.VISIBLE, tab.panel.getVisibility());
    }

    @Test
    public void gainOfTheSelectedChannelByTapsHoldAndSliderReachesTheDevice() {
        page.bandButtons[3].performClick();
        assertEquals(3, AppState.selectedOutput);
        // Calls the listener directly with 300, as if the slider had moved there.
        page.gainSeekBar.seekBarListener.onProgressChanged(page.gainSeekBar, 300);
        page.gainUpButton.performClick();
        hold(page.gainUpButton, 3);
        page.gainDownButton.performClick();
        assertEquals(303, BandData.bands[3].gain);
        assertEquals("30.3", page.gainLabel.getText().toString());
        int[] held = device(3, 31);
        // Group 31 holds gain as low and high byte in entries 2 and 3.
        assertEquals(303, held[2] + 256 * held[3]);
    }

    @Test
    public void filterTypesSlopesAndFrequenciesReachTheDevice() {
        pick(page.lowPassTypeButton, "filterDialog", R.id.filter_1);
        pick(page.highPassTypeButton, "filterDialog", R.id.filter_2);
        pick(page.highPassSlopeButton, "otcDialog", R.id.button4);
        pick(page.lowPassSlopeButton, "otcDialog", R.id.button5);
        BandSettings channel = BandData.bands[0];
        // filter_1 on the low-pass type gives modeC 1, filter_2 on the high-pass type gives modeA
        // 2, button4 gives modeB 3 and button5 gives modeD 4.
        assertEquals(1, channel.modeC);
        assertEquals(2, channel.modeA);
        assertEquals(3, channel.modeB);
        assertEquals(4, channel.modeD);
        int[] frequencies = new int[2];
        View[] buttons = {page.highPassFreqButton, page.lowPassFreqButton};
        for (int i = 0; i < 2; i++) {
            buttons[i].performClick();
            FrequencyDialog dialog = (FrequencyDialog) dialog("setFreqDialogFragment");
            long t = SystemClock.uptimeMillis();
            dialog.seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
            // Pressing near the left edge and moving to half the width sets the dialog's
            // frequency, which is read before closing.
            dialog.seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, dialog.seekBar.getWidth() / 2f, 5, 0));
            frequencies[i] = dialog.frequency;
            dialog.getView().findViewById(R.id.button_close).performClick();
            home.getFragmentManager().executePendingTransactions();
        }
        assertEquals(frequencies[0], channel.lowFreq);
        assertEquals(frequencies[1], channel.highFreq);
        // The high-pass frequency button shows the value stored as lowFreq, followed by "Hz".
        assertEquals(frequencies[0] + "Hz", page.highPassFreqButton.getText().toString());
        // Group 32 holds lowFreq (entries 0–1), modeA, modeB, highFreq (entries 4–5), modeC and
        // modeD, frequencies low byte first.
        int[] held = device(0, 32);
        assertEquals(frequencies[0], held[0] + 256 * held[1]);
        assertEquals(2, held[2]);
        assertEquals(3, held[3]);
        assertEquals(frequencies[1], held[4] + 256 * held[5]);
        assertEquals(1, held[6]);
        assertEquals(4, held[7]);
    }

    @Test
    public void theAngleDialogSetsTheSpeakerAngle() {
        page.angleButton.performClick();
        dialog("set_polarDialog_fragment").getView().findViewById(2131296605).performClick();
        // The click raises the angle from 10, set in start, to 11.
        assertEquals(11, BandData.bands[0].angle);
        assertEquals("11°", page.angleButton.getText().toString());
    }

    @Test
    public void aSpeakerTypeUsedByAnotherChannelIsBlockedAndAPickAppliesTheTypesDefaults() {
        // Channels 2 and 11 already use types 4 and 6, so their presets 05 and 07 must be disabled
        // for channel 1; the others are cleared so nothing else is blocked.
        BandData.equalizer.speakerType2 = 4;
        BandData.equalizer.speakerType3 = BandData.equalizer.speakerType4 = BandData.equalizer.speakerType5 = BandData.equalizer.speakerType6 = 0;
        BandData.equalizer.speakerType7 = BandData.equalizer.speakerType8 = BandData.equalizer.speakerType9 = BandData.equalizer.speakerType10 = 0;
        BandData.equalizer.speakerType11 = 6;
        BandData.equalizer.speakerType12 = 0;
        // Zeroing slot1 shows that the 100 afterwards comes from the type's defaults.
        BandData.bands[0].slot1 = 0;
        page.refresh();
        page.applyButton.performClick();
        View picker = dialog("output_typeDialogFragment").getView();
        assertFalse(picker.findViewById(R.id.preset05).isEnabled());
        assertFalse(picker.findViewById(R.id.preset07).isEnabled());
        picker.findViewById(R.id.preset04).performClick();
        // Preset 04 stands for type 3, one below its number, as the disabled 05 and 07 do for
        // types 4 and 6.
        assertEquals(3, BandData.equalizer.speakerType1);
        assertEquals(home.getString(R.string.preset_name_3), page.applyButton.getText().toString());
        assertEquals(100, BandData.bands[0].slot1);
        // The default reaches entry 0 of group 33 on the device.
        assertEquals(100, device(0, 33)[0]);
        page.bandButtons[10].performClick();
        // Selecting channel 10 shows the name of its own type, 6.
        assertEquals(home.getString(R.string.preset_name_6), page.applyButton.getText().toString());
    }

    @Test
    public void theLinkPopupGroupsChannelsAndALinkedChannelFollowsAnEdit() {
        page.toggleButton.performClick();
        page.popupButtons[2].performClick();
        for (int i = 0; i < 12; i++) {
            // Popup button 2 pairs neighbours: channels 0 and 1 get group 0, 2 and 3 group 1, up
            // to 10 and 11 in group 5.
            assertEquals(i / 2, BandData.bands[i].groupId);
        }
        // The speaker-type button is disabled while channels are grouped.
        assertFalse(page.applyButton.isEnabled());
        page.toggleButton.performClick();
        page.popupButtons[1].performClick();
        page.toggleButton.performClick();
        page.popupButtons[5].performClick();
        assertEquals(2, BandData.bands[0].groupId);
        assertEquals(R.drawable.group_2, shadowOf(page.bandButtons[0].getBackground()).getCreatedFromResId());
        page.bandButtons[4].performClick();
        page.toggleButton.performClick();
        page.popupButtons[5].performClick();
        // Channel 4 is selected and in group 2 with channel 0, so the gain applies to both and not
        // to channel 1.
        page.gainSeekBar.seekBarListener.onProgressChanged(page.gainSeekBar, 250);
        assertEquals(250, BandData.bands[0].gain);
        assertEquals(250, BandData.bands[4].gain);
        assertEquals(0, BandData.bands[1].gain);
        page.toggleButton.performClick();
        page.popupButtons[0].performClick();
        // Popup button 0 ungroups the selected channel, so the next gain change no longer reaches
        // channel 0.
        assertEquals(AppState.ungroupedId, BandData.bands[4].groupId);
        page.gainSeekBar.seekBarListener.onProgressChanged(page.gainSeekBar, 100);
        assertEquals(250, BandData.bands[0].gain);
    }

    @Test
    public void theModeChannelModeAndBalanceToggles() {
        page.modeToggleButton.performClick();
        // Each toggle stores 1 on channel 0, the selected output.
        assertEquals(1, BandData.bands[0].modeToggle);
        assertEquals(home.getString(2131624210), page.modeToggleButton.getText().toString());
        page.channelLayout.performClick();
        assertEquals(1, BandData.bands[0].channelMode);
        // balance on: this channel takes channel mode, every other loses balance and channel mode
        BandData.bands[5].balanceMode = 1;
        BandData.bands[5].channelMode = 1;
        page.balanceButton.performClick();
        assertEquals(1, BandData.bands[0].balanceMode);
        assertEquals(0, BandData.bands[5].balanceMode);
        assertEquals(0, BandData.bands[5].channelMode);
        // balance off: every other channel gets channel mode
        page.balanceButton.performClick();
        assertEquals(0, BandData.bands[0].balanceMode);
        assertEquals(1, BandData.bands[5].channelMode);
        // channel mode off clears balance too
        page.balanceButton.performClick();
        page.channelLayout.performClick();
        assertEquals(0, BandData.bands[0].channelMode);
        assertEquals(0, BandData.bands[0].balanceMode);
    }

    @Test
    public void gainStaysWithinZeroAndMaxGain() {
        // Starting at each limit, one tap must not move past it.
        BandData.bands[0].gain = AppState.maxGain;
        page.gainUpButton.performClick();
        assertEquals(AppState.maxGain, BandData.bands[0].gain);
        BandData.bands[0].gain = 0;
        page.gainDownButton.performClick();
        assertEquals(0, BandData.bands[0].gain);
    }

    // mixer

    MixerFragment mixer() {
        // The mixer is the pager's second page, built once posted work runs.
        tab.secondModeButton.performClick();
        idle(0);
        return tab.secondPage;
    }

    @Test
    public void mixerLevelsOfTheSelectedOutputBySliderTapsAndHoldReachTheDevice() {
        MixerFragment mixer = mixer();
        mixer.buttons[2].performClick();
        assertEquals(2, AppState.selectedOutput);
        mixer.items[9].seekBar.seekBarListener.onProgressChanged(mixer.items[9].seekBar, 40);
        mixer.items[9].plusButton.performClick();
        hold(mixer.items[9].plusButton, 2);
        mixer.items[9].minusButton.performClick();
        // 40 + 1 + 2 − 1 = 42, stored per output and input.
        assertEquals(42, MixerFragment.getValue(2, 9));
        assertEquals("42", mixer.items[9].valueText.getText().toString());
        // input 9 is the second byte of group 34
        assertEquals(42, device(2, 34)[1]);
    }

    @Test
    public void mixerLevelsStayWithin0And100() {
        MixerFragment mixer = mixer();
        // Arguments are output, level, input, as the getValue calls that follow read them.
        MixerFragment.setValue(0, 100, 3);
        mixer.items[3].plusButton.performClick();
        assertEquals(100, MixerFragment.getValue(0, 3));
        MixerFragment.setValue(0, 0, 3);
        mixer.items[3].minusButton.performClick();
        assertEquals(0, MixerFragment.getValue(0, 3));
    }

    @Test
    public void muteSetsBit7OfTheTappedInputAndKeepsItsLevel() {
        MixerFragment mixer = mixer();
        MixerFragment.setValue(0, 45, 19);
        // Input 23 is held in slot24, one above the input number, as input 19 is in slot20.
        BandData.bands[0].slot24 = 45;
        mixer.items[19].muteIcon.performClick();
        mixer.items[23].muteIcon.performClick();
        assertEquals(128, MixerFragment.getFlag(0, 19));
        // Muting adds 128 to the level: 45 + 128 = 173.
        assertEquals(173, BandData.bands[0].slot20);
        assertEquals(128, MixerFragment.getFlag(0, 23));
        assertEquals(173, BandData.bands[0].slot24);
        mixer.items[23].plusButton.performClick();
        // A tap on a muted input raises the level under the flag: 173 + 1 = 174, shown without the
        // flag as 46.
        assertEquals(174, BandData.bands[0].slot24);
        assertEquals("46", mixer.items[23].valueText.getText().toString());
        mixer.items[19].muteIcon.performClick();
        // Unmuting clears bit 7 and leaves the level, 45.
        assertEquals(45, BandData.bands[0].slot20);
    }

    int writes() {
        // Runs pending sends first; the count covers every 0xB3 frame received since connecting,
        // so tests compare two counts.
        idle(2000);
        int n = 0;
        for (int[] frame : standIn.received) {
            if (frame[0] == 0xB3) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void resetAppliesTheTypeDefaultsOnConfirmAndCancelSendsNothing() throws Exception {
        // the speaker types are kept across tests (static, like the app's process): put them back
        int[] types = new int[18];
        for (int i = 0; i < 18; i++) {
            // The 18 speaker types are separate public int fields named speakerType1 to
            // speakerType18, so they are read by name.
            types[i] = BandData.equalizer.getClass().getField("speakerType" + (i + 1)).getInt(BandData.equalizer);
        }
        try {
            // 1234 marks the frequency so cancel can be shown to leave it and the reset to replace
            // it.
            BandData.bands[0].lowFreq = 1234;
            int before = writes();
            page.resetButton.performClick();
            dialog("resetDialogFragment").getView().findViewById(R.id.cancel).performClick();
            assertEquals(before, writes());
            assertEquals(1234, BandData.bands[0].lowFreq);

            page.resetButton.performClick();
            dialog("resetDialogFragment").getView().findViewById(R.id.button_1).performClick();
            assertEquals(1, BandData.equalizer.speakerType1);
            int[] crossover = device(0, 32);
            assertTrue(BandData.bands[0].lowFreq != 1234);
            // The reset frequency reaches group 32, low byte first.
            assertEquals(BandData.bands[0].lowFreq, crossover[0] | crossover[1] << 8);
        } finally {
            // Restored in finally so a failed assertion still leaves the types as they were for
            // later tests.
            for (int i = 0; i < 18; i++) {
                BandData.equalizer.getClass().getField("speakerType" + (i + 1)).setInt(BandData.equalizer, types[i]);
            }
        }
    }
}
