// Stand-in for XXPermissions (com.hjq.permissions), not the real library: the result of a permission request.
package com.hjq.permissions;

import java.util.List;

/**
 * onDenied must be implemented here; in XXPermissions it is a default method that does nothing.
 */
public interface OnPermissionCallback {
    /** The permissions granted; allGranted when that is every one asked for. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The permissions denied; doNotAskAgain when the system will no longer ask for one of them. */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
