/*
 * Forwards getSwitch to a SwitchApi implementation that the service loader finds when the single
 * instance is built on first use of getInstance.
 */
package com.didi.sdk.business.core.msg.api;

public final class SwitchApiProxy implements SwitchApi {

    private final SwitchApi delegate;

    // 线程安全的单例模式
    private SwitchApiProxy() {
        delegate = com.didichuxing.foundation.spi.ServiceLoader.load(SwitchApi.class).get();
    }

    public static final SwitchApiProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public final SwitchCallback getSwitch() {
        if (delegate != null) {
            return delegate.getSwitch();
        }
        // With no provider loaded, callers receive null rather than a callback and must test for
        // it.
        return null;
    }

    private static final class SingletonHolder {
        static final SwitchApiProxy INSTANCE = new SwitchApiProxy();
    }
}
