package com.didi.map.setting.sdk.business.model;

import android.content.Context;

/** Base of the settings kit's server models: the context, and the certificates their clients pin. */
public class BaseModel {
    protected final Context context;
    protected final Environment environment = new Environment();

    public BaseModel(Context context) {
        this.context = context;
    }

    /** The security setting of the settings server's client. */
    public static class Environment {
        /** No certificate set of its own: the platform's trust store. */
        public String getSecurityConfig() {
            return null;
        }
    }
}
