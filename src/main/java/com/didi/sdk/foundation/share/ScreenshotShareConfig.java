/*
 * Receives configuration pushes and forwards the "screenshot_share" entry, read as a
 * ScreenShotConfig, to the ScreenShotShareManager singleton. It is registered as a config receiver
 * through the ServiceProvider annotation.
 */
package com.didi.sdk.foundation.share;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.api.ScreenShotShareManager;
import com.didi.sdk.business.api.ShareServiceProvider;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(value = ConfigServiceProvider.Config.Receiver.class)
public class ScreenshotShareConfig implements ConfigServiceProvider.Config.Receiver {

    @Override
    public void onReceive(@NonNull ConfigServiceProvider.Config config) {
        // Whatever config.get returns for this key, including a missing entry, is passed to
        // setConfig unchanged.
        ShareServiceProvider.ScreenShotConfig screenShotShareConfig = config.get("screenshot_share",
                ShareServiceProvider.ScreenShotConfig.class);
        ScreenShotShareManager.getInstance().setConfig(screenShotShareConfig);

    }
}
