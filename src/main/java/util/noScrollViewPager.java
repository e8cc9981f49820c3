/*
 * Both touch hooks return false, so the pager neither intercepts its children's touches nor
 * consumes its own, leaving page turns to setCurrentItem alone.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that does not page on a swipe; only setCurrentItem turns its pages. */
public class noScrollViewPager extends ViewPager {
    public noScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets child views receive every touch, including horizontal drags.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
