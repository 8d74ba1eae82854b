/*
 * Answers questions about the device's network: whether a string is an IPv4 address, whether a
 * connection is up, which kind it is, and the first usable local IP. Every system service is
 * fetched through SystemHookUtil.getSystemService, and the local address is read through
 * SystemHookUtil.getHostAddress. The methods share no state apart from the precompiled IP pattern.
 */
package com.didi.sdk.tools.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.didichuxing.security.safecollector.SafeCollector;
import com.peltelin.driver.util.SystemHookUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.regex.Pattern;

public abstract class NetworkUtils {
    private static final Pattern IP_PATTERN;

    static {
        String IP_REGEX = "^(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$";
        IP_PATTERN = Pattern.compile(IP_REGEX);
    }

    public static final String getDeviceId(Context context) {
        return SafeCollector.getDeviceId(context);
    }
    private NetworkUtils() {
    }

    public static boolean isIpAddress(String ip) {
        // Null or empty input is rejected before the pattern runs.
        if (TextUtils.isEmpty(ip)) {
            return false;
        } else {
            return IP_PATTERN.matcher(ip).matches();
        }
    }

    public static String getIpAddress(Context context) {
        ConnectivityManager cm = (ConnectivityManager)SystemHookUtil.getSystemService(context, Context.CONNECTIVITY_SERVICE);
        // The interface scan runs only when the connectivity service reports an active network;
        // otherwise the result is null.
        return cm.getActiveNetworkInfo()!= null ? getLocalIpAddress(): null;
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first address that
     * is neither loopback nor link-local. IPv6 addresses are not filtered out, so one may be
     * returned. Any exception, or no match, yields null.
     */
    private static String getLocalIpAddress() {
        try {
            for(Enumeration e = NetworkInterface.getNetworkInterfaces(); e.hasMoreElements();) {
                NetworkInterface networkInterface = (NetworkInterface) e.nextElement();

                Enumeration inetAddresses = networkInterface.getInetAddresses();
                while(inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()  && !inetAddress.isLinkLocalAddress()){
                        return SystemHookUtil.getHostAddress(inetAddress);
                    }
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     *
     * @param context context
     * @return "2G","3G","4G","wifi"
     *         "UNKNOWN"
     */
    public static String getNetworkType(Context context) {
        // Wi-Fi is checked first, so a connected Wi-Fi network wins over any cellular connection.
        NetworkInfo info = ((ConnectivityManager) SystemHookUtil.getSystemService(context, Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (info != null && info.isConnected()) {
            return "wifi";
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) SystemHookUtil.getSystemService(context, Context.TELEPHONY_SERVICE);

            // Without READ_PHONE_STATE the cellular type is never read and UNKNOWN is returned.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return "UNKNOWN";
            }
            int networkType = telephonyManager.getNetworkType();

            switch (networkType) {
                // 联通的2G为GPRS或EDGE，电信的2G为CDMA
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return "2G";
                // 3G：UMTS/EVDO/HSDPA
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case 8:
                    return "3G";
                // 4G：LTE
                case 13:
                    return "4G";
                // 1xRTT and any code not listed above fall through to UNKNOWN.
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                default:
                    return "UNKNOWN";
            }
        }

    }

    /**
     * Returns "wifi" for an active Wi-Fi network and the lowercased extra info for other active
     * types. Returns null when the service or active network is missing, when the extra info is
     * null, or when any exception occurs.
     */
    public static String getNetworkExtraInfo(Context context) {
        String extraInfo = null;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager)SystemHookUtil.getSystemService(
                            context, Context.CONNECTIVITY_SERVICE);
            if(connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                        extraInfo = "wifi";
                    } else if(networkInfo.getExtraInfo() != null) {
                        extraInfo = networkInfo.getExtraInfo().toLowerCase();
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return extraInfo;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }

        try {
            ConnectivityManager propertyCm = (ConnectivityManager)SystemHookUtil.getSystemService(context, Context.CONNECTIVITY_SERVICE);
            if (propertyCm == null) {
                return false;
            }

            NetworkInfo propertyInfo = propertyCm.getActiveNetworkInfo();
            // The network counts as available only when the active network is both available and
            // connected. A null context, a null manager or any exception gives false.
            if (propertyInfo != null && propertyInfo.isAvailable() && propertyInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {

        }

        return false;
    }

}
