/*
 * A one-method callback with no arguments, so a repeat carries no state with it.
 */
package app.listener;

/** Called by {@link CustomView.LongClickButton} once on a tap and again at its interval while it is held. */
public interface ActionListener {
    void onRepeat();
}
