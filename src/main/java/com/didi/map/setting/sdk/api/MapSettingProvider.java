/*
 * Implements the map setting API over a per-business preferences object and a setting storage,
 * both built in the constructor from the application context and the business type. Queries go to
 * the preferences, using the scene from the base class where needed, and return zero or false when
 * preferences is null. Driver details are merged into the current info object, stored as business
 * data and then saved.
 */
package com.didi.map.setting.sdk.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.setting.sdk.BaseMapSetting;
import com.didi.map.setting.sdk.MapSettingLogger;
import com.didi.map.setting.sdk.MapSettingNavigationActivity;
import com.didi.map.setting.sdk.MapSettingPreferences;
import com.didi.map.setting.sdk.MapSettingSelectedActivity;
import com.didi.map.setting.sdk.business.ExtraDriverInfo;
import com.didi.map.setting.sdk.business.storage.SettingStorage;

public class MapSettingProvider extends BaseMapSetting implements MapSettingApi {
    private static final String extraStorageTag = "ExtraStorage";
    private int businessType;

    public MapSettingProvider(Context context, int business) {
        this.context = context.getApplicationContext();
        this.businessType = business;
        this.preferences = new MapSettingPreferences(this.context, business);
        this.rootView = new SettingStorage(this.context, business, true);
    }

    public void setBusinessData(ExtraDriverInfo driverInfo) {
        this.extraDriverInfo = driverInfo;
    }

    @Override
    public void openPage(Context context, int pageType) {
        if (context != null) {
            // Page type 1 opens the selected-setting page; every other value, including 0 or
            // negatives, opens the navigation page, both with the home entry and this provider's
            // business type. The cast throws ClassCastException if the context is not a
            // FragmentActivity.
            if (pageType != 1) {
                MapSettingNavigationActivity.start((FragmentActivity) context, "home", true, this.businessType, false);
            } else {
                MapSettingSelectedActivity.start((FragmentActivity) context, true, "home", true, this.businessType);
            }
        }
    }

    @Override
    public int getStatusCode() {
        return this.preferences != null ? this.preferences.readStatusCode() : 0;
    }

    @Override
    public boolean isZoomAllowed(int zoomLevel) {
        return this.preferences != null && this.preferences.checkZoomAllowed(zoomLevel);
    }

    @Override
    public int getPendingCount() {
        return this.preferences != null ? this.preferences.countPending(getScene()) : 0;
    }

    @Override
    public boolean isSyncAllowed(int businessType) {
        return this.preferences != null && this.preferences.checkSyncAllowed(businessType, getScene());
    }

    @Override
    public void addExtraDriverInfo(String name, int sex, String phone, String token, int age, String appVersion) {
        String phoneStr = phone;
        // Each null string becomes an empty string and is logged under the ExtraStorage tag; name
        // is passed through unchanged, even when null.
        if (phoneStr == null) {
            phoneStr = "";
            MapSettingLogger.log(extraStorageTag, "addExtraDriverInfo phone == null");
        }
        String tokenStr = token;
        if (token == null) {
            tokenStr = "";
            MapSettingLogger.log(extraStorageTag, "addExtraDriverInfo token == null");
        }
        String appVersionStr = appVersion;
        if (appVersion == null) {
            appVersionStr = "";
            MapSettingLogger.log(extraStorageTag, "addExtraDriverInfo appVersion == null");
        }
        // A new info object is created only when none is stored yet; otherwise the current one is
        // changed in place.
        ExtraDriverInfo exData = getDriverInfo();
        if (exData == null) {
            exData = new ExtraDriverInfo();
        }
        exData.update(name, sex, phoneStr, tokenStr, age, appVersionStr);
        setBusinessData(exData);
        save();
    }

    public static class OptionKey {
        public int id;
        public int index;

        public OptionKey() {
        }

        /**
         * Equality and hashCode use only id, so keys with the same id but different index are
         * equal and collapse into one entry in a hash set or map.
         */
        public boolean equals(Object o) {
            return o != null && (o instanceof OptionKey) && ((OptionKey) o).id == this.id;
        }

        public int hashCode() {
            return this.id;
        }
    }
}
