package com.peltelin.driver.message;

import com.didi.sdk.business.core.msg.api.SwitchApi;

/**
 * The app's message switch, as the service registry lists it under SwitchApi: the app's settings
 * hold no switch that mutes messages, so there is none (every playable message plays); the message
 * service's own rule for speaking (TTSInterceptor) still applies when it plays one.
 */
public class SwitchApiImpl implements SwitchApi {

    @Override
    public SwitchCallback getSwitch() {
        return null;
    }
}
