/*
 * Singleton wrapper over the SharedPreferences file "driverInfo", built on PrefsBase, that names
 * the keys used for cached driver data and reads a few of them. The car type is held in memory
 * after its first read, and clearDriverInfo empties both the file and that cache.
 */
package com.didi.sdk.foundation.passport.prefs;

import android.content.Context;

/**
 * 司机信息缓存
 *
 */
public final class DriverInfo extends PrefsBase {

    public static final String DRIVER_SERIAL_ID = "driver_serialid";
    public static final String DRIVER_BUSINESS_ID = "driver_business_id";

    public static final String DRIVER_CURRENT_CITY_NAME = "driver_current_city_name";

    public static final String DRIVER_CITY_NAME = "driver_city_name";
    public static final String DRIVER_CITY_ID = "driver_city_id";

    public static final String DRIVER_NAME = "driver_name";
    public static final String DRIVER_PHOTO_URL = "driver_photo_url";

    private static DriverInfo sInstance;

    private DriverInfo(Context context) {
        super(context);
    }

    /**
     * The first caller's Context creates the only instance; contexts passed by later calls are
     * ignored.
     */
    public static DriverInfo getInstance(Context context) {
        synchronized (DriverInfo.class) {
            if (sInstance == null) {
                synchronized (DriverInfo.class) {
                    if (sInstance == null) {
                        sInstance = new DriverInfo(context);
                    }
                }
            }
            return sInstance;
        }
    }


    @Override
    protected String getSpName() {
        return "driverInfo";
    }

    public static final String RecordResult2 = "driver_balance";

    public static final String DRIVER_DOUBLE_IDENTITY = "driver_double_identity";

    public static final int VALUE_ZERO = 0;

    public static final String NEAREST_ACCOUNT = "nearest_account";
    public static final String QRCODE_URL = "qrcode_url";

    /**
     * Null means "not loaded yet"; once a read happens, even an empty result is kept and returned
     * until clearDriverInfo resets it.
     */
    private String carTypeCache = null;
    public static final String LAYOUT_ID = "car_type";

    public String getCarType() {
        if (null == carTypeCache) {
            // Reads the key "car_type", the same string as LAYOUT_ID; a missing key yields "" and
            // that empty value is cached.
            carTypeCache = getString("car_type", "");
        }
        return carTypeCache;
    }

    public static final int DEFAULT_DRIVER_ROLE = 2;

    public static final String TITLE_MAX_EMS_16 = "driver_role";

    public int getDriverRole() {
        // Returns DEFAULT_DRIVER_ROLE, which is 2, when no role has been stored.
        return getInt(TITLE_MAX_EMS_16,DEFAULT_DRIVER_ROLE);
    }

    public static final String noticeLayout = "company";
    public static final String btnView = "license";


    public static final String COOP_MODE = "coop_mode";

    /**
     * Clears the stored values (applied through the shared editor), and carTypeCache is reset so
     * the next read goes to disk.
     */
    public void clearDriverInfo() {
        clear();
        carTypeCache = null;
    }
}
