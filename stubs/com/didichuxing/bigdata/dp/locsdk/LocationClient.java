/*
 * Location kit: a small working replacement. The client face of the location manager: listeners
 * of one client, single fixes, and the caller's identity settings (kept, nothing is uploaded).
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static volatile LocationClient sInstance;

    private final DIDILocationManager manager;
    private final List<DIDILocationListener> own = new ArrayList<>();
    private boolean useGps = true;
    private boolean userFlower;
    private String appId;
    private String accessKey;
    private String businessTag;
    private String productId;
    private String token;
    private Config.LocatePermissonStrategy permissionStrategy =
            Config.LocatePermissonStrategy.LOCATE_IF_ANY_PERMISSION_ALLOWED;

    private LocationClient(Context context) {
        manager = DIDILocationManager.getInstance(context);
    }

    public static LocationClient getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocationClient.class) {
                if (sInstance == null) {
                    sInstance = new LocationClient(context);
                }
            }
        }
        return sInstance;
    }

    public int requestLocationUpdates(LocationListener listener, DIDILocationUpdateOption option) {
        synchronized (own) {
            if (!own.contains(listener)) {
                own.add(listener);
            }
        }
        return manager.requestLocationUpdates(listener, option);
    }

    public void removeLocationUpdates(LocationListener listener) {
        synchronized (own) {
            own.remove(listener);
        }
        manager.removeLocationUpdates(listener);
    }

    /** Delivers the next fix or error to the listener once, then unregisters it. */
    public void requestSingleLocation(final LocationListener listener, String tag) {
        DIDILocationUpdateOption option = manager.getDefaultLocationUpdateOption();
        option.setInterval(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        option.setTag(tag);
        manager.requestLocationUpdates(new DIDILocationListener() {
            private boolean done;

            @Override
            public void onLocationChanged(DIDILocation location) {
                if (finish()) {
                    listener.onLocationChanged(location);
                }
            }

            @Override
            public void onLocationError(int errType, LocationError error) {
                if (finish()) {
                    listener.onLocationError(errType, error);
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
                listener.onStatusUpdate(name, status, desc);
            }

            private boolean finish() {
                if (done) {
                    return false;
                }
                done = true;
                manager.removeLocationUpdates(this);
                return true;
            }
        }, option);
    }

    /** Whether any listener of this client is receiving updates. */
    public boolean isStarted() {
        synchronized (own) {
            for (DIDILocationListener listener : own) {
                if (manager.isRegistered(listener)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void removeAllListeners() {
        List<DIDILocationListener> all;
        synchronized (own) {
            all = new ArrayList<>(own);
            own.clear();
        }
        for (DIDILocationListener listener : all) {
            manager.removeLocationUpdates(listener);
        }
    }

    public DIDILocation getLastLocation() {
        return manager.getLastLocation();
    }

    public DIDILocation getLastKnownLocation() {
        return manager.getLastKnownLocation();
    }

    public void setUseGps(boolean useGps) {
        this.useGps = useGps;
    }

    public void setUserFlower(boolean userFlower, Context context) {
        this.userFlower = userFlower;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setBusinessTag(String businessTag) {
        this.businessTag = businessTag;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setLocatePermissionStrategy(Config.LocatePermissonStrategy strategy) {
        this.permissionStrategy = strategy;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSdkVersion() {
        return "1.0";
    }

    public String getBuildVersion() {
        return "1";
    }

    public String getBuildBranch() {
        return "local";
    }
}
