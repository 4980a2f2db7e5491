// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (XXPermissions not served): the result of
// XXPermissions.request. onGranted gets the granted permissions (all = every requested one); onDenied gets the
// denied ones (never = the system will no longer ask for one of them) and does nothing unless overridden.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
