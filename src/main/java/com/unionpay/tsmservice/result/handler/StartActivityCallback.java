/*
 * Wraps a caller's TSM callback so that a reply asking to start an activity is acted on here
 * instead of being passed on. onResult(Bundle) checks the "startActivity" entry: when it is 1 the
 * named activity is launched with the context given at construction, otherwise the bundle goes to
 * the wrapped callback. The session reply is forwarded whenever a callback was given.
 */
package com.unionpay.tsmservice.result.handler;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

class StartActivityCallback extends com.unionpay.tsmservice.TsmCallbackStub {
    private final com.unionpay.tsmservice.ITsmCallback callback;
    private final Context context;

    StartActivityCallback(com.unionpay.tsmservice.ITsmCallback callback, Context context) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(Bundle extra) throws RemoteException {
        // Only the value 1 launches; a missing key reads as -1 and, like any other value, forwards
        // the bundle. A launch reply never reaches the wrapped callback.
        if (extra.getInt("startActivity", -1) == 1) {
            String activityPackageName = extra.getString("activityPackageName", "");
            String activityPath = extra.getString("activityPath", "");
            int startActivityFlag = extra.getInt("startActivityFlag", -1);

            if (context != null && !TextUtils.isEmpty(activityPackageName)
                    && !TextUtils.isEmpty(activityPath)) {
                ComponentName comp = new ComponentName(activityPackageName, activityPath);
                // The activity must exist and be exported; otherwise the reply is dropped without
                // starting anything or calling back.
                if (!isExportedActivity(comp)) {
                    return;
                }
                Intent intent = new Intent();
                Bundle startActivityExtra = new Bundle();
                // Only packageName and encryptData are copied into the new intent; other reply
                // entries do not reach the activity.
                startActivityExtra.putString("packageName", extra.getString("packageName"));
                startActivityExtra.putString("encryptData", extra.getString("encryptData"));
                intent.putExtras(startActivityExtra);
                if (startActivityFlag != -1) {
                    // The URI grant flags are cleared from the given flags, e.g. 0x10000001
                    // (NEW_TASK plus the read URI grant) becomes 0x10000000.
                    intent.setFlags(startActivityFlag
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                }
                intent.setComponent(comp);
                context.startActivity(intent);
            }
        } else {
            if (callback != null) {
                callback.onResult(extra);
            }
        }
    }

    private boolean isExportedActivity(ComponentName comp) {
        try {
            ActivityInfo info = context.getPackageManager().getActivityInfo(comp, 0);
            return info != null && info.exported;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onResult(String tsmAppID, String sessionID) throws RemoteException {
        if (callback != null) {
            callback.onResult(tsmAppID, sessionID);
        }
    }
}
