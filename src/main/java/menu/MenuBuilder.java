/*
 * A base menu is its own root, and close only marks it closed.
 */
package menu;

/** A menu; a submenu reports the top menu it belongs to. */
public class MenuBuilder {
    public boolean closed;

    public MenuBuilder getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        closed = true;
    }
}
