/*
 * Resolves the app's data, preferences and log directories under the application's files
 * directory, creating each one on demand, and hands out the SharedPreferences-backed Storage
 * through create.
 */
package com.peltelin.driver.util.storage;

import com.didi.sdk.business.api.ServiceLocator;
import com.peltelin.driver.app.AppConfig;

import java.io.File;

public abstract class AbstractStorage implements Storage {
    public static File getDataDir() {
        File dataDir = new File(ServiceLocator.getInstance().getApplication().getFilesDir(), AppConfig.getDataDirName());
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }

        return dataDir;
    }

    public static File getPrefsDir() {
        File prefsDir = new File(ServiceLocator.getInstance().getApplication().getFilesDir(), AppConfig.getPrefsDirName());
        if (!prefsDir.exists()) {
            prefsDir.mkdirs();
        }

        return prefsDir;
    }

    public static File getLogDir() {
        File logDir = new File(ServiceLocator.getInstance().getApplication().getFilesDir(), AppConfig.getLogDirName());
        if (!logDir.exists()) {
            logDir.mkdirs();
        }

        return logDir;
    }

    /**
     * Each call opens a new repository over the named preferences file, so instances with the same
     * name share stored values but not their pending deferred edits.
     */
    public static AbstractStorage create(String prefsName) {
        return new SharedPreferencesRepository(prefsName);
    }
}
