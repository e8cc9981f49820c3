/*
 * Pairs a PermissionChecker with permission groups. Each inner array is one group, of the shape
 * that PermissionChecker.check takes.
 */
package checks;

/** The permission groups needed to connect; each group needs one of its permissions granted. */
public class ScanPermissionCheck {
    public final PermissionChecker checker;
    public final String[][] groups;

    public ScanPermissionCheck(PermissionChecker checker, String[][] groups) {
        this.checker = checker;
        this.groups = groups;
    }
}
