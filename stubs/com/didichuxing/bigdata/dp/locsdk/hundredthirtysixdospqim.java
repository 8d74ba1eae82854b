/*
 * Location kit: a small working replacement. The location manager under its short name, handing
 * every call on to DIDILocationManager.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class hundredthirtysixdospqim {
    private static volatile hundredthirtysixdospqim sInstance;

    private final DIDILocationManager manager;
    private final Map<hundredthirtysixskgzs, DIDILocationListener> adapters = new HashMap<>();

    private hundredthirtysixdospqim(Context context) {
        manager = DIDILocationManager.getInstance(context);
    }

    public static hundredthirtysixdospqim getInstance(Context context) {
        if (sInstance == null) {
            synchronized (hundredthirtysixdospqim.class) {
                if (sInstance == null) {
                    sInstance = new hundredthirtysixdospqim(context);
                }
            }
        }
        return sInstance;
    }

    /** The default update option. */
    public DIDILocationUpdateOption getDefaultLocationUpdateOption() {
        return manager.getDefaultLocationUpdateOption();
    }

    /** Requests updates; same result as DIDILocationManager.requestLocationUpdates. */
    public int requestLocationUpdates(final hundredthirtysixskgzs listener, DIDILocationUpdateOption option) {
        DIDILocationListener adapter;
        synchronized (adapters) {
            adapter = adapters.get(listener);
            if (adapter == null) {
                adapter = new DIDILocationListener() {
                    @Override
                    public void onLocationChanged(DIDILocation location) {
                        listener.onLocationChanged(location);
                    }

                    @Override
                    public void onLocationError(int errType, LocationError error) {
                        listener.onLocationError(errType, new hundredthirtysixbdqcy(error == null ? errType : error.getCode()));
                    }

                    @Override
                    public void onStatusUpdate(String name, int status, String desc) {
                        listener.onStatusUpdate(name, status, desc);
                    }
                };
                adapters.put(listener, adapter);
            }
        }
        int result = manager.requestLocationUpdates(adapter, option);
        if (result != LocationError.ERROR_OK) {
            synchronized (adapters) {
                adapters.remove(listener);
            }
        }
        return result;
    }

    /** Removes updates. */
    public void removeLocationUpdates(hundredthirtysixskgzs listener) {
        DIDILocationListener adapter;
        synchronized (adapters) {
            adapter = adapters.remove(listener);
        }
        if (adapter != null) {
            manager.removeLocationUpdates(adapter);
        }
    }

    /** The last known location. */
    public DIDILocation getLastKnownLocation() {
        return manager.getLastKnownLocation();
    }
}
