/*
 * A submenu that hands root lookup to the menu it opens from.
 */
package menu;

/** A submenu: the menu it opens from and the item that opens it. */
public class SubMenuBuilder extends MenuBuilder {
    public final MenuBuilder parentMenu;
    public final MenuItem item;

    public SubMenuBuilder(MenuBuilder parentMenu, MenuItem item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public MenuBuilder getRootMenu() {
        // Recursion climbs the parent links until a plain MenuBuilder returns itself; a submenu of
        // a submenu of M yields M.
        return parentMenu.getRootMenu();
    }
}
