package widget;

import menu.MenuBuilder;
import menu.MenuMode;

/** Told when the pointer enters or leaves a menu item. */
public interface Presenter {
    void onItemOpened(MenuBuilder menu, MenuMode item);

    void onItemClosed(MenuBuilder menu, MenuMode item);
}
