package com.didi.nav.driving.sdk.params;

import android.content.Context;

import com.peltelin.driver.app.AppConfig;

/** The driving kit's start: the application and the kit's key that its requests carry. */
public final class DrivingParams {
    private static final DrivingParams INSTANCE = new DrivingParams();
    private final Config config = new Config();
    private final Session session = new Session();
    private static volatile Context context;
    private static volatile String drivingKey;

    private DrivingParams() {
    }

    public static void init(Context context, String drivingKey) {
        DrivingParams.context = context.getApplicationContext();
        DrivingParams.drivingKey = drivingKey;
    }

    public static DrivingParams getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /** The signed-in driver's session. */
    public Session getSession() {
        return session;
    }

    /** The host app's build: its version name. */
    public static final class Config {
        public String getVersion() {
            return AppConfig.getAppVersion();
        }
    }

    /** The driver's session as the kit's requests carry it: the sign-in token, the driver's uid and the urban or rural area code. */
    public static final class Session {
        public String getToken() {
            return com.didi.unifylogin.store.LoginStore.getInstance().getToken();
        }

        /** The signed-in driver's uid. */
        public String getUserId() {
            return com.didi.unifylogin.store.LoginStore.getInstance().getUid();
        }

        /** No file gives the driver's area code: 0. */
        public int getUrbo() {
            return 0;
        }
    }
}
