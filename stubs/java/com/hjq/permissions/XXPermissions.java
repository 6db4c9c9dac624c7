// Stand-in for the XXPermissions library (com.hjq.permissions): asks the platform for runtime
// permissions and answers through OnPermissionCallback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A request for runtime permissions. Permissions already granted are answered at once; the others
 * are asked through the activity's ActivityResultRegistry, so the answer arrives when the activity
 * gets onRequestPermissionsResult.
 */
public final class XXPermissions {

    private static final String TAG = "XXPermissions";
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(null, fragment);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public XXPermissions permission(String[] group) {
        for (String permission : group) {
            permission(permission);
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Context ctx = fragment != null ? fragment.getActivity() : context;
        if (ctx == null) {
            Log.w(TAG, "request: the fragment is not attached");
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(ctx);
        if (!(activity instanceof ComponentActivity)) {
            // Nothing can show the system dialog, so the current state is the answer.
            answer(activity, ctx, callback, null);
            return;
        }
        ComponentActivity host = (ComponentActivity) activity;
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(host.getActivityResultRegistry().register(
                TAG + "#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher.get().unregister();
                    answer(host, host, callback, result);
                }));
        launcher.get().launch(denied.toArray(new String[0]));
    }

    /** Splits the asked permissions into granted and denied ones and calls back. */
    private void answer(Activity activity, Context ctx, OnPermissionCallback callback,
                        Map<String, Boolean> result) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            boolean ok = (result != null && Boolean.TRUE.equals(result.get(permission)))
                    || ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
            if (ok) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    never = true;
                }
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private static Activity findActivity(Context ctx) {
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    /** Opens the app's page in the system settings, where the user can grant the permissions. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        if (context == null) {
            return;
        }
        Log.i(TAG, "open the settings page for " + (permissions == null ? "[]" : Arrays.toString(permissions.toArray())));
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
