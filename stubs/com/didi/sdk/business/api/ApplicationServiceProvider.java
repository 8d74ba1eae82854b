// Stand-in for the business kit's application lifecycle contract (outside kit, not served): the
// host hands its application's start and end to each provider that the app registers.
package com.didi.sdk.business.api;

public interface ApplicationServiceProvider {

    void onCreate(LifecycleContext lifecycleContext);

    void onTerminate(LifecycleContext lifecycleContext);

    void onProcessExit(LifecycleContext lifecycleContext);
}
