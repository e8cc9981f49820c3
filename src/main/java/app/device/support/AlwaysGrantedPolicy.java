/*
 * Reports permissions as granted and every request as skippable, unconditionally.
 */
package app.device.support;

public final class AlwaysGrantedPolicy implements PermissionPolicy {
@Override
public final boolean isGranted() {
    return true;
}

@Override
public final boolean shouldSkipRequest() {
    return true;
}
}
