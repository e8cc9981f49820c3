/*
 * Records the touch angle round the view's centre on every event, and on each move rotates the arc
 * by the difference from the previous angle.
 */
package app.listeners;

import CustomView.CircleLineClippersView;

import android.view.MotionEvent;
import android.view.View;

/** Turns the arc of a CircleLineClippersView by the angle a drag travels round its centre. */
public final class CircleTouchListener implements View.OnTouchListener {
    public final CircleLineClippersView view;
    public double lastAngle;

    public CircleTouchListener(CircleLineClippersView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        double angle = CircleLineClippersView.angleOf(view, event.getX(), event.getY());
        // Only ACTION_MOVE rotates, while other actions just record the angle. Example: a
        // lastAngle of 30 and an angle of 20 rotate the arc by 10.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // angleOf runs counter-clockwise, the arc clockwise.
            CircleLineClippersView.applyRotation(view, (float) (lastAngle - angle));
        }
        // Because the angle is saved on ACTION_DOWN as well, the first move measures from where
        // the finger landed. Returning true keeps the later events of the gesture coming.
        lastAngle = angle;
        return true;
    }
}
