/*
 * Draws a grey track, a coloured fill and a round thumb whose x comes from progressValue, and maps
 * touches back to progress with progressAt, which inverts the mapping onDraw uses. A press or drag
 * writes progressValue, redraws and reports to seekBarListener. setProgress and setProgressMax
 * only change state and redraw. All sizes come from the view's current width and height, so they
 * follow layout changes with no extra state.
 */
package CustomView;

import app.listener.SeekBarListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal slider of 0..max. A press or drag moves the thumb and calls the listener; setProgress
 * moves it without calling the listener.
 */
public class HorizontalProgressSeekBar extends View {
    /**
     * Upper bound of progress. Zero or below makes progressAt return 0 and onDraw keep the thumb
     * at the left end, which avoids dividing by zero.
     */
    public int maxValue = 100;
    public int progressValue = 0;
    public SeekBarListener seekBarListener;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.rgb(0, 150, 136));
    }

    /** The thumb radius; the track runs from one radius inside the left edge to one inside the right. */
    public float thumbRadius() {
        return getHeight() / 2f;
    }

    /** Progress for a touch at x: the track's ends give 0 and max, beyond them clamped. */
    public int progressAt(float x) {
        // The thumb radius insets the track at both ends, so the thumb's centre never leaves the
        // view.
        float r = thumbRadius();
        float length = getWidth() - 2 * r;
        if (length <= 0 || maxValue <= 0) {
            return 0;
        }
        // Example: width 200 and height 40 give r 20 and length 160. A touch at x 100 with max 100
        // gives round(80 * 100 / 160) = 50.
        int progress = Math.round((x - r) * maxValue / length);
        return Math.max(0, Math.min(maxValue, progress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = thumbRadius();
        float cy = getHeight() / 2f;
        float length = getWidth() - 2 * r;
        // Same mapping as progressAt in reverse: progress 50 of 100 on a 160 px track puts the
        // thumb centre at 20 + 80 = 100.
        float x = r + (maxValue > 0 ? length * progressValue / maxValue : 0);
        // The track's half thickness is a quarter of the radius, but never under 2 px, so short
        // views still show a track.
        float half = Math.max(2f, r / 4);
        canvas.drawRect(r, cy - half, getWidth() - r, cy + half, trackPaint);
        canvas.drawRect(r, cy - half, x, cy + half, progressPaint);
        canvas.drawCircle(x, cy, r, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps scrolling parents from stealing the drag once it has started on this
                    // bar.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                progressValue = progressAt(event.getX());
                invalidate();
                if (seekBarListener != null) {
                    // Called on every down and move event, even when the value is unchanged.
                    seekBarListener.onProgressChanged(this, progressValue);
                }
                return true;
            default:
                // Every other action (up, cancel) is consumed too, so the gesture stays with this
                // view.
                return true;
        }
    }

    public void setOnSeekBarChangeListener(SeekBarListener listener) {
        this.seekBarListener = listener;
    }

    public void setProgressMax(int max) {
        this.maxValue = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..maxValue, e.g. 150 with max 100 gives 100. The listener is not called.
        this.progressValue = Math.max(0, Math.min(maxValue, progress));
        invalidate();
    }
}
