/*
 * Stand-in for the location kit's host provider contract (outside code), found through the service
 * registry. No caller asks it anything, so it carries no member.
 */
package com.didichuxing.bigdata.dp.locsdk.provider;

public interface LocationProvider {
}
