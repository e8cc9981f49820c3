/*
 * Checks whether the activity may ask the user to install packages.
 */
package util;

import android.app.Activity;
import android.os.Build;

public final class InstallUtils {
    /** Whether the app may request package installs (always true below API 26). */
    public static boolean canInstallPackages(Activity activity) {
        // The check short-circuits: below API 26, the PackageManager method, which exists from API
        // 26, is never called.
        return Build.VERSION.SDK_INT < 26 || activity.getPackageManager().canRequestPackageInstalls();
    }
}
