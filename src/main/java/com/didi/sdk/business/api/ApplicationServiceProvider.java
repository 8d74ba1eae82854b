// The business kit's application lifecycle contract: the host hands its application's start and end
// to each provider that the app registers.
package com.didi.sdk.business.api;

public interface ApplicationServiceProvider {

    void onCreate(LifecycleContext lifecycleContext);

    void onTerminate(LifecycleContext lifecycleContext);

    void onProcessExit(LifecycleContext lifecycleContext);
}
