/*
 * Static helpers for Android runtime permissions: one checks whether every given permission is
 * granted, one reads the int array from a permission request result, and one wraps the Activity
 * rationale call. The two helpers that ask the system do so only from API 23 on and answer true
 * below it, where permissions are granted at install time.
 */
package com.quanovio.mobile.vrms5.conference.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;

public class PermissionManager {
    public static final String TAG = "PermissionManager";

    private static com.quanovio.mobile.vrms5.conference.permission.PermissionManager mPermissionManager = new com.quanovio.mobile.vrms5.conference.permission.PermissionManager();

    public com.quanovio.mobile.vrms5.conference.permission.PermissionManager getInstance(){

        return mPermissionManager;
    }
    /**
     * Stops at the first permission that is not granted; if no permissions are passed, the loop is
     * skipped and the answer is true.
     */
    public static boolean hasSelfPermissions(@NonNull Context context,
                                              @NonNull String... permissions) {
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions)
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                    return false;
        }
        return true;
    }

    /**
     * An empty array counts as not granted; otherwise a single denied entry is enough to return
     * false, e.g. {GRANTED, DENIED} gives false.
     */
    public static boolean checkGrantResults(@NonNull int ... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults)
            if (grantResult != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity,
                                                                 @NonNull String permission) {
        return (Build.VERSION.SDK_INT >= 23) ? activity.shouldShowRequestPermissionRationale(permission) : true;
    }
}
