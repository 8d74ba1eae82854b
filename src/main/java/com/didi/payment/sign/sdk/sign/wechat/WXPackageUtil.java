/*
 * Writes diagnostic details about the installed WeChat package to the log. It fetches the
 * package's PackageInfo with GET_SIGNATURES and logs each signing certificate as a lower-cased
 * char string. The WeChat sign flows call it when WeChat is found not installed. It only logs; a
 * null info or null signature array ends early, and any exception is caught and logged.
 */
package com.didi.payment.sign.sdk.sign.wechat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.didi.payment.sign.utils.LogUtil;

public class WXPackageUtil {

    private static final String TAG = "WXPackageUtil";

    public static void logSignatures(Context context) {
        try {
            LogUtil.fi(TAG, "validate WX signature start，");
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm",
                    PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                LogUtil.fi(TAG, "WX packageInfo is null");
                return;
            }
            final Signature[] arrSignature = packageInfo.signatures;
            if (arrSignature == null) {
                LogUtil.fi(TAG, "WX signatures is null");
                return;
            }
            for (Signature sig : arrSignature) {
                final String signStr = sig.toCharsString()
                        .toLowerCase();
                LogUtil.fi(TAG, "check signature:" + signStr);
            }
        } catch (Exception e) {
            // Also covers NameNotFoundException, thrown when the package is absent.
            LogUtil.fi(TAG, "get WX packageInfo error");
        }
    }

}
