/*
 * PopupWindow that only adds public view and textViews fields; nothing here fills them, so callers
 * must set both.
 */
package app.listener;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class EqPopupWindow extends PopupWindow {
    public View view;
    public TextView[] textViews;

    public EqPopupWindow(Context context) {
        super(context);
    }
}
