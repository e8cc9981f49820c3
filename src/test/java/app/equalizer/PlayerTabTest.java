package app.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import adapter.GroupAdapter;
import adapter.SongAdapter;
import app.dialog.ResetDialog;
import app.dspcontrol.R;
import device.DeviceStatus;
import link.PacketQueue;
import music.SongGroup;
import player.PlayerData;
import standin.DeviceStandIn;
import util.myApplication;

/** The player tab, from the app's start with the stand-in connected in source mode 5. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTabTest {
    homeScreenActivity home;
    PagedListFragment tab;
    DeviceStandIn standIn;
    /**
     * Set by waitForList when the warning bar was visible in any pass of its loop, so a test can
     * tell the bar showed while the list was incomplete.
     */
    boolean warningSeen;

    @Before
    public void start() {
        // Each test gets a fresh application from Robolectric, and PlayerData keeps it in a static
        // field, so it is pointed at this test's one before anything else runs.
        PlayerData.application = (myApplication) RuntimeEnvironment.getApplication();
        // the status poll's last time, from an earlier test's clock (each test's clock starts again)
        try {
            java.lang.reflect.Field lastStatus = EmployService.class.getDeclaredField("lastStatus");
            lastStatus.setAccessible(true);
            // The target is null because the field is static; reflection is used because the test
            // cannot reach the field directly.
            lastStatus.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        DeviceStatus.songNumber = 0;
        DeviceStatus.source = 0;
        PlayerData.groups.clear();
        standIn = DeviceStandIn.install("ASP-110 Amp", "00:11:22:33:44:55", DeviceStandIn.SUPPORTED_MODEL);
        standIn.set(4, 144, 0, 0, 5, 0, 30, 0, 1, 7, 0, 0);
        launch();
        EmployService.connect(RuntimeEnvironment.getApplication(), standIn.device);
        waitForList(standIn.songs.length);
    }

    void launch() {
        home = Robolectric.buildActivity(homeScreenActivity.class).setup().get();
        // Index 4 selects the fifth tab. idle(0) runs only the tasks already due, which lets the
        // page switch before playerPage is read.
        home.tabLayouts[4].performClick();
        idle(0);
        tab = home.playerPage;
    }

    @After
    public void stop() {
        // connect and disconnect are called on the class, so the link lives in static state; it is
        // ended here so it does not carry into the next test.
        EmployService.disconnect();
    }

    /**
     * Advances the main looper's clock by ms and runs every task due by then; idle(0) runs only
     * what is due now.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The list is read on a thread of its own (PollTask): runs the looper until the device's list is saved. */
    void waitForList(int count) {
        // Each pass moves the clock 10 ms and sleeps 1 ms of real time, so the list thread can
        // make progress. That gives at most 2000 passes, or 20 s of looper time. The final 1500 ms
        // lets the screen settle after the save before the count is asserted.
        warningSeen = false;
        for (int i = 0; i < 2000 && DeviceStatus.savedSongCount != count; i++) {
            idle(10);
            warningSeen |= tab.warningBar.getVisibility() == View.VISIBLE;
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle(1500);
        assertEquals(count, DeviceStatus.savedSongCount);
    }

    int[] lastCommand() {
        return standIn.get(5, 132, 0, 0);
    }

    int commandsSent() {
        int n = 0;
        for (int[] f : standIn.received) {
            if (f[3] == 5 && f[4] == 132) {
                n++;
            }
        }
        return n;
    }

    PlayerFragment player() {
        return tab.infoFragment;
    }

    PlaylistFragment list() {
        return tab.listFragment;
    }

    String text(TextView view) {
        return view.getText().toString();
    }

    int imageOf(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    View row(int position) {
        // The list is measured and laid out at 1000 × 3000 px here so that view holders exist for
        // the rows. A row that is not laid out gives a null holder, and this method would then
        // throw.
        RecyclerView rv = list().recyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    String rowText(int position) {
        return ((TextView) row(position).findViewById(android.R.id.text1)).getText().toString();
    }

    /**
     * DOWN and UP share the down time t. Between them the looper runs for ms, so repeat tasks the
     * app posts while the button is held fire during that time; the last 500 ms settles what the
     * release triggers.
     */
    void hold(View button, long ms) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(ms);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(500);
    }

    @Test
    public void swipingToTheListAsksForItAndTheToggleLeadsBack() {
        // Going to page 1 makes the app write player command 6 with value 1 (asking for the list).
        // The toggle is visible only on the list page.
        tab.pager.setCurrentItem(1);
        idle(500);
        assertEquals(6, lastCommand()[0]);
        assertEquals(1, lastCommand()[1]);
        assertEquals(View.VISIBLE, tab.pageToggle.getVisibility());
        tab.pageToggle.performClick();
        idle(0);
        assertEquals(0, tab.pager.getCurrentItem());
        assertEquals(View.INVISIBLE, tab.pageToggle.getVisibility());
    }

    @Test
    public void playerButtonsSendTheirCommandsAndShowTheDevicesState() {
        player().modeButton.performClick();
        idle(500);
        assertEquals(163, lastCommand()[0]);
        assertEquals(2, standIn.playMode);
        assertEquals(R.mipmap.ic_play_mode_2, imageOf(player().modeButton));
        player().playButton.performClick();
        idle(500);
        assertEquals(162, lastCommand()[0]);
        assertEquals(1, standIn.playing);
        assertEquals(R.mipmap.ic_play_playing, imageOf(player().playButton));
        player().forwardButton.performClick();
        idle(500);
        assertEquals(2, standIn.songNumber);
        player().rewindButton.performClick();
        player().rewindButton.performClick();
        idle(500);
        assertEquals(3, standIn.songNumber);
    }

    @Test
    public void holdingSeeksWithoutAlsoSkipping() {
        // A 450 ms hold gives four seek steps of 5 s (75 → 95) and a 250 ms hold gives two steps
        // back (95 → 85). The song number stays 1, so the release of a hold is not also taken as a
        // skip.
        hold(player().forwardButton, 450);
        assertEquals(1, standIn.songNumber);
        assertEquals(75 + 4 * 5, standIn.playTime);
        hold(player().rewindButton, 250);
        assertEquals(1, standIn.songNumber);
        assertEquals(75 + 2 * 5, standIn.playTime);
        // the next tap is a tap again
        player().forwardButton.performClick();
        idle(500);
        assertEquals(2, standIn.songNumber);
    }

    @Test
    public void playModeCycles1To4AndBack() {
        int[] icons = {R.mipmap.ic_play_mode_1, R.mipmap.ic_play_mode_2, R.mipmap.ic_play_mode_3, R.mipmap.ic_play_mode_4};
        for (int step = 1; step <= 4; step++) {
            player().modeButton.performClick();
            idle(500);
            // step % 4 + 1 maps steps 1..4 to modes 2, 3, 4, 1: the mode wraps from 4 back to its
            // starting value 1.
            int mode = step % 4 + 1;
            assertEquals(mode, standIn.playMode);
            assertEquals(icons[mode - 1], imageOf(player().modeButton));
        }
    }

    @Test
    public void outsideSourceMode5NothingIsSent() {
        standIn.get(4, 144, 0, 0)[0] = 2;
        idle(2500);
        int sent = commandsSent();
        player().modeButton.performClick();
        player().playButton.performClick();
        player().forwardButton.performClick();
        tab.pager.setCurrentItem(1);
        idle(1500);
        assertEquals(sent, commandsSent());
        assertEquals(1, standIn.playMode);
        assertEquals(0, standIn.playing);
    }

    @Test
    public void nowPlayingShowsTheDevicesTitleNumberAndTimes() {
        standIn.songNumber = 2;
        standIn.playTime = 75;
        // the title is asked for once the status has shown the new song a few times
        idle(6000);
        assertEquals("Storm.flac", text(player().titleText));
        assertEquals("FLAC", text(player().formatText));
        assertEquals("2/3", text(player().countText));
        assertEquals("00:01:15", text(player().positionText));
        // 3725 s is 1 h 2 min 5 s and 75 s is 1 min 15 s. The seek bar works in seconds: its max
        // is the length and its progress the position.
        assertEquals("01:02:05", text(player().durationText));
        assertEquals(3725, player().seekBar.maxValue);
        assertEquals(75, player().seekBar.progressValue);
    }

    @Test
    public void timesAreShownAsHoursMinutesSeconds() {
        standIn.playTime = 9;
        // 65535 is the largest value the status's two length bytes can carry: 18 × 3600 + 12 × 60
        // + 15 = 65535, shown as 18:12:15.
        standIn.totalTime = 65535;
        idle(1500);
        assertEquals("00:00:09", text(player().positionText));
        assertEquals("18:12:15", text(player().durationText));
    }

    @Test
    public void theListShowsTheFoldersAndATapPlaysTheSong() {
        tab.pager.setCurrentItem(1);
        idle(500);
        assertTrue(list().recyclerView.getAdapter() instanceof GroupAdapter);
        // The default list gives one row per folder, in list order: Rock (songs 1 and 2), then
        // Jazz (song 3).
        assertEquals("Rock", rowText(0));
        assertEquals("Jazz", rowText(1));
        row(0).performClick();
        assertTrue(list().recyclerView.getAdapter() instanceof SongAdapter);
        assertEquals("Storm.flac", rowText(1));
        row(1).performClick();
        idle(500);
        assertEquals(161, lastCommand()[0]);
        assertEquals(2, standIn.songNumber);
        // back to the folders, then to the player
        tab.pageToggle.performClick();
        assertTrue(list().recyclerView.getAdapter() instanceof GroupAdapter);
        tab.pageToggle.performClick();
        idle(0);
        assertEquals(0, tab.pager.getCurrentItem());
    }

    @Test
    public void theListButtonOpensThePlayingSongsFolder() {
        // Song 3 is Blue.wav, the only entry in Jazz. The list button opens that folder, and its
        // row 0 sends 161 with the song's number in the whole list (3), not with its row.
        standIn.songNumber = 3;
        idle(1500);
        player().nextButton.performClick();
        idle(500);
        assertEquals(1, tab.pager.getCurrentItem());
        assertTrue(list().recyclerView.getAdapter() instanceof SongAdapter);
        assertEquals("Blue.wav", rowText(0));
        row(0).performClick();
        idle(500);
        assertEquals(161, lastCommand()[0]);
        assertEquals(3, lastCommand()[1]);
    }

    @Test
    public void resetOnEitherPageReadsTheListAgainWithTheWarningWhileIncomplete() {
        standIn.songs = new String[][] {{"Rock", "Intro.mp3"}, {"Rock", "Storm.flac"}, {"Jazz", "Blue.wav"}, {"Jazz", "Late.mp3"}};
        tab.resetButton.performClick();
        // ResetDialog is looked up in the platform fragment manager. Pending transactions are run
        // first, because the dialog is not findable until its transaction commits.
        home.getFragmentManager().executePendingTransactions();
        ResetDialog dialog = (ResetDialog) home.getFragmentManager().findFragmentByTag("resetDialogFragment");
        dialog.okButton.performClick();
        waitForList(4);
        // warningSeen proves the warning bar showed during the read; once all four songs are
        // saved, both it and the counter are gone. Jazz then holds Blue.wav and Late.mp3.
        assertTrue(warningSeen);
        assertEquals(View.GONE, tab.warningBar.getVisibility());
        assertEquals(View.GONE, tab.counterText.getVisibility());
        assertEquals(2, PlayerData.groups.get(1).items.size());

        standIn.songs = new String[][] {{"Pop", "One.mp3"}};
        // On the player page, prevButton opens the same reset dialog. The one-song list replaces
        // the groups rather than adding to them, so only Pop is left.
        player().prevButton.performClick();
        home.getFragmentManager().executePendingTransactions();
        dialog = (ResetDialog) home.getFragmentManager().findFragmentByTag("resetDialogFragment");
        dialog.okButton.performClick();
        waitForList(1);
        assertEquals(1, PlayerData.groups.size());
        assertEquals("Pop", PlayerData.groups.get(0).name);
    }

    @Test
    public void entriesOfOneFolderMakeOneGroupAndTheSavedListIsLoadedAtTheNextStart() {
        // folders Rock, Rock, Jazz, Rock: three groups, the last Rock apart
        assertEquals(2, PlayerData.groups.size());
        // Groups follow runs of the same folder in list order, not folder names, so the second
        // Rock run becomes its own group.
        standIn.songs = new String[][] {{"Rock", "a.mp3"}, {"Rock", "b.mp3"}, {"Jazz", "c.mp3"}, {"Rock", "d.mp3"}};
        tab.resetButton.performClick();
        home.getFragmentManager().executePendingTransactions();
        ((ResetDialog) home.getFragmentManager().findFragmentByTag("resetDialogFragment")).okButton.performClick();
        waitForList(4);
        assertEquals(3, PlayerData.groups.size());
        assertEquals(2, PlayerData.groups.get(0).items.size());
        // An item's index is the song's 1-based number in the device's list, so d.mp3 keeps 4 in
        // the third group.
        assertEquals(4, PlayerData.groups.get(2).items.get(0).index);

        // the next start: the saved count and list come back, and the device's list is not read again
        EmployService.disconnect();
        PlayerData.groups.clear();
        // Only the in-memory copies are cleared; the new activity has to bring the three groups
        // back from what was saved.
        DeviceStatus.savedSongCount = 0;
        launch();
        assertEquals(3, PlayerData.groups.size());
        SongGroup last = PlayerData.groups.get(2);
        assertEquals("Rock", last.name);
        assertEquals("d.mp3", last.items.get(0).name);
        // received is emptied so the loop below checks only frames sent on this connection. None
        // of them may be a list-entry read (dataType 5, parameter 131), yet savedSongCount is back
        // at 4.
        standIn.received.clear();
        EmployService.connect(RuntimeEnvironment.getApplication(), standIn.device);
        idle(6000);
        assertTrue(PacketQueue.connected);
        assertEquals(4, DeviceStatus.savedSongCount);
        for (int[] f : standIn.received) {
            assertTrue(!(f[3] == 5 && f[4] == 131));
        }
    }
}
