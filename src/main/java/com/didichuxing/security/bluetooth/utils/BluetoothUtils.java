/*
 * Reports whether location providers and the Bluetooth adapter are on, whether the location and
 * Bluetooth permissions are granted, and whether a device with a given MAC address is connected.
 * Every check catches Throwable and returns false, so false can mean off, missing, denied or
 * failed.
 */
package com.didichuxing.security.bluetooth.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.peltelin.driver.util.SystemHookUtil;

import java.lang.reflect.Method;

public class BluetoothUtils {


    public static boolean isLocationEnabled(Context context) {
        try {
            LocationManager lm = (LocationManager) SystemHookUtil.getSystemService(context, Context.LOCATION_SERVICE);
            // Either the GPS or the network provider counts as location being on; a null service
            // throws, and the catch turns that into false.
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    public static boolean isBluetoothEnabled(Context context) {
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) SystemHookUtil.getSystemService(context, Context.BLUETOOTH_SERVICE);

            if (bluetoothManager != null) {
                // On a device with no adapter, getAdapter returns null; the resulting exception is
                // caught and the method returns false.
                return bluetoothManager.getAdapter().isEnabled();
            }

        } catch (Throwable e) {

        }
        return false;
    }

    public static boolean hasFineLocationPermission(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasBluetoothPermission(Context context) {
        return hasPermission(context, Manifest.permission.BLUETOOTH);
    }

    public static boolean hasBluetoothConnectPermission(Context context) {
        return hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT);
    }

    public static boolean hasBluetoothScanPermission(Context context) {
        return hasPermission(context, Manifest.permission.BLUETOOTH_SCAN);
    }

    /**
     * The four permission helpers above all use this check; any exception from it yields false.
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isDeviceConnected(BluetoothAdapter adapter, String deviceMac) {
        try {
            BluetoothDevice device = adapter.getRemoteDevice(deviceMac);
            // isConnected is found by reflection and made accessible. An invalid MAC address makes
            // getRemoteDevice throw, and a missing method or a failed invoke also ends in the
            // catch, so each case returns false.
            Method method = android.bluetooth.BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
            method.setAccessible(true);
            return (Boolean) method.invoke(device, (Object[]) null);
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Gets the adapter from the Bluetooth service and delegates to the adapter overload; a missing
     * service or adapter gives false.
     */
    public static boolean isDeviceConnected(Context context, String deviceMac) {

        try {
            BluetoothManager manager = (BluetoothManager) SystemHookUtil.getSystemService(context, Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                BluetoothAdapter adapter = manager.getAdapter();
                if (adapter != null) {
                    return isDeviceConnected(adapter, deviceMac);
                }
            }
        } catch (Throwable e) {
        }

        return false;
    }

}
