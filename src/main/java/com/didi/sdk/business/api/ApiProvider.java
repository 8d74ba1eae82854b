// The business kit's ApiProvider: hands out the kit's services; the time service is
// TimeServiceProvider's.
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
