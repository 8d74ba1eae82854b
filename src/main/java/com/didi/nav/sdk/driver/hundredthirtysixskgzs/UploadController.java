/*
 * Lifecycle and inputs of the periodic driver status upload.
 */
package com.didi.nav.sdk.driver.hundredthirtysixskgzs;

/**
 * Controls the periodic driver status upload.
 */
public interface UploadController {

    void start();

    void stop();

    boolean isRunning();

    void setLongConnection(LongConnection longConnection);

    void setParamGetter(com.didi.nav.sdk.driver.report.DriverStatusSource paramGetter);
}
