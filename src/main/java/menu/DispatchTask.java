/*
 * Holds the state captured when the hover delay was scheduled; run reads only next and menu.
 */
package menu;

import app.device.support.DelegatingHandler;

/** Runs after the hover delay: the next menu of the cascade closes unless it is the one hovered. */
public class DispatchTask implements Runnable {
    public final DelegatingHandler owner;
    public final MenuEntry next;
    public final MenuItem item;
    public final MenuBuilder menu;

    public DispatchTask(DelegatingHandler owner, MenuEntry next, MenuItem item, MenuBuilder menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        // A null next means no deeper menu is open; the identity check spares the hovered menu,
        // and false tells close that not every menu is closing.
        if (next != null && next.menu != menu) {
            next.menu.close(false);
        }
    }
}
