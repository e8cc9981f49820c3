/*
 * Holds the TextView that emoji support is attached to. The reference is fixed at construction.
 */
package app.widget;

import android.widget.TextView;

/**
 * Emoji support of one TextView.
 */
public final class TouchListener {
    public final TextView textView;

    public TouchListener(TextView textView) {
        this.textView = textView;
    }
}
