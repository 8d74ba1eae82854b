package com.peltelin.driver.app.providerdelegate;

import com.didi.sdk.business.api.AppStateManager;
import com.didi.sdk.business.api.AppStateServiceProvider;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * The app's foreground state service, as the provider registry names it: hands on to the business
 * kit's AppStateManager, which follows the app's activities.
 */
@ServiceProvider(AppStateServiceProvider.class)
public class AppStateDelegate implements AppStateServiceProvider {

    @Override
    public void addForegroundStateChangeListener(ForegroundStateListener listener) {
        AppStateManager.getInstance().addForegroundStateChangeListener(listener);
    }

    @Override
    public void removeForegroundStateChangeListener(ForegroundStateListener listener) {
        AppStateManager.getInstance().removeForegroundStateChangeListener(listener);
    }
}
