/*
 * Robolectric tests of the app's dialog fragments. Each dialog is shown from a plain Activity and
 * driven by clicking its buttons or calling its seek bar listener directly. show sets the
 * arguments, adds the dialog under a tag and idles, so its views exist before they are looked up.
 * Results are read from the static state in BandData, AppState, DeviceStatus and PacketQueue, or
 * from the listeners and callbacks a test attaches after show. setUp resets the selected output
 * and empties the packet queue, because those statics carry over between tests.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import CustomView.HorizontalProgressSeekBar;
import Employservice.EmployService;
import activity.main.homeScreenActivity;
import app.equalizer.ChannelSettingsFragment;
import app.equalizer.SettingsChangeListener;
import app.equalizer.SoundSettingsFragment;
import callbacks.ResetCallback;
import com.bumptech.glide.d_2;
import device.DeviceStatus;
import link.PacketQueue;
import state.AppState;
import bands.BandData;

/** The dialogs' jobs, grouped by dialog: each shown from an activity and driven by its buttons. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    /**
     * Collects the values sent to a dialog's listener; JUnit builds a new test instance per test,
     * so the list starts empty each time.
     */
    private final List<Integer> picks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppState.selectedOutput = 0;
        PacketQueue.queue.clear();
    }

    /**
     * Arguments are set before show because setArguments is refused once a fragment is added.
     * Returns the dialog's content view for button lookups.
     */
    private View show(DialogFragment dialog, Bundle args, String tag) {
        if (args != null) {
            dialog.setArguments(args);
        }
        dialog.show(activity.getFragmentManager(), tag);
        idle();
        return dialog.getView();
    }

    private void idle() {
        // Runs everything already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * A dialog never created and one no longer showing both count as closed.
     */
    private static boolean closed(DialogFragment dialog) {
        return dialog.getDialog() == null || !dialog.getDialog().isShowing();
    }

    private static Bundle args(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    // SliderDialog (EQ band gain / frequency / bandwidth)

    @Test
    public void sliderGainPlusStopsAt400AndMinusLowers() {
        // With data type 2 and a start of 400, plus stays at 400 and minus gives 399, so 400 is
        // that slider's ceiling.
        Bundle bundle = args("DATA_ST", 400);
        bundle.putInt("DATATYPE_ST", 2);
        SliderDialog dialog = new SliderDialog();
        View root = show(dialog, bundle, "slider");
        click(root, R.id.slider_plus);
        assertEquals(400, dialog.value);
        click(root, R.id.slider_minus);
        assertEquals(399, dialog.value);
        // The label must equal formatDecibels of the new value, 399.
        assertEquals(d_2.formatDecibels(399), dialog.valueText.getText().toString());
    }

    @Test
    public void sliderFrequencyMinusStopsAt20Hz() {
        Bundle bundle = args("DATA_ST", 20);
        // With data type 1 and a start of 20, minus stays at 20 and the label reads "20Hz", so 20
        // is that slider's floor.
        bundle.putInt("DATATYPE_ST", 1);
        SliderDialog dialog = new SliderDialog();
        View root = show(dialog, bundle, "slider");
        click(root, R.id.slider_minus);
        assertEquals(20, dialog.value);
        assertEquals("20Hz", dialog.valueText.getText().toString());
    }

    // ProgressDialogFragment

    @Test
    public void progressAddStopsAt100AndDecrementLowers() {
        // Starting at 100, Add must not go higher and Decrement gives 99.
        BandData.equalizer.progressValue = 100;
        View root = show(new ProgressDialogFragment(), null, "progress");
        click(root, R.id.Add_btn);
        assertEquals(100, BandData.equalizer.progressValue);
        click(root, R.id.Decrement_btn);
        assertEquals(99, BandData.equalizer.progressValue);
        // a drag is kept, so the next step starts from it
        HorizontalProgressSeekBar bar = root.findViewById(R.id.mProgressSeekBar);
        // Calling the seek bar listener with 30 acts like a drag, and Add then gives 31, so the
        // drag value is stored before the step.
        bar.seekBarListener.onProgressChanged(bar, 30);
        click(root, R.id.Add_btn);
        assertEquals(31, BandData.equalizer.progressValue);
    }

    // AngleDialog

    @Test
    public void anglePlusStopsAtMaxAngleOnSelectedChannel() {
        // Angle edits go to the band chosen by AppState.selectedOutput, here band 3, starting at
        // maxAngle.
        AppState.selectedOutput = 3;
        BandData.bands[3].angle = AppState.maxAngle;
        View root = show(new AngleDialog(), args("Data", AppState.maxAngle), "angle");
        click(root, R.id.angle_plus);
        assertEquals(AppState.maxAngle, BandData.bands[3].angle);
        click(root, R.id.angle_minus);
        assertEquals(AppState.maxAngle - 1, BandData.bands[3].angle);
        // a drag is kept, so the next step starts from it
        HorizontalProgressSeekBar slider = root.findViewById(R.id.angle_seekbar);
        // A drag to 5 followed by plus gives 6, so the step starts from the dragged value rather
        // than the earlier one.
        slider.seekBarListener.onProgressChanged(slider, 5);
        click(root, R.id.angle_plus);
        assertEquals(6, BandData.bands[3].angle);
    }

    // ValueAdjustDialog (delay)

    @Test
    public void delayMinusStopsAtZero() {
        ValueAdjustDialog dialog = new ValueAdjustDialog();
        View root = show(dialog, args("Data", 0), "delay");
        // Starting at 0, minus leaves the value at 0.
        click(root, R.id.minus);
        assertEquals(0, dialog.value);
    }

    @Test
    public void delayBarShowsCmMsAndInch() {
        ValueAdjustDialog dialog = new ValueAdjustDialog();
        show(dialog, args("Data", 0), "delay");
        // A drag to 96 sets the value, and each label is the matching formatter's output for 96
        // followed by the unit suffix CM, MS or Inch.
        dialog.progressBar.seekBarListener.onProgressChanged(dialog.progressBar, 96);
        assertEquals(96, dialog.value);
        assertEquals(d_2.formatCentimeters(96) + "CM", dialog.cmText.getText().toString());
        assertEquals(d_2.formatMilliseconds(96) + "MS", dialog.msText.getText().toString());
        assertEquals(d_2.formatInches(96) + "Inch", dialog.inchText.getText().toString());
    }

    // ChannelNumberDialog (slope picker)

    @Test
    public void slopePickGoesToListenerAndCloses() {
        ChannelNumberDialog dialog = new ChannelNumberDialog();
        // ST_DataOPT carries the current choice. button4 reports 3, one less than the number in
        // its id, and the dialog closes on the pick.
        View root = show(dialog, args("ST_DataOPT", 1), "otcDialog");
        // The listener is attached after show, so it only needs to be present when the button is
        // clicked.
        dialog.listener = picks::add;
        click(root, R.id.button4);
        assertEquals(3, (int) picks.get(0));
        assertTrue(closed(dialog));
    }

    @Test
    public void slopeCloseSendsNothing() {
        ChannelNumberDialog dialog = new ChannelNumberDialog();
        View root = show(dialog, args("ST_DataOPT", 0), "otcDialog");
        dialog.listener = picks::add;
        // Close dismisses the dialog without sending anything to the listener.
        click(root, R.id.button_close);
        assertTrue(picks.isEmpty());
        assertTrue(closed(dialog));
    }

    // FilterDialog

    @Test
    public void filterPickGoesToListener() {
        FilterDialog dialog = new FilterDialog();
        // selectedText is set before show, so the dialog opens with shape 1 as its current choice.
        dialog.selectedText = activity.getString(R.string.filter_shape_1);
        View root = show(dialog, args("ST_DataOPT", 0), "filterDialog");
        dialog.listener = picks::add;
        click(root, R.id.filter_2);
        // filter_2 reports 2 to the listener, and the dialog closes.
        assertEquals(2, (int) picks.get(0));
        assertTrue(closed(dialog));
    }

    // FilterDialog as the channel page opens it (ToggleSelectListener 7)

    private ChannelSettingsFragment channelPage(homeScreenActivity home) {
        idle();
        home.tabLayouts[1].performClick();
        idle();
        return home.modePage.firstPage;
    }

    @Test
    public void highPassShapePickSetsModeAndLabel() {
        homeScreenActivity home = Robolectric.buildActivity(homeScreenActivity.class).setup().get();
        try {
            ChannelSettingsFragment page = channelPage(home);
            page.highPassTypeButton.performClick();
            idle();
            // The page's button adds the dialog under the tag "filterDialog", so the test looks it
            // up there.
            FilterDialog dialog = (FilterDialog) home.getFragmentManager().findFragmentByTag("filterDialog");
            click(dialog.getView(), R.id.filter_2);
            // Choosing shape 2 stores it as modeA of band 0 and relabels the button with
            // filter_shape_2.
            assertEquals(2, BandData.bands[0].modeA);
            assertEquals(home.getString(R.string.filter_shape_2), page.highPassTypeButton.getText().toString());
        } finally {
            // The home screen uses the static link, so it is disconnected even when an assertion
            // fails.
            EmployService.disconnect();
        }
    }

    // NoiseDialog

    @Test
    public void noisePickSetsNoiseTypeAndLabel() {
        // A bare fragment with only noiseButton set is enough for the listener to update the
        // label.
        SoundSettingsFragment page = new SoundSettingsFragment();
        page.noiseButton = new Button(activity);
        NoiseDialog dialog = new NoiseDialog();
        View root = show(dialog, args("ST_DataOPT", 0), "noisedialog");
        // A listener of kind 3 routes the pick to noiseType and to the noise button's label;
        // noise_4 gives 4.
        dialog.listener = new SettingsChangeListener(page, 3);
        click(root, R.id.noise_4);
        assertEquals(4, BandData.equalizer.noiseType);
        assertEquals(activity.getString(R.string.noise_type_4), page.noiseButton.getText().toString());
    }

    // OptionPickerDialog

    @Test
    public void optionPickSetsOption() {
        SoundSettingsFragment page = new SoundSettingsFragment();
        page.effectButton = new Button(activity);
        OptionPickerDialog dialog = new OptionPickerDialog();
        View root = show(dialog, args("ST_DataOPT", 0), "inputSourceSelectDialogFragment");
        // A listener of kind 4 routes the pick to option; input_option_5 gives 5, and the dialog
        // closes.
        dialog.listener = new SettingsChangeListener(page, 4);
        click(root, R.id.input_option_5);
        assertEquals(5, BandData.equalizer.option);
        assertTrue(closed(dialog));
    }

    // ConfirmDialogFragment

    @Test
    public void confirmOkAnswersTrue() {
        List<Boolean> answers = new ArrayList<>();
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle bundle = args("ST_DataOPT", 0);
        // ST_SetMessage gives the prompt text shown in the dialog.
        bundle.putString("ST_SetMessage", "reset?");
        View root = show(dialog, bundle, "alertDialogFragment");
        dialog.callback = answers::add;
        // OK answers true through the callback; cancel, below, answers false.
        click(root, R.id.dialog_ok_button);
        assertEquals(Boolean.TRUE, answers.get(0));
    }

    @Test
    public void confirmCancelAnswersFalse() {
        List<Boolean> answers = new ArrayList<>();
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        View root = show(dialog, args("ST_DataOPT", 0), "alertDialogFragment");
        dialog.callback = answers::add;
        click(root, R.id.dialog_cancel_button);
        assertEquals(Boolean.FALSE, answers.get(0));
    }

    // ResetDialog (player and playlist)

    @Test
    public void resetOkForgetsStoredSongCount() {
        DeviceStatus.savedSongCount = 5;
        ResetDialog dialog = new ResetDialog();
        View root = show(dialog, null, "resetDialogFragment");
        // A reset callback of kind 2 clears the saved song count on OK.
        dialog.callback = new ResetCallback(2);
        click(root, R.id.dialog_ok_button);
        assertEquals(0, DeviceStatus.savedSongCount);
        assertTrue(closed(dialog));
    }

    @Test
    public void resetCancelKeepsStoredSongCount() {
        DeviceStatus.savedSongCount = 5;
        ResetDialog dialog = new ResetDialog();
        View root = show(dialog, null, "resetDialogFragment");
        dialog.callback = new ResetCallback(1);
        // Cancel leaves the saved count at 5.
        click(root, R.id.dialog_cancel_button);
        assertEquals(5, DeviceStatus.savedSongCount);
    }

    // UserGroupDialog, GroupDeleteDialogFragment, NineButtonDialogFragment, ButtonGridDialogFragment

    @Test
    public void userGroupRecallQueuesTheGroupsFrames() {
        // Recalling group 3 stores it as userGroupIndex and queues 26 frames; index 6 of the
        // second frame holds the group number.
        AppState.userGroupTag = 3;
        View root = show(new UserGroupDialog(), null, "userGroupDialogFragment");
        click(root, R.id.group_recall_button);
        assertEquals(3, BandData.equalizer.userGroupIndex);
        assertEquals(26, PacketQueue.queue.size());
        assertEquals(3, PacketQueue.queue.get(1)[6]);
    }

    @Test
    public void userGroupEditOpensGroupControlWithCallback() {
        UserGroupDialog dialog = new UserGroupDialog();
        View root = show(dialog, null, "userGroupDialogFragment");
        // Edit closes this dialog and adds groupDialog, whose callback has kind 5.
        click(root, R.id.group_edit_button);
        assertTrue(dialog.groupDialog.isAdded());
        assertEquals(5, dialog.groupDialog.callback.kind);
        assertTrue(closed(dialog));
    }

    @Test
    public void userGroupDeleteYesClearsNameAndSends() {
        AppState.userGroupTag = 2;
        // Name 2 is filled with 'A' so that clearing shows as 0 in its first character.
        java.util.Arrays.fill(BandData.equalizer.presetNames[2], 'A');
        View root = show(new UserGroupDialog(), null, "userGroupDialogFragment");
        click(root, R.id.group_delete_button);
        // Delete opens a separate confirmation dialog, found by its tag.
        GroupDeleteDialogFragment prompt = (GroupDeleteDialogFragment)
                activity.getFragmentManager().findFragmentByTag("userGroupDeleteDialogFragment");
        click(prompt.getView(), R.id.grpdelete_ok_button);
        assertEquals(0, BandData.equalizer.presetNames[2][0]);
        assertEquals(1, PacketQueue.queue.size());
        // Confirming sends one frame with 134 at index 8 and group 2 at index 6.
        assertEquals((byte) 134, PacketQueue.queue.get(0)[8]);
        assertEquals(2, PacketQueue.queue.get(0)[6]);
    }

    @Test
    public void groupDeleteNoSendsNothing() {
        AppState.userGroupTag = 2;
        java.util.Arrays.fill(BandData.equalizer.presetNames[2], 'A');
        GroupDeleteDialogFragment prompt = new GroupDeleteDialogFragment(0);
        View root = show(prompt, null, "userGroupDeleteDialogFragment");
        prompt.callback = new ResetCallback(5);
        // Declining leaves the name intact and queues nothing.
        click(root, R.id.grpdelete_cancel_button);
        assertEquals('A', BandData.equalizer.presetNames[2][0]);
        assertTrue(PacketQueue.queue.isEmpty());
    }

    @Test
    public void groupControlPickStoresIndex() {
        NineButtonDialogFragment dialog = new NineButtonDialogFragment();
        View root = show(dialog, null, "userGroupDialogFragment");
        dialog.callback = new ResetCallback(5);
        // Button 4 stores 4 as groupControlIndex.
        click(root, R.id.GrpControl_button4);
        assertEquals(4, BandData.equalizer.groupControlIndex);
    }

    @Test
    public void groupControlClampsStoredIndexToLastButton() {
        // A stored 12 is clamped to 8 when the dialog opens, the last of nine buttons numbered 0
        // to 8.
        BandData.equalizer.groupControlIndex = 12;
        show(new NineButtonDialogFragment(), null, "userGroupDialogFragment");
        assertEquals(8, BandData.equalizer.groupControlIndex);
    }

    @Test
    public void groupGridPickStoresEditIndex() {
        ButtonGridDialogFragment dialog = new ButtonGridDialogFragment();
        View root = show(dialog, args("ST_DataOPT", 1), "groupGrid");
        dialog.callback = new ResetCallback(5);
        click(root, R.id.grp5_butt);
        assertEquals(5, BandData.equalizer.editGroupIndex);
    }

    // WeekdayDialogFragment

    @Test
    public void weekdayToggleWritesMask() {
        BandData.equalizer.weekdayMask = 0;
        View root = show(new WeekdayDialogFragment(), null, "weekday");
        // With the mask at 0, every day starts unchecked, Friday included.
        assertFalse(((CheckBox) root.findViewById(R.id.Weekday_Friday_checkBox)).isChecked());
        CheckBox monday = (CheckBox) root.findViewById(R.id.Weekday_Monday_checkBox);
        monday.setPressed(true);
        // Checking Monday writes mask 2, which is bit 1.
        monday.performClick();
        assertEquals(2, BandData.equalizer.weekdayMask);
    }

    @Test
    public void weekdayHelpCloses() {
        WeekdayDialogFragment dialog = new WeekdayDialogFragment();
        View root = show(dialog, null, "weekday");
        // The help button closes the dialog.
        click(root, R.id.dialog_Weekday_help);
        assertTrue(closed(dialog));
    }

    // ModeSelectDialog, ChoiceDialog

    @Test
    public void modeOptionTwoSetsControlMode() {
        BandData.equalizer.controlMode = 0;
        View root = show(new ModeSelectDialog(), null, "mode");
        // option_2 sets controlMode to 1, one less than the number in its id.
        click(root, R.id.option_2);
        assertEquals(1, BandData.equalizer.controlMode);
    }

    @Test
    public void choicePickSetsIndexAndCloses() {
        BandData.equalizer.choiceIndex = 0;
        ChoiceDialog dialog = new ChoiceDialog();
        View root = show(dialog, null, "choice");
        // choice_3 stores 3 as choiceIndex and closes the dialog.
        click(root, R.id.choice_3);
        assertEquals(3, BandData.equalizer.choiceIndex);
        assertTrue(closed(dialog));
    }

    // PowerTimeDialogFragment, EqualizerDialog (source volumes)

    @Test
    public void powerTimeAddStopsAt30() {
        BandData.equalizer.powerTime = 30;
        PowerTimeDialogFragment dialog = new PowerTimeDialogFragment();
        show(dialog, null, "powerTime");
        // Starting at 30, add stays at 30 and subtract gives 29, so 30 is the ceiling.
        dialog.item.addButton.performClick();
        assertEquals(30, BandData.equalizer.powerTime);
        dialog.item.subButton.performClick();
        assertEquals(29, BandData.equalizer.powerTime);
    }

    @Test
    public void sourceVolumeAddStopsAt100() {
        BandData.equalizer.volume2 = 100;
        EqualizerDialog dialog = new EqualizerDialog();
        show(dialog, null, "sourceVolume");
        // volumeItems[2] edits volume2: add is capped at 100 and cut gives 99.
        dialog.volumeItems[2].addButton.performClick();
        assertEquals(100, BandData.equalizer.volume2);
        dialog.volumeItems[2].cutButton.performClick();
        assertEquals(99, BandData.equalizer.volume2);
    }

    // FrequencyDialog

    @Test
    public void highPassFrequencyStopsAtLowPassEdge() {
        Bundle bundle = args("Freq", 1000);
        // A high-pass dialog at 1000 Hz, with the low-pass set at 5000 Hz.
        bundle.putBoolean("BOOL_HP", true);
        bundle.putInt("ST_LP_Freq", 5000);
        bundle.putInt("ST_HP_Freq", 1000);
        FrequencyDialog dialog = new FrequencyDialog();
        show(dialog, bundle, "setFreqDialogFragment");
        // A move far to the right drives the bar to its end, and the result is clamped to the 5000
        // Hz low-pass frequency rather than the bar's full range.
        dialog.seekBar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10000, 10, 0));
        assertEquals(5000, dialog.frequency);
        assertEquals("5000", dialog.frequencyText.getText().toString());
    }
}
