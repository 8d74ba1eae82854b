/*
 * Network kit: what a request carries about where it came from (tagged on the OkHttp request).
 */
package com.didiglobal.rabbit.stat;

public final class RequestOuterInfo {
    public boolean fromFensalia;
}
