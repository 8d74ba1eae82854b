/*
 * Small helpers for the hybrid layer: random lowercase-alphanumeric strings, and a check whether
 * any of several packages is installed.
 */
package com.didi.sdk.foundation.hybrid.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;
import com.didi.sdk.tools.utils.TextUtil;

import java.util.Random;

public class HybridUtil {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    public static String randomString(int length) {
        if (length < 0) {
            throw new IllegalArgumentException("length < 0");
        }

        Random r = new Random();
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // nextInt(36) returns 0 to 35, one index per character of CHARS, so every character is
            // equally likely; length 0 gives an empty string.
            chars[i] = CHARS.charAt(r.nextInt(36));
        }

        return new String(chars);
    }

    /**
     * 检查app是否安装
     * @param packagename 包名，多个包名使用","分隔
     * @return true，安装；false，没安装
     */
    public static boolean isAppInstalled(String packagename) {
        if (TextUtil.isEmpty((CharSequence) packagename)) {
            return false;
        }

        try {
            // Names are not trimmed, so "a, b" looks up " b" with its leading space.
            String[] names = packagename.split(",");
            PackageInfo packageInfo = null;
            PackageManager packageManager = HybridSpiDepsApi.getAppContext().getPackageManager();
            if (names != null) {
                for (int i = 0; i < names.length; i++) {
                    // A missing package only moves on to the next name; the first name that
                    // resolves returns true, so "x,y" with only y installed gives true.
                    try {
                        packageInfo = packageManager.getPackageInfo(names[i], PackageManager.GET_ACTIVITIES);
                        if (packageInfo != null) {
                            return true;
                        }
                    } catch (PackageManager.NameNotFoundException ignore) {
                    }
                }
            }
        } catch (Exception ignore) {
        }

        // Any other exception during the lookup is swallowed and also yields false.
        return false;
    }
}
