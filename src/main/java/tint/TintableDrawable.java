package tint;

/** A drawable that tints itself. */
public interface TintableDrawable {
}
