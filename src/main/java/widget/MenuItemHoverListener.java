/*
 * Pair of callbacks, each given a menu and one of its items, for the moment that item opens or
 * closes.
 */
package widget;

import menu.MenuBuilder;
import menu.MenuItem;

/** Told when the pointer enters or leaves a menu item. */
public interface MenuItemHoverListener {
    void onItemOpened(MenuBuilder menu, MenuItem item);

    void onItemClosed(MenuBuilder menu, MenuItem item);
}
