/*
 * Plain stand-in for the maker's push kit (outside code): the driver app's long link settings, as the app's service registry lists them.
 */
package com.didi.sdk.push;

public class PushDriverSetting implements ISetting {
}
