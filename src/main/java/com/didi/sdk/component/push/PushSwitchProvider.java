/*
 * Push SPI provider that also reports whether push is currently enabled.
 */
package com.didi.sdk.component.push;

import com.didi.sdk.push.IPushSpiProvider;

public interface PushSwitchProvider extends IPushSpiProvider {
    boolean isPushEnabled();
}
