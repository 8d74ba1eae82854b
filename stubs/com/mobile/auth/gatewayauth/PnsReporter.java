/*
 * Plain stand-in for the carrier one-key sign-in kit (a sign-in service, not rebuilt): its reporter's log switch.
 */
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable = true;

    public void setLoggerEnable(boolean enable) {
        this.loggerEnable = enable;
    }
}
