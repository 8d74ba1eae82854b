/*
 * Service provider interface supplying an integer version. PluginLoader reports -1 when none is
 * registered.
 */
package com.didi.map.sdk.assistant.spi;

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

@ServiceProviderInterface
public interface VersionProvider {

    int getVersion();

}
