/*
 * Persists the driver's last latitude and longitude as one JSON string in the "locate_data"
 * preference file and hands it back only when location use is allowed and the entry is under 30
 * minutes old. One lazily created instance owns a LocatePrefs wrapper. saveDriverPosition writes
 * the coordinates with the current time. getDriverPosition checks the switch and permission,
 * parses the JSON and checks its age, clearing an entry that is stale or dated ahead of now. The
 * same file also keeps a separate string under "hdns_json_string".
 */
package com.didi.sdk.foundation.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.AppSettings;
import com.didi.sdk.business.api.PreferenceApi;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.tools.utils.TimeUtil;

import org.json.JSONObject;

final class DriverPositionStore {

    public static final String DRIVER_POSITION_KEY = "driver_position";
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, and this value fits in int arithmetic before widening to
     * long.
     */
    private static final long MAX_AGE_MS = 30 * 60 * 1000;

    private final LocatePrefs prefs;

    private DriverPositionStore() {
        this.prefs = new LocatePrefs();
    }

    /**
     * The holder class is initialised by the JVM on the first call, so creation is lazy and runs
     * once without explicit locking.
     */
    public static DriverPositionStore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getHdnsJson() {
        return prefs.get("hdns_json_string", "");
    }

    public void setHdnsJson(String value) {
        prefs.put("hdns_json_string", value);
    }

    public void saveDriverPosition(double lat, double lng) {
        try {
            JSONObject json = new JSONObject();
            json.put(DriverPosition.LAT_KEY, lat);
            json.put(DriverPosition.LNG_KEY, lng);
            // Save time comes from the same TimeUtil clock used on read, so the age check compares
            // like with like.
            json.put(DriverPosition.SAVE_TIME_KEY, TimeUtil.currentTimeMillis());
            prefs.put(DRIVER_POSITION_KEY, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DriverPosition getDriverPosition() {
        // A fresh stored position is still hidden, and not cleared, while the switch is off or
        // permission is denied.
        if (!hasLocationPermission()) {
            return null;
        }
        try {
            String raw = prefs.get(DRIVER_POSITION_KEY, "");
            if (!TextUtils.isEmpty(raw)) {
                JSONObject json = new JSONObject(raw);
                DriverPosition position = new DriverPosition();
                position.saveTime = json.optLong(DriverPosition.SAVE_TIME_KEY, 0L);
                // Example: saved at 1,000,000 and read at 2,000,000 gives an age of 1,000,000,
                // which is below 1,800,000, so the position is returned. A missing save time reads
                // as 0, making the age the whole current clock value, so the entry is cleared.
                long age = TimeUtil.currentTimeMillis() - position.saveTime;
                // A negative age means the save time is later than now.
                if (age < MAX_AGE_MS && age >= 0) {
                    position.lat = json.optDouble(DriverPosition.LAT_KEY, 0.0);
                    position.lng = json.optDouble(DriverPosition.LNG_KEY, 0.0);
                    return position;
                }
                // Stale or future-dated entry: clear it.
                prefs.put(DRIVER_POSITION_KEY, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean hasLocationPermission() {
        // A switch value of 0 blocks reads even when the OS permission is granted.
        if (AppSettings.getInstance().getLocationSwitch() == 0) {
            return false;
        }
        // Below API 23, permissions are granted at install, so the runtime check is skipped.
        int result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? ContextCompat.checkSelfPermission(AppContextProvider.getInstance().getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                : PackageManager.PERMISSION_GRANTED;
        // Any result other than PERMISSION_DENIED counts as granted.
        return result != PackageManager.PERMISSION_DENIED;
    }

    private static final class LocatePrefs {
        private static final String LOCATE_DATA_NAME = "locate_data";

        private final PreferenceApi.Preferences store;

        LocatePrefs() {
            this.store = PreferenceFactory.getInstance().getPreferences(LOCATE_DATA_NAME);
        }

        void put(String key, String value) {
            store.putString(key, value);
        }

        String get(String key, String defaultValue) {
            return store.getString(key, defaultValue);
        }
    }

    /**
     * Plain mutable holder filled by getDriverPosition; its key constants also name the JSON
     * fields written by saveDriverPosition.
     */
    public static class DriverPosition {
        public static final String LAT_KEY = "driver_position_lat";
        public static final String LNG_KEY = "driver_position_lng";
        public static final String SAVE_TIME_KEY = "driver_position_save_time";

        public double lat;
        public double lng;
        public long saveTime;
    }

    private static class SingletonHolder {
        private static final DriverPositionStore INSTANCE = new DriverPositionStore();
    }
}
