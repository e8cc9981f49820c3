/*
 * Holds a menu and the callback it reports to, both as public mutable fields.
 */
package widget;

import menu.MenuBuilder;
import menu.MenuCallback;

/** Shows a menu and reports to its callback. */
public class MenuPresenter {
    public MenuBuilder menu;
    public MenuCallback callback;
}
