package com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.didichuxing.security.safecollector.InfoCollector;
import com.peltelin.driver.util.SystemHookUtil;

/**
 * Utility class for network connectivity checking.
 * Provides methods to check network availability and retrieve network information.
 */
public class NetworkUtil {
    /** Cached IP address */
    private static String ipAddress;
    /** Cached WiFi name */
    private static String wifiName;

    /**
     * Gets the device IP address.
     * 
     * @return IP address string
     */
    public static String getIpAddress() {
        // A value that is empty stays uncached and is fetched again on later calls.
        if (TextUtils.isEmpty(ipAddress)) {
            ipAddress = InfoCollector.getIpAddress();
        }
        return ipAddress;
    }

    /**
     * Checks if network connectivity is available.
     * Verifies active network info, availability, and connection status.
     * 
     * @param context Context for accessing system services
     * @return true if network is available and connected
     */
    public static boolean isNetworkAvailable(Context context) {
        // The service is obtained through SystemHookUtil rather than context.getSystemService; a
        // null manager here would throw.
        ConnectivityManager manager = (ConnectivityManager) SystemHookUtil.getSystemService(context, Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // Both isAvailable and isConnected must hold; a network that is available but still
        // connecting reports false.
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Gets the currently connected WiFi network name.
     * 
     * @return WiFi name string
     */
    public static String getWifiName() {
        if (TextUtils.isEmpty(wifiName)) {
            wifiName = InfoCollector.getWifiName();
        }
        return wifiName;
    }
}
