/*
 * Key-value preference store with a single shared instance. Every PreferenceStore method forwards
 * unchanged to one backing store opened under the name "serving_preference". A few typed helpers
 * sit on top: one reads and writes the charging order id, and the others read or remove a
 * protocol-confirmation flag. The backing store is a static field, so any instance would read and
 * write the same data.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.os.Parcelable;

import com.peltelin.driver.util.preference.PreferenceStore;
import com.peltelin.driver.util.preference.PreferenceStores;

public class ServingPreferenceStore implements PreferenceStore {

    private static final String PREFS_NAME = "serving_preference";
    private static final String KEY_CHARGING_OID = "charging_oid";
    /**
     * This class only reads and removes this flag; it never writes it.
     */
    private static final String KEY_CONFIRM_PROTOCOL_FLAG = "confirmProtocolFlag" ;

    /**
     * Public key for callers that use this store directly through putBoolean, getString and the
     * other general methods.
     */
    public static final String DAEMON_SERVICE = "daemon_service";

    private static ServingPreferenceStore instance = null;

    /**
     * Created when the class is initialized, before getInstance is first called, and shared by all
     * callers.
     */
    private static final PreferenceStore prefs = PreferenceStores.getPreferenceStore(PREFS_NAME);

    /**
     * Synchronized, so concurrent first calls still create only one instance; every later call
     * returns that same object.
     */
    public static synchronized ServingPreferenceStore getInstance() {
        if (instance == null) {
            instance = new ServingPreferenceStore();
        }
        return instance;
    }

    @Override
    public void clear() {
        // Wipes every key in the backing store, including the charging oid and the confirmation
        // flag.
        prefs.clear();
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    public void remove(String key) {
        prefs.remove(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        prefs.putBoolean(key, value);
    }

    /**
     * The observe overloads are chosen by the static type of the default value, so observe(key, 0)
     * and observe(key, 0L) reach different methods.
     */
    @Override
    public PreferenceStore observe(String key, boolean defaultValue) {
        return prefs.observe(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        prefs.putInt(key, value);
    }

    @Override
    public PreferenceStore observe(String key, int defaultValue) {
        return prefs.observe(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    @Override
    public void putFloat(String key, float value) {
        prefs.putFloat(key, value);
    }

    @Override
    public PreferenceStore observe(String key, float defaultValue) {
        return prefs.observe(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        prefs.putLong(key, value);
    }

    @Override
    public PreferenceStore observe(String key, long defaultValue) {
        return prefs.observe(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        prefs.putString(key, value);
    }

    @Override
    public PreferenceStore observe(String key, String defaultValue) {
        return prefs.observe(key, defaultValue);
    }

    /**
     * The second argument is handed to the backing store as the value for this key lookup.
     */
    @Override
    public <T extends Parcelable> T getParcelable(String key, T parcelable) {
        return prefs.getParcelable(key, parcelable);
    }

    @Override
    public <T extends Parcelable> void putParcelable(String key, T parcelable) {
        prefs.putParcelable(key, parcelable);
    }

    @Override
    public <T extends Parcelable> PreferenceStore observe(String key, T parcelable) {
        return prefs.observe(key, parcelable);
    }

    @Override
    public Object getObject(String key, Object defaultValue) {
        return prefs.getObject(key, defaultValue);
    }

    @Override
    public void putObject(String key, Object value) {
        prefs.putObject(key, value);
    }

    @Override
    public PreferenceStore observe(String key, Object object) {
        return prefs.observe(key, object);
    }

    @Override
    public void addOnChangeListener(OnChangeListener listener) {
        prefs.addOnChangeListener(listener);
    }

    /**
     * 充电中订单号
     */
    public void setChargingOid(String oid) {
        // The value is stored under "charging_oid", the same key that getChargingOid reads.
        this.putString(KEY_CHARGING_OID, oid);
    }

    public String getChargingOid() {
        // Returns null if no value has been set for this key or if the store was cleared.
        return this.getString(KEY_CHARGING_OID, null);
    }

    public boolean isConfirmProtocol(){
        // Defaults to false, so an absent flag, including one just removed, reads as not
        // confirmed.
        return this.getBoolean(KEY_CONFIRM_PROTOCOL_FLAG,false);
    }

    public void removeConfirmProtocolFlag(){
        // Removing the key, rather than writing false, leaves isConfirmProtocol to fall back to
        // its false default.
        this.remove(KEY_CONFIRM_PROTOCOL_FLAG);
    }

}
