/*
 * Holds one driver's session values, copied from an ITrackerContext and an optional DriverInfo,
 * and exposes them through getters. It stores the country and coordinate encrypted in shared
 * preferences so a later session can compare them. Call init first: the stored entries are keyed
 * by the driver id, which save, isSameCountry and isSameCoordinate all use to build the same
 * preference keys.
 */
package com.didichuxing.tracklib.hundredthirtysixqveafzck;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.DriverInfo;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.ITrackerContext;
import com.didichuxing.tracklib.util.KeyUtils;
import com.didichuxing.tracklib.util.PreferenceUtils;
import com.lorsavia.dss.crypto.CryptoUtils;

public class SessionInfo {

    private String token = null;
    private String driverId = null;
    private String driverInfo;
    /**
     * Stays -1 until init copies a value from a non-null context.
     */
    private int bizType = -1;
    private String prefix = ""; // 非空时拼在 driverId 前
    private String country;
    private String coordinate;

    private int dataSourceType;

    public void init(ITrackerContext trackerContext) {
        init(trackerContext, null);
    }

    /**
     * With a null context, token, driver id, biz type and data source keep their previous values.
     * Country and coordinate are overwritten only when the context returns non-null, so a second
     * init can keep values from the first. prefix is set here but never cleared, so once set it
     * stays for later init calls on this instance.
     */
    public void init(ITrackerContext trackerContext, DriverInfo driverInfo) {
        if (trackerContext != null) {
            token = trackerContext.getToken();
            driverId = trackerContext.getDriverId();
            bizType = trackerContext.getBizType();
            dataSourceType = trackerContext.getDataSourceType();
            Country country = trackerContext.getCountry();
            if (country != null) {
                this.country = country.getCode();
            }
            GPSCoordinate gpsCoordinate = trackerContext.getGPSCoordinate();
            if (gpsCoordinate != null) {
                coordinate = gpsCoordinate.getValue();
            }
            if (trackerContext.getAppSource() == AppSource.DIDI_HITCHHIKING
                    && bizType == TrackConstants.HitchhikingConfig.hitchhikingBizType) {
                // 顺风车该业务类型下给 driverId 加前缀
                prefix = "C";
            }
        }
        // A null DriverInfo keeps any earlier serialized value rather than clearing it.
        if (driverInfo != null) {
            this.driverInfo = driverInfo.serialize();
        }
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns driverId alone when prefix is empty, otherwise prefix then id; with prefix C and id
     * 42 the key is C42.
     */
    public String getDriverKey() {
        if (TextUtils.isEmpty(prefix)) {
            return driverId;
        }
        return prefix + driverId;
    }

    public String getDriverInfo() {
        return driverInfo;
    }

    public int getBizType() {
        return bizType;
    }

    public String getCountry() {
        return country;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    /**
     * A null or empty country or coordinate is skipped, so the value from an earlier save remains.
     * Each key is the driver id followed by the constant key name, passed through
     * KeyUtils.encodeKey, so every driver id gets its own entry.
     */
    public void save(Context context) {
        SharedPreferences.Editor editor = PreferenceUtils.edit(context);
        if (!TextUtils.isEmpty(country)) {
            editor.putString(KeyUtils.encodeKey(driverId + TrackConstants.driverCountryKey),
                    CryptoUtils.encrypt(country));
        }
        if (!TextUtils.isEmpty(coordinate)) {
            editor.putString(KeyUtils.encodeKey(driverId + TrackConstants.driverCoordinateKey),
                    CryptoUtils.encrypt(coordinate));
        }
        // apply updates the in-memory preferences at once, writes to disk in the background, and
        // reports no failure.
        editor.apply();
    }

    private String readSavedCountry(Context context) {
        SharedPreferences preferences = PreferenceUtils.getPreferences(context);
        // The key must be built exactly as save builds it or the lookup misses; a missing entry
        // yields null before decryption.
        String encrypted = preferences.getString(KeyUtils.encodeKey(driverId + TrackConstants.driverCountryKey), null);
        return CryptoUtils.decrypt(encrypted);
    }

    private String readSavedCoordinate(Context context) {
        SharedPreferences preferences = PreferenceUtils.getPreferences(context);
        String encrypted = preferences.getString(KeyUtils.encodeKey(driverId + TrackConstants.driverCoordinateKey), null);
        return CryptoUtils.decrypt(encrypted);
    }

    /**
     * Compares the current country with the decrypted stored one; TextUtils.equals is null-aware,
     * so it does not throw when either side is null.
     */
    public boolean isSameCountry(Context context) {
        return TextUtils.equals(country, readSavedCountry(context));
    }

    public boolean isSameCoordinate(Context context) {
        return TextUtils.equals(coordinate, readSavedCoordinate(context));
    }

}
