/*
 * Grants only when every group passes the request's checker, with an empty list counting as
 * granted. Skipping depends on a flag, two SDK numbers or location services.
 */
package app.device.support;

public final class ConditionalPermissionPolicy implements PermissionPolicy {
 public final int sdkLimit;
 public final int sdkVersion;
 public final boolean alwaysGranted;
 public final LocationServicesCheck checker;
 public final PermissionRequest permissions;

 /**
  * The constructor takes sdkVersion before sdkLimit, the reverse of the field order.
  */
 public ConditionalPermissionPolicy(LocationServicesCheck checker, PermissionRequest permissions, int sdkVersion, int sdkLimit, boolean alwaysGranted) {
   this.checker = checker;
   this.permissions = permissions;
   this.sdkLimit = sdkLimit;
   this.sdkVersion = sdkVersion;
   this.alwaysGranted = alwaysGranted;
 }

 @Override
 public final boolean isGranted() {
     PermissionRequest request = this.permissions;
     String[][] groups = request.groups;
     boolean granted = true;
     for (String[] group : groups) {
       granted &= request.checker.check(group);
     }
     return granted;
 }

 @Override
 public final boolean shouldSkipRequest() {
   // Skips when alwaysGranted is set, when sdkLimit is under 29 and sdkVersion under 23, or when
   // location services are on. For example, sdkLimit 28 with sdkVersion 22 skips without asking
   // the checker, while sdkVersion 23 falls through to it.
   return alwaysGranted || (sdkLimit < 29 && sdkVersion < 23) || checker.isEnabled();
 }
}
