/*
 * Service interface, found through the foundation service loader, for opening a speech page from
 * an Activity.
 */
package com.didi.map.setting.sdk.spi;

import android.app.Activity;

@com.didichuxing.foundation.spi.annotation.ServiceProviderInterface
public interface SpeechPageRouter {

    void navigate(Activity activity, String listener, String busRole);
}
