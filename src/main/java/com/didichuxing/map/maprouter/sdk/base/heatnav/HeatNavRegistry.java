/*
 * Process-wide holder that finds a HeatNavProvider through the SPI ServiceLoader on first request
 * and caches it.
 */
package com.didichuxing.map.maprouter.sdk.base.heatnav;

public class HeatNavRegistry {

    private HeatNavProvider provider;

    private static HeatNavRegistry instance;

    private HeatNavRegistry() {

    }

    public static HeatNavRegistry getInstance() {
        if (instance == null) {
            synchronized (HeatNavRegistry.class) {
                // Rechecked under the lock, since another thread may have created the instance in
                // between.
                if(instance == null) {
                    instance = new HeatNavRegistry();
                }
            }
        }
        return instance;
    }

    public HeatNavProvider getProvider() {
        // If no implementation is found the field stays null, so the next call searches again.
        if(provider == null) {
            // 取最后一个加载到的实现
            for(HeatNavProvider provider : com.didichuxing.foundation.spi.ServiceLoader.load(HeatNavProvider.class)) {
                this.provider = provider;
            }
        }
        return provider;
    }
}
