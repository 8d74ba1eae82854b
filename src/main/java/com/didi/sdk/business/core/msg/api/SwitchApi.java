/*
 * Declares a provider-loaded switch whose callback answers whether something is enabled by passing
 * the value to check.
 */
package com.didi.sdk.business.core.msg.api;

@com.didichuxing.foundation.spi.annotation.ServiceProviderInterface
public interface SwitchApi {
    SwitchCallback getSwitch();

    abstract class SwitchCallback {
        public boolean isEnabled(boolean newVal) {
            return check(newVal);
        }

        public abstract boolean check(boolean newVal);
    }
}
