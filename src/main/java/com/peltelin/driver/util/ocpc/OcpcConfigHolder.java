/*
 * Lazy singleton that builds the channel's ConfigHandler once, on the first getInstance call, via
 * ChannelConfigRegistry; that handler may be null. getConfig is static and does not depend on the
 * instance, returning storage created under the "ocpc_config" name on each call.
 */
package com.peltelin.driver.util.ocpc;

import com.peltelin.driver.util.storage.AbstractStorage;

public final class OcpcConfigHolder {

    /** OCPC配置 */
    private static final String CONFIG_NAME = "ocpc_config";

    public static final String ACTIVE_REPOST_KEY = "is_need_active_repost";

    public static volatile OcpcConfigHolder instance = null;

    private static ConfigHandler handler = null;

    public static OcpcConfigHolder getInstance() {
        if (instance == null) {
            synchronized (OcpcConfigHolder.class) {
                // The second check inside the lock stops two racing threads from both creating the
                // holder and the handler.
                if (instance == null) {
                    instance = new OcpcConfigHolder();
                    handler = ChannelConfigRegistry.createHandler();
                }
            }
        }
        return instance;
    }

    private OcpcConfigHolder() {
    }

    public static AbstractStorage getConfig() {
        return AbstractStorage.create(CONFIG_NAME);
    }

}
