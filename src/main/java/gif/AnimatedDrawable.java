package gif;

import android.graphics.drawable.Drawable;

/** A drawable that plays an animation. */
public abstract class AnimatedDrawable extends Drawable {
}
