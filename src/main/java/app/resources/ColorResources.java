/*
 * Resolves the accent text color resource for a context, choosing the lookup call by platform API
 * level.
 */
package app.resources;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.dspcontrol.R;

public abstract class ColorResources {
  public static final Object lock = null;

  public static int getAccentTextColor(final Context c) {
    // API 23 and above go through ContextCompat.getColor; older levels read the color from
    // Resources.getColor.
    if (Build.VERSION.SDK_INT >= 23) {
      return ContextCompat.getColor(c, R.color.accent_text);
    } else {
      return c.getResources().getColor(R.color.accent_text);
    }
  }
}
