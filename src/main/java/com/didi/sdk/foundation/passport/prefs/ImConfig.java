/*
 * Singleton over the SharedPreferences file "imconfig" that supplies the driver's phone number and
 * numeric driver ID, keeping both in static volatile fields so later reads skip the file.
 * getUidLong relies on getUidString, which reads "new_driver_id" only while the cached ID is still
 * 0. getLoginUid does not use this file and returns the ID held by the login SDK's store instead.
 */
package com.didi.sdk.foundation.passport.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.tools.utils.StringUtil;
import com.didi.unifylogin.api.LoginApi;

/**
 * 司机Info
 */
public final class ImConfig extends PrefsBase {

    private ImConfig(Context context) {
        super(context);
    }

    private static ImConfig sInstance;

    /**
     * Only the first Context passed is used to open the preferences file.
     */
    public static ImConfig getInstance(Context context) {
        synchronized (ImConfig.class) {
            if (sInstance == null) {
                synchronized (ImConfig.class) {
                    if (sInstance == null) {
                        sInstance = new ImConfig(context);
                    }
                }
            }
            return sInstance;
        }
    }

    public static final String HAVE_NEW_VERSION = "have_new_version";
    public static final String GUIDE_VERSION = "guide_version";

    public static final String MIN_SYS = "min_sys";

    public static final String CANCEL_MAP = "cancel_map";

    public static final String BOTTOM_BAR_FIRST_POP_TIPS = "bottom_bar_first_pop_tips";

    private static volatile String cachedNameString;
    /**
     * A value of 0 means the ID has not been loaded, so a stored ID of 0 is read from disk again
     * on every call.
     */
    private static volatile long cachedUid;
    private static volatile String cachedIdString;
    private static volatile String cachedPhone;

    public String getDriverPhone() {
        // A null or empty phone number is never cached, so each call reads the file again until a
        // non-empty value is stored.
        if (StringUtil.isEmpty((CharSequence) cachedPhone)) {
            synchronized (ImConfig.class) {
                if (StringUtil.isEmpty((CharSequence) cachedPhone)) {
                    cachedPhone = getString("driver_phone", null);
                }
            }
        }
        return cachedPhone;
    }

    public String getLoginUid() {
        return LoginApi.getStore().getUid();
    }

    public long getUidLong() {
        try {
            // Example: if "new_driver_id" holds "12345", this parses it to 12345, and later calls
            // return it without reading prefs. A missing key gives "0", which leaves the cache at
            // 0. A non-numeric or empty value throws, which is caught and logged, and the method
            // returns 0.
            if (cachedUid == 0) {
                cachedUid = Long.parseLong(getUidString());
            }
        } catch (Exception e) {
            Logger.getInstance().log(
                    "uid parse long has exception, current uid is: "
                            + getUidString() + "NumberFormatException, rturn 0");
        }
        if (cachedUid == 0) {
            Logger.getInstance().log(
                    "IMLog   getdddrrrrt()  IMDLong=" + cachedUid);
        }
        return cachedUid;
    }

    public String getUidString() {
        // When an ID is already cached, its decimal form is returned and the file is not read.
        String tresult = String.valueOf(cachedUid);
        synchronized (ImConfig.class) {
            if (cachedUid == 0) {
                // 缓存中没有，才到文件中拿
                tresult = getString("new_driver_id", "0");
                if(TextUtils.isEmpty(tresult)){
                    Logger.getInstance().log(
                            "IMLog getdddid() IMDddc=" + tresult);
                }
            }
            return tresult;
        }
    }

    @Override
    protected String getSpName() {
        return "imconfig";
    }

}
