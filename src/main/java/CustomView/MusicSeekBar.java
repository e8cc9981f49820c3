/*
 * Reuses the horizontal slider's drawing, but returns false for every touch, so dragging never
 * changes it or calls a listener. Only setProgress moves it.
 */
package CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The player's position bar: the horizontal slider, set by the player only. */
public class MusicSeekBar extends HorizontalProgressSeekBar {
    public MusicSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
