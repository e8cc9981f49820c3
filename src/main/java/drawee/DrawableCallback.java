package drawee;

/** Told when a drawable's visibility changes. */
public interface DrawableCallback {
}
