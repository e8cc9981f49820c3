/*
 * clear() only raises the cleared flag, and nothing here lowers it again.
 */
package androidx.lifecycle;

/** A model kept across configuration changes; clear() clears it when its store lets it go. */
public class RetainedModel {
    public boolean cleared;

    public void clear() {
        cleared = true;
    }
}
