/*
 * Pairs a Context with a PermissionPolicy; DelegatingHandler.subscribe reads both.
 */
package app.device.support;

import android.content.Context;

public final class ContextPolicyHolder {
  public final Context context;
  public final PermissionPolicy policy;

  public ContextPolicyHolder(Context context, PermissionPolicy policy) {
    this.context = context;
    this.policy = policy;
  }
}
