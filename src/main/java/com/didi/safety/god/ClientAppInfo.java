/*
 * Supplies the host app's token and width and height ratios.
 */
package com.didi.safety.god;

public interface ClientAppInfo {
    String getToken();
    double getWidthRatio();
    double getHeightRatio();
}
