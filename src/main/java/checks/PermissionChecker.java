/*
 * Checks runtime permissions for this app's own process id and user id.
 */
package checks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/** Tells whether the app holds at least one of some permissions. */
public class PermissionChecker {
    public final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public boolean check(String[] permissions) {
        // Stops at the first granted permission, which returns true. An empty array returns false.
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
