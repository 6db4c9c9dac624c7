// Stand-in for the XXPermissions library (com.hjq.permissions): the permission names the app asks for.
package com.hjq.permissions;

import android.Manifest;

/** Platform permission names, and groups of them. */
public final class Permission {

    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Permission() {
    }

    /** Permissions that are asked for together. */
    public static final class Group {

        /** Reading and writing shared storage. */
        public static final String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }
}
