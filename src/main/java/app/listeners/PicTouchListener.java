/*
 * Maps a touch point to dial progress and pushes it into the view. onTouch takes each press or
 * drag, and progressAt turns the point into an angle along the dial and then into progress scaled
 * to the view's max. The result goes to setProgress first and then to the view's
 * progressChangeListener.
 */
package app.listeners;

import CustomView.CirclePicView;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a press or drag on a CirclePicView into a dial angle, the angle into progress, and hands
 * the progress to the view and its listener. The dial runs clockwise over 270 degrees from its
 * first dot (308 degrees, lower left) to its last (lower right), like the dots it draws.
 */
public final class PicTouchListener implements View.OnTouchListener {
    public final int kind;
    public final CirclePicView view;

    public PicTouchListener(int kind, CirclePicView view) {
        this.kind = kind;
        this.view = view;
    }

    /** Progress for a touch at (x, y), the view centre at (centerX, centerY). */
    public static int progressAt(float x, float y, float centerX, float centerY, int max) {
        // atan2 gets (dx, dy) in that order, so 0 degrees is straight below the centre, 90 is to
        // the right and 180 is straight above.
        double locus = Math.toDegrees(Math.atan2(x - centerX, y - centerY));
        // This reverses the direction and shifts the start so the first dot is 0. The value 308 -
        // locus lies between 128 and 488, and the two mods bring it into [0, 360). A point
        // straight above gives 128, which with max 100 rounds to 47.
        double angle = ((308 - locus) % 360 + 360) % 360;
        // The gap runs from 270 to 360, with 315 as its middle. A point straight below gives 308,
        // so it snaps to 270, which is full progress.
        if (angle > 270) {
            // In the gap below the dial: the nearer end.
            angle = angle > 315 ? 0 : 270;
        }
        return (int) Math.round(angle * max / 270);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // Up, cancel and other actions leave progress as it is, but they are still consumed.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        if (v.getParent() != null) {
            // This keeps a scrolling parent from taking over the drag.
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        int progress = progressAt(event.getX(), event.getY(), view.centerX, view.centerY, view.getMax());
        view.setProgress(progress);
        if (view.progressChangeListener != null) {
            view.progressChangeListener.onValueChanged(progress);
        }
        // Returning true for the down event is what makes the view receive the moves that follow.
        return true;
    }
}
