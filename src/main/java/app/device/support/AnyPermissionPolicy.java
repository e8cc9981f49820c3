/*
 * Treats permissions as granted only when every group passes the request's checker, and allows a
 * request to be skipped when either flag is set or location services are enabled.
 */
package app.device.support;

public final class AnyPermissionPolicy implements PermissionPolicy {
 public final boolean hasFirstFlag;
 public final boolean hasSecondFlag;
 public final LocationServicesCheck checker;
 public final PermissionRequest permissions;

 public AnyPermissionPolicy(LocationServicesCheck checker, PermissionRequest permissions, boolean hasFirstFlag, boolean hasSecondFlag) {
   this.checker = checker;
   this.permissions = permissions;
   this.hasFirstFlag = hasFirstFlag;
   this.hasSecondFlag = hasSecondFlag;
 }

 @Override
 public final boolean isGranted() {
     PermissionRequest request = this.permissions;
     String[][] groups = request.groups;
     boolean granted = true;
     // No group stops the loop early, and an empty groups array gives true; this uses
     // request.checker, not the checker field.
     for (String[] group : groups) {
       granted &= request.checker.check(group);
     }
     return granted;
 }

 @Override
 public final boolean shouldSkipRequest() {
   // Short-circuits, so isEnabled is not called when either flag is true.
   return (hasFirstFlag || hasSecondFlag) || checker.isEnabled();
 }
}
