// The business kit's KVStorageConfig: how the key-value
// stores are made: the application, debug build, store type (2: MMKV, else SharedPreferences) and
// whether writes go through the sequential queue.
package com.didi.sdk.business.api;

import android.app.Application;

public class KVStorageConfig {
    private final Application app;
    private final boolean debug;
    private final int storageType;
    private final boolean encrypted;

    public KVStorageConfig(Application app, boolean debug, int storageType, boolean encrypted) {
        this.app = app;
        this.debug = debug;
        this.storageType = storageType;
        this.encrypted = encrypted;
    }

    public Application getApp() {
        return app;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getStorageType() {
        return storageType;
    }

    public boolean isEncrypted() {
        return encrypted;
    }
}
