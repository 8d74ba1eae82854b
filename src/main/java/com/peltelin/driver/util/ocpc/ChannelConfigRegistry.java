/*
 * Maps a channel id to its ConfigEntry and builds that entry's ConfigHandler. createHandler reads
 * the id from the channel file and falls back to SystemUtil2.getChannel when that is empty. It
 * then instantiates the registered handler class by reflection and hands it the entry. It returns
 * null for an unknown channel or when instantiation or the cast fails.
 */
package com.peltelin.driver.util.ocpc;

import com.peltelin.driver.util.SystemUtil2;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.ocpc.xiaomi.XiaomiConfigHandler;

import java.util.HashMap;

public final class ChannelConfigRegistry {

    private static HashMap<String, ConfigEntry> configs = new HashMap<String, ConfigEntry>();

    static {
        configs.put("24061", new ConfigEntry("小米", "YOUR_APP_ID", "YOUR_CHANNEL_ID",
                "YOUR_APP_KEY", "YOUR_APP_SECRET",
                XiaomiConfigHandler.class));
    }

    private ChannelConfigRegistry() {

    }

    public static ConfigHandler createHandler() {
        String channelId = SystemUtil2.readChannelFile();
        if (StringUtils.isEmpty(channelId)) {
            channelId = SystemUtil2.getChannel();
        }
        if (configs.containsKey(channelId)) {
            ConfigEntry entry = configs.get(channelId);
            try {
                ConfigHandler handler = (ConfigHandler) entry.getHandlerClass().newInstance();
                handler.setConfig(entry);
                return handler;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
