package app.device.support;

/**
 * Answers whether permissions are held and whether a request may be skipped.
 */
public interface PermissionPolicy {
  boolean isGranted();
  public boolean shouldSkipRequest();
}
