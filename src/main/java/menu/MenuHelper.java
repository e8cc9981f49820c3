/*
 * Keeps the list of open cascade entries, which starts empty, and the Handler that posts their
 * delayed hover actions.
 */
package menu;

import android.os.Handler;

import java.util.ArrayList;

/** A cascade of open menus and the handler that times their hover actions. */
public class MenuHelper {
    public final Handler handler;
    public final ArrayList<MenuEntry> entries = new ArrayList<>();

    public MenuHelper(Handler handler) {
        this.handler = handler;
    }
}
