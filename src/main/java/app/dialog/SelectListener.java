/*
 * Single-method callback; the int is whatever value the dialog passes for the pick.
 */
package app.dialog;

/** Receives the value picked in a choice dialog. */
public interface SelectListener {
    void onSelected(int value);
}
