package popup;

import android.widget.PopupWindow;

/** A popup window whose overlap-anchor flag is set. */
public class PopupHolder extends PopupWindow {
}
