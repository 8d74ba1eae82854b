package com.peltelin.driver.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltelin.driver.app.AppAccess;

/**
 * One of the app's preference files, opened in the running application; subclasses name the file.
 */
public abstract class BasePreferences {

    protected abstract String getName();

    private SharedPreferences preferences() {
        return AppAccess.getContext().getSharedPreferences(getName(), Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
