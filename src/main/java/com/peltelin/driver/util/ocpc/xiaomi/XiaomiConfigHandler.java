package com.peltelin.driver.util.ocpc.xiaomi;

import com.peltelin.driver.util.ocpc.ConfigEntry;
import com.peltelin.driver.util.ocpc.ConfigHandler;

/**
 * The handler ChannelConfigRegistry makes for its one known channel: it holds the channel's entry
 * until reset.
 */
public class XiaomiConfigHandler implements ConfigHandler {

    private ConfigEntry config;

    public XiaomiConfigHandler() {
    }

    @Override
    public void reset() {
        config = null;
    }

    @Override
    public void setConfig(ConfigEntry config) {
        this.config = config;
    }
}
