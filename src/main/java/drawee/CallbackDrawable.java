/*
 * Implementations keep the given callback and report visibility changes to it.
 */
package drawee;

/** A drawable that reports to a DrawableCallback. */
public interface CallbackDrawable {
    void setVisibilityCallback(DrawableCallback callback);
}
