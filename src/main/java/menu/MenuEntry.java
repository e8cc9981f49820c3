/*
 * A mutable slot for one cascade menu; menu stays null until assigned.
 */
package menu;

/** One open menu of a cascade. */
public class MenuEntry {
    public MenuBuilder menu;
}
