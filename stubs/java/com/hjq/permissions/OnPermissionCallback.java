// Stand-in for the XXPermissions library (com.hjq.permissions): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

/**
 * Answer to {@link XXPermissions#request}. onGranted is the only abstract method, so Kotlin may
 * pass a two-argument lambda.
 */
public interface OnPermissionCallback {

    /**
     * Some or all asked permissions are granted.
     *
     * @param permissions the granted ones
     * @param all         true when every asked permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Some asked permissions are denied.
     *
     * @param permissions the denied ones
     * @param never       true when the system will not ask the user again for one of them
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
