package com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

import android.text.TextUtils;

import com.didichuxing.security.safecollector.InfoCollector;

/**
 * Utility class for retrieving device and application information.
 * Values are fetched from the info collector and cached.
 */
public class AppInfo {
    /** Cached Android ID */
    private static String androidId;
    /** Cached device ID */
    private static String deviceId;
    /** Cached app version code */
    private static int versionCode;
    /** Cached MAC address */
    private static String macAddress;
    /** Cached IMSI */
    private static String imsi;
    /** Cached serial number */
    private static String serialNumber;

    /**
     * Gets the Android ID of the device.
     * 
     * @return Android ID string
     */
    public static String getAndroidId() {
        // An empty result from the collector is not cached, so the next call asks again.
        if (TextUtils.isEmpty(androidId)) {
            androidId = InfoCollector.getAndroidId();
        }
        return androidId;
    }

    /**
     * Gets the device ID.
     * 
     * @return Device ID string
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = InfoCollector.getDeviceId();
        }
        return deviceId;
    }

    /**
     * Gets the application version code.
     * 
     * @return Version code integer
     */
    public static int getVersionCode() {
        // Zero marks "not yet fetched", so a collector that returns 0 is queried on every call.
        if (versionCode == 0) {
            versionCode = InfoCollector.getVersionCode();
        }
        return versionCode;
    }

    /**
     * Gets the device MAC address.
     * 
     * @return MAC address string
     */
    public static String getMacAddress() {
        // Each cached field is written without synchronization; concurrent first calls may both
        // query the collector, and the last write wins.
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = InfoCollector.getMacAddress();
        }
        return macAddress;
    }

    /**
     * Gets the IMSI (International Mobile Subscriber Identity).
     * 
     * @return IMSI string
     */
    public static String getImsi() {
        // Null and empty are treated alike by the emptiness check, so a missing value never sticks
        // in the cache.
        if (TextUtils.isEmpty(imsi)) {
            imsi = InfoCollector.getImsi();
        }
        return imsi;
    }

    /**
     * Gets the device serial number.
     * 
     * @return Serial number string
     */
    public static String getSerialNumber() {
        if (TextUtils.isEmpty(serialNumber)) {
            serialNumber = InfoCollector.getSerialNumber();
        }
        return serialNumber;
    }
}
