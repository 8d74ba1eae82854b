/*
 * Plain stand-in for the maker's push kit (outside code): the long link's settings contract, under which the app's service registry lists the driver app's settings; no caller asks it for anything.
 */
package com.didi.sdk.push;

public interface ISetting {
}
