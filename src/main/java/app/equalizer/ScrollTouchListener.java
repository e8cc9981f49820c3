/*
 * On every touch, whatever its type, this asks the parent to stop intercepting the current
 * gesture. It returns false so the view still handles the event itself.
 */
package app.equalizer;

import android.view.MotionEvent;
import android.view.View;

public final class ScrollTouchListener
        implements View.OnTouchListener
{
    public final int type;

    public ScrollTouchListener(int type)
    {
        this.type = type;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        switch (type)
        {
            case 0:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case 1:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case 2:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;

            default:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }
}
