// Replacement for com.hjq.permissions.OnPermissionCallback (XXPermissions, not served by Maven
// Central): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /**
     * @param permissions the granted permissions
     * @param all         true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the denied permissions
     * @param never       true when one of them is denied for good (the system will not ask again)
     */
    void onDenied(List<String> permissions, boolean never);
}
