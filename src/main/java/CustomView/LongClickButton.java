/*
 * Repeats an action while the finger is down: ACTION_DOWN posts the repeat runnable, which reposts
 * itself every repeatInterval ms until ACTION_UP or ACTION_CANCEL removes it. Every event is still
 * passed to Button's own handling, so taps and click listeners work as usual.
 */
package CustomView;

import app.listener.ActionListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * A button that, while held, calls repeatListener every repeatInterval ms; the tap itself, and the
 * release after a hold, still go to the click listener.
 */
public class LongClickButton extends Button {
    public ActionListener repeatListener;
    public long repeatInterval;

    public final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            if (repeatListener != null) {
                repeatListener.onRepeat();
            }
            // Reposting keeps the chain alive. Only removeCallbacks in onTouchEvent ends it.
            postDelayed(this, repeatInterval);
        }
    };

    public LongClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Any pending repeat is removed first, so a fresh press never runs two chains at
                // once.
                removeCallbacks(repeat);
                // A repeatInterval of 0 or below turns repeating off.
                if (repeatInterval > 0) {
                    postDelayed(repeat, repeatInterval);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(repeat);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
