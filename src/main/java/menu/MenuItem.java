package menu;

/** A menu item. */
public interface MenuItem {
}
