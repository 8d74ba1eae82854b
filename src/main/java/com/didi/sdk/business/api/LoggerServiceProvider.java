// The business kit's logger service contract: the app's registered logger, which the kit's Logger
// hands the logging settings at the app's start.
package com.didi.sdk.business.api;

public interface LoggerServiceProvider {

    void initLoggerConfig(LogConfig logConfig);
}
