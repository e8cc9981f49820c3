/*
 * Robolectric tests that drive the custom views with synthetic touch events and check the progress
 * or state that results. Each test builds a real Activity and constructs one view. The size helper
 * fixes the view's bounds, so touch coordinates land on known positions, and event builds the
 * touches. Time-dependent behaviour is stepped by idling the main looper's clock, so scheduled
 * repeats run deterministically. The equalizer test reads the precomputed response arrays after
 * applyState instead of touching the view.
 */
package CustomView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertTrue;
import android.util.AttributeSet;
import bands.BandSettings;
import state.BandFrequencies;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * Down time and event time are both the current uptime and meta state is 0, so each event is a
     * single-pointer touch at the given view-relative point.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /**
     * EXACTLY specs plus a layout at the origin give the view exactly w by h pixels, so test
     * coordinates start at 0 in the view's own space.
     */
    private static void size(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    @Test
    public void longClickButtonRepeatsWhileHeldAndStopsOnRelease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LongClickButton button = new LongClickButton(activity, null);
        activity.setContentView(button);
        // One-element arrays let the lambdas below count calls, because captured locals must be
        // effectively final.
        int[] repeats = {0};
        int[] clicks = {0};
        button.repeatListener = () -> repeats[0]++;
        button.repeatInterval = 100;
        button.setOnClickListener(v -> clicks[0]++);

        // a tap: the click listener once, no repeat
        button.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
        button.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5, 5));
        // Idling 500 ms after the release gives any stray repeat time to fire, so a count of zero
        // shows that a quick tap schedules none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, repeats[0]);
        assertEquals(1, clicks[0]);

        // held for 350 ms: a repeat every 100 ms; none after release
        button.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
        // Three repeats in 350 ms at a 100 ms interval means they fire at 100, 200 and 300 ms: the
        // first repeat comes one interval after the press, not at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals(3, repeats[0]);
        button.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5, 5));
        // A further second would add ten repeats if the timer were still running, so a count still
        // at 3 shows that the release cancels it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(3, repeats[0]);
    }

    @Test
    public void dialTouchMapsAngleToProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CirclePicView dial = new CirclePicView(activity, null);
        // A 200 by 200 dial has its centre at (100, 100), and the touch points below are placed
        // relative to that centre.
        size(dial, 200, 200);
        dial.setMax(120);
        List<Integer> values = new ArrayList<>();
        dial.setProgressChangeListener(values::add);

        // the first dot (308 degrees, lower left) is 0, the top 128 of 270 degrees
        double first = Math.toRadians(308);
        // x uses sin and y uses cos, so angles run from straight down toward the right; 308
        // degrees at radius 75 lands near (41, 146), lower left.
        dial.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN,
                (float) (100 + 75 * Math.sin(first)), (float) (100 + 75 * Math.cos(first))));
        // Straight up is 128 degrees into the 270-degree sweep, and 120 × 128 / 270 ≈ 56.9, so the
        // expected 57 shows the value is rounded, not truncated.
        dial.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 10));
        // straight down lies in the gap, nearer the last dot (38 degrees): max
        dial.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 190));
        // One value per event, the down included, and the gap point is snapped to max rather than
        // dropped.
        assertEquals(3, values.size());
        assertEquals(0, (int) values.get(0));
        assertEquals(57, (int) values.get(1));
        assertEquals(120, (int) values.get(2));
        // The view's own progress field must agree with the last value sent to the listener.
        assertEquals(120, dial.progress);
    }

    @Test
    public void manualEqCurvesAt96kHz() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Manual_EQ eq = new Manual_EQ(activity, null);
        BandSettings settings = new BandSettings();
        // Every band gets a neutral baseline. Gain 600 is asserted below to be flat, so only band
        // 5 shapes the peaking curve.
        for (int i = 0; i < 31; i++) {
            settings.bands[i].frequency = 1000;
            settings.bands[i].gain = 600;
            settings.bands[i].quality = 100;
        }
        int peak = 120;
        // The response arrays are indexed like BandFrequencies.frequencies, with 0 to 240 used
        // below. Putting band 5 exactly on point 120 lets its centre be read at that index.
        settings.bands[5].frequency = Math.round(BandFrequencies.frequencies[peak]);
        // 720 against the flat 600 is asserted as +12 dB, so one gain unit is 0.1 dB.
        settings.bands[5].gain = 720;
        // high-pass and low-pass: two second-order sections each (slope 3, shape 0, Q 0.71)
        int hp = 80;
        int lp = 200;
        // hp and lp are curve indices, so each cutoff falls exactly on a point of its response
        // array.
        settings.lowFreq = Math.round(BandFrequencies.frequencies[hp]);
        settings.modeB = 3;
        settings.highFreq = Math.round(BandFrequencies.frequencies[lp]);
        settings.modeD = 3;
        eq.applyState(settings, 0);

        // peaking: +12 dB at its centre, 0 dB far away; a band at 600 is flat
        assertEquals(12.0, eq.bandResponses[5][peak], 0.05);
        assertEquals(0.0, eq.bandResponses[5][0], 0.05);
        // A flat band must give exactly 0 dB even at another band's centre, hence the 1e-9
        // tolerance.
        assertEquals(0.0, eq.bandResponses[0][peak], 1e-9);
        // at the cutoff each section gives 20·log10(0.71) dB
        double cutoff = 2 * 20 * Math.log10(1 / (2 * 0.70422535211));
        assertEquals(cutoff, eq.highPassResponse[hp], 0.05);
        assertEquals(cutoff, eq.lowPassResponse[lp], 0.05);
        // 24 dB per octave outside the pass band, flat inside
        assertTrue(eq.highPassResponse[hp - 40] < -40);
        assertTrue(eq.lowPassResponse[lp + 40] < -40);
        // Point 120 lies between the cutoffs at 80 and 200, so both filters must pass it within
        // 0.1 dB.
        assertEquals(0.0, eq.highPassResponse[peak], 0.1);
        assertEquals(0.0, eq.lowPassResponse[peak], 0.1);

        // 20 Hz and 20000 Hz cutoffs are off
        settings.lowFreq = 20;
        settings.highFreq = 20000;
        eq.applyState(settings, 0);
        // With the cutoffs at the range ends the responses must be exactly zero (delta 0.0) at the
        // outer curve points 0 and 240.
        assertEquals(0.0, eq.highPassResponse[0], 0.0);
        assertEquals(0.0, eq.lowPassResponse[240], 0.0);
    }

    @Test
    public void hpLpSeekBarEndsOfRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The handle and max are supplied as attributes, the same route layout XML would use to
        // reach the constructor.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hpLpSeekBar_handle, "@drawable/seekbar_thumb")
                .addAttribute(R.attr.hpLpSeekBar_max, "240")
                .build();
        HP_LP_SeekBar bar = new HP_LP_SeekBar(activity, attrs);
        size(bar, 600, 60);
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 300, 30));
        // x = 700 is past the 600 px width and x = 0 is the left edge, so a drag beyond either end
        // must clamp to 240 and to 0.
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 700, 30));
        assertEquals(240, bar.progress);
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 30));
        assertEquals(0, bar.progress);
    }

    @Test
    public void verticalSeekBarDragToTheEndsGivesMaxAndZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.verticalSeekBar_thumb, "@drawable/seekbar_thumb")
                .build();
        VerticalSeekBarView bar = new VerticalSeekBarView(activity, attrs);
        bar.setProgressMax(400);
        bar.setProgress(200);
        size(bar, 100, 500);
        // thumbX, thumbY and thumbWidth are read after size(), so they describe the laid-out thumb
        // for progress 200 of 400; x is its horizontal centre.
        float x = bar.thumbX + bar.thumbWidth / 2f;
        // The down lands one pixel inside the thumb, so the gesture grabs it.
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, bar.thumbY + 1));
        // Dragging above the top gives max and dragging below the 500 px height gives 0, so the
        // top of the bar is the high end.
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x, -100));
        assertEquals(400, bar.progress);
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x, 2000));
        assertEquals(0, bar.progress);
    }
}
