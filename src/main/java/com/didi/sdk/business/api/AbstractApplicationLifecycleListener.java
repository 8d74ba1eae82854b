// The business kit's application lifecycle base: a provider of ApplicationServiceProvider that
// overrides only the steps it needs.
package com.didi.sdk.business.api;

public abstract class AbstractApplicationLifecycleListener implements ApplicationServiceProvider {

    @Override
    public void onCreate(LifecycleContext lifecycleContext) {
    }

    @Override
    public void onTerminate(LifecycleContext lifecycleContext) {
    }

    @Override
    public void onProcessExit(LifecycleContext lifecycleContext) {
    }
}
