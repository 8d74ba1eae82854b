/*
 * Reports whether every listed permission is granted. It returns false for a null context or
 * array, and true below Android M, where runtime checks do not apply.
 */
package com.didi.cardscan.hundredthirtysixfpxze;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class PermissionUtils {

    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return checkAll(context, permissions);
    }

    private static boolean checkAll(Context context, String[] permissions) {
        boolean result = true;
        // Checks every permission without stopping early; an empty array leaves the result true.
        for (String permission: permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                result = false;
            }
        }
        return result;
    }
}
