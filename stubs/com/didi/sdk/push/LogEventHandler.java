/*
 * Plain stand-in for the maker's push kit (outside code): the kit's log event handler, as the app's service registry lists it.
 */
package com.didi.sdk.push;

public class LogEventHandler implements com.didi.sdk.push.log.LogEventListener {
}
