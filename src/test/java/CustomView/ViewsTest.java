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

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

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
        int[] repeats = {0};
        int[] clicks = {0};
        button.repeatListener = () -> repeats[0]++;
        button.repeatInterval = 100;
        button.setOnClickListener(v -> clicks[0]++);

        // a tap: the click listener once, no repeat
        button.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
        button.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5, 5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, repeats[0]);
        assertEquals(1, clicks[0]);

        // held for 350 ms: a repeat every 100 ms; none after release
        button.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals(3, repeats[0]);
        button.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5, 5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(3, repeats[0]);
    }

    @Test
    public void dialTouchMapsAngleToProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CirclePicView dial = new CirclePicView(activity, null);
        size(dial, 200, 200);
        dial.setMax(120);
        List<Integer> values = new ArrayList<>();
        dial.setProgressChangeListener(values::add);

        // the first dot (308 degrees, lower left) is 0, the top 128 of 270 degrees
        double first = Math.toRadians(308);
        dial.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN,
                (float) (100 + 75 * Math.sin(first)), (float) (100 + 75 * Math.cos(first))));
        dial.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 10));
        // straight down lies in the gap, nearer the last dot (38 degrees): max
        dial.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 190));
        assertEquals(3, values.size());
        assertEquals(0, (int) values.get(0));
        assertEquals(57, (int) values.get(1));
        assertEquals(120, (int) values.get(2));
        assertEquals(120, dial.progress);
    }
}
