/*
 * Host hooks for a menu closing and for approving a submenu selection.
 */
package menu;

/** Told when a menu closes and asked whether a submenu may open. */
public interface MenuCallback {
    void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing);

    boolean canSelect(MenuBuilder menu);
}
