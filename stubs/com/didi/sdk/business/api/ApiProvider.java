// Stand-in for the business kit's ApiProvider (outside kit, not served): hands out the kit's services;
// the time service is TimeServiceProvider's.
package com.didi.sdk.business.api;

public final class ApiProvider {
    private static final ApiProvider INSTANCE = new ApiProvider();

    private ApiProvider() {
    }

    public static ApiProvider getInstance() {
        return INSTANCE;
    }

    public TimeServiceProvider.TimeService timeService() {
        return TimeServiceProvider.getInstance().getTimeService();
    }
}
