package com.didi.map.sdk.assistant.hundredthirtysixqveafzck;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The assistant's kept configuration: whether the record permission was found refused (cleared once
 * it is granted).
 */
public class AssistantConfig {
    private static final String PREFS_NAME = "map_voiceassist_config";
    private static final String RECORD_PERMISSION_FLAG = "record_permission_flag";
    private static volatile AssistantConfig instance;

    private final SharedPreferences prefs;

    private AssistantConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AssistantConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AssistantConfig.class) {
                if (instance == null) {
                    instance = new AssistantConfig(context);
                }
            }
        }
        return instance;
    }

    public void setRecordPermissionFlag(boolean refused) {
        prefs.edit().putBoolean(RECORD_PERMISSION_FLAG, refused).apply();
    }

    public boolean getRecordPermissionFlag() {
        return prefs.getBoolean(RECORD_PERMISSION_FLAG, false);
    }

    /** Which business the assistant runs in. */
    public static final class BizSwitch {
        private BizSwitch() {
        }

        /** Whether it runs in the driving business: the driver's own navigation. */
        public static boolean isDriving() {
            return com.didi.map.sdk.assistant.business.AssistantManager.getInstance().isSelfNavigating();
        }
    }
}
