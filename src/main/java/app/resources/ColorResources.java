package app.resources;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

public abstract class ColorResources {
  public static final Object lock = null;

  public static int getAccentTextColor(final Context c) {
    // From API 23 the theme-less Resources.getColor(int) is deprecated, so it is used only below
    // that.
    if (Build.VERSION.SDK_INT >= 23) {
      return ContextCompat.getColor(c, 2131099868);
    } else {
      return c.getResources().getColor(2131099868);
    }
  }
}
