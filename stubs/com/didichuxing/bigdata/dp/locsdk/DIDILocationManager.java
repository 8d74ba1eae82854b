/*
 * Location kit: a small working replacement. Fixes come from Android's LocationManager (GPS and
 * network providers, the shortest interval that any listener asks for) and pass the app's own
 * fused-location pipeline (BadGpsFusion: network fixes are its network positions, GPS fixes come
 * out fused onto their road when it has one) before they are handed to every listener; the last
 * fix and a short history are kept.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.v2.fusion.BadGpsFusion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DIDILocationManager {
    private static final String TAG = "DIDILocationManager";
    private static final int HISTORY_SIZE = 50;

    private static volatile DIDILocationManager sInstance;
    private static final LinkedList<DIDILocation> sHistory = new LinkedList<>();

    private final Context context;
    private final Map<DIDILocationListener, DIDILocationUpdateOption> listeners = new LinkedHashMap<>();
    private long requestedInterval = -1;
    private volatile DIDILocation lastLocation;

    private final android.location.LocationListener systemListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                dispatchLocation(fuse(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            dispatchStatus(provider, status, "status");
        }

        @Override
        public void onProviderEnabled(String provider) {
            dispatchStatus(provider, 1, "enabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            dispatchStatus(provider, 0, "disabled");
        }
    };

    private DIDILocationManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DIDILocationManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DIDILocationManager.class) {
                if (sInstance == null) {
                    sInstance = new DIDILocationManager(context);
                }
            }
        }
        return sInstance;
    }

    public DIDILocationUpdateOption getDefaultLocationUpdateOption() {
        return new DIDILocationUpdateOption();
    }

    /**
     * Registers the listener (again with a new option if already registered). Returns 0 when
     * updates are running, else the error code that the listener also receives.
     */
    public int requestLocationUpdates(DIDILocationListener listener, DIDILocationUpdateOption option) {
        if (listener == null) {
            return LocationError.ERROR_NO_FIX;
        }
        synchronized (listeners) {
            listeners.put(listener, option != null ? option : getDefaultLocationUpdateOption());
        }
        int result = updateSystemRequest();
        if (result != LocationError.ERROR_OK) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
            listener.onLocationError(result, new LocationError(result));
        }
        return result;
    }

    public void removeLocationUpdates(DIDILocationListener listener) {
        synchronized (listeners) {
            if (listeners.remove(listener) == null) {
                return;
            }
        }
        updateSystemRequest();
    }

    boolean isStarted() {
        synchronized (listeners) {
            return !listeners.isEmpty();
        }
    }

    boolean isRegistered(DIDILocationListener listener) {
        synchronized (listeners) {
            return listeners.containsKey(listener);
        }
    }

    /** The newest fix that updates delivered, or null before the first one. */
    public DIDILocation getLastLocation() {
        return lastLocation;
    }

    /** The newest delivered fix, else the newest fix that the platform still holds. */
    public DIDILocation getLastKnownLocation() {
        DIDILocation location = lastLocation;
        if (location != null) {
            return location;
        }
        LocationManager system = systemManager();
        if (system == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location l = system.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "last known location of " + provider + ": " + e);
            }
        }
        return best == null ? null : DIDILocation.fromLocation(best);
    }

    /** Up to count of the newest fixes, oldest first; never null. */
    static List<DIDILocation> recentLocations(int count) {
        synchronized (sHistory) {
            int from = Math.max(0, sHistory.size() - Math.max(0, count));
            return new ArrayList<>(sHistory.subList(from, sHistory.size()));
        }
    }

    /** Network fixes feed the fusion's network positions; GPS fixes come out at their fused position. */
    private static DIDILocation fuse(Location location) {
        BadGpsFusion fusion = BadGpsFusion.getInstance();
        if (!LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            NetLocation net = new NetLocation();
            net.setLon(location.getLongitude());
            net.setLat(location.getLatitude());
            net.setTimeStamp(location.getTime());
            fusion.addNetLocation(net);
            return DIDILocation.fromLocation(location);
        }
        fusion.updateLocation(location, null, location.getTime());
        GPSInternalWrapper fused = fusion.fuse();
        Location out = new Location(location);
        if (fused != null && fused.fused_) {
            out.setLongitude(fused.fusion_lon_);
            out.setLatitude(fused.fusion_lat_);
        } else if (fused != null && fused.fused) {
            out.setLongitude(fused.fusion_lon);
            out.setLatitude(fused.fusion_lat);
        }
        return DIDILocation.fromLocation(out);
    }

    void dispatchLocation(DIDILocation location) {
        lastLocation = location;
        synchronized (sHistory) {
            sHistory.add(location);
            while (sHistory.size() > HISTORY_SIZE) {
                sHistory.removeFirst();
            }
        }
        for (DIDILocationListener listener : snapshot()) {
            listener.onLocationChanged(location);
        }
    }

    private void dispatchStatus(String provider, int status, String desc) {
        for (DIDILocationListener listener : snapshot()) {
            listener.onStatusUpdate(provider, status, desc);
        }
    }

    private List<DIDILocationListener> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners.keySet());
        }
    }

    private LocationManager systemManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Asks the platform for the shortest interval wanted, or stops when nobody listens. */
    private synchronized int updateSystemRequest() {
        long interval = -1;
        synchronized (listeners) {
            for (DIDILocationUpdateOption option : listeners.values()) {
                long value = option.getInterval().getIntervalMs();
                if (interval < 0 || value < interval) {
                    interval = value;
                }
            }
        }
        if (interval == requestedInterval) {
            return LocationError.ERROR_OK;
        }
        LocationManager system = systemManager();
        if (system == null) {
            return LocationError.ERROR_NO_PROVIDER;
        }
        system.removeUpdates(systemListener);
        requestedInterval = -1;
        if (interval < 0) {
            return LocationError.ERROR_OK;
        }
        boolean any = false;
        List<String> providers = system.getAllProviders();
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (providers != null && providers.contains(provider)) {
                    system.requestLocationUpdates(provider, interval, 0f, systemListener, Looper.getMainLooper());
                    any = true;
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "location updates refused: " + e);
            system.removeUpdates(systemListener);
            return LocationError.ERROR_NO_PERMISSION;
        }
        if (!any) {
            return LocationError.ERROR_NO_PROVIDER;
        }
        requestedInterval = interval;
        return LocationError.ERROR_OK;
    }
}
