/*
 * Device-info collector kit: the short-form reader the feedback kit uses, a small working
 * replacement over SafeCollector and Android's own APIs. Values the platform keeps from apps
 * (MAC address, IMSI, serial number without the privileged permission) come back empty.
 */
package com.didichuxing.security.safecollector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class InfoCollector {
    private InfoCollector() {
    }

    public static String getAndroidId() {
        return SafeCollector.getAndroidId(SafeCollector.context());
    }

    public static String getDeviceId() {
        return SafeCollector.getDeviceId(SafeCollector.context());
    }

    public static int getVersionCode() {
        return SafeCollector.getVersionCode();
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress() {
        WifiInfo info = wifiInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi() {
        Context context = SafeCollector.context();
        try {
            TelephonyManager tm = context == null ? null
                    : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber() {
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The first IPv4 address of an interface that is up and not loopback, "" when none. */
    public static String getIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no interfaces to read
        }
        return "";
    }

    /** The connected Wi-Fi network's name without quotes, "" when none. */
    public static String getWifiName() {
        WifiInfo info = wifiInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        return ssid.replace("\"", "");
    }

    @SuppressLint("MissingPermission")
    private static WifiInfo wifiInfo() {
        Context context = SafeCollector.context();
        try {
            WifiManager wm = context == null ? null
                    : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        } catch (SecurityException e) {
            return null;
        }
    }
}
