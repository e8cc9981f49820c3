/*
 * Holds the checker and the groups array as given; the array is assigned without a copy, so later
 * changes to it are seen here.
 */
package app.device.support;

import checks.PermissionChecker;

/** The permission groups needed to scan; each group needs one of its permissions granted. */
public final class PermissionRequest {
    public final PermissionChecker checker;
    public final String[][] groups;

    public PermissionRequest(PermissionChecker checker, String[][] groups) {
        this.checker = checker;
        this.groups = groups;
    }
}
