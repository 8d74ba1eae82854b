/*
 * Static helpers shared by the download code: closing streams without throwing, MD5 hex digests of
 * strings, checking for an active network, and turning byte counts into readable sizes. None of
 * them keep state.
 */
package com.didichuxing.download.hundredthirtysixqveafzck;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.peltelin.driver.util.SystemHookUtil;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

public class DownloadUtils {

    /**
     * Null is ignored and close failures are only printed, so cleanup paths can call this without
     * a second exception hiding the first.
     */
    public static void closeQuietly(Closeable obj) {
        if (null == obj) return;
        try {
            obj.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static String md5(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes("UTF-8"));
            // Signum 1 keeps the digest positive; toString(16) drops leading zeros, so the loop
            // pads back to 32 hex digits, as a digest starting with byte 0x0a would otherwise give
            // 31 characters.
            BigInteger number = new BigInteger(1, md.digest());
            String messageDigest = number.toString(16);
            while (messageDigest.length() < 32) {
                messageDigest = '0' + messageDigest;
            }
            return messageDigest;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // Returns false when the context, the connectivity service or the active network is
        // missing.
        if (null == context) return false;
        ConnectivityManager connectivity = (ConnectivityManager) SystemHookUtil.getSystemService(context
                .getApplicationContext(), Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    public static String formatSize(long size) {
        long one_K = 1024;
        // Thresholds use 1024: 1023 gives 1023B and 2048 gives 2KB, with KB values truncated
        // toward zero.
        if (size < one_K) {
            return String.valueOf(size) + "B";
        }
        if (size / one_K < one_K) {
            return String.valueOf(size / one_K) + "KB";
        } else {
            if ((size / one_K) / one_K < one_K) {
                return String.valueOf(100 * ((size / one_K) / one_K) / 100)
                        + "." +
                        String.valueOf(
                                ((100 * ((size / one_K) / one_K)) % 100)) + "MB";
            } else {
                // GB uses MB*100/1024 as hundredths. For example, 1536 MB gives 150, which prints
                // as "1.50GB", and 3072 MB prints as "3.00GB". The %100 part is zero-padded to two digits.
                return String.valueOf(
                        (100 * ((size / one_K) / one_K)) / 1024 / 100) +
                        "." +
                        String.format(Locale.US, "%02d", (((100 * ((size / one_K) / one_K)) / 1024) % 100)) + "GB";
            }
        }
    }

}
