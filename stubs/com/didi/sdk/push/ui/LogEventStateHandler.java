/*
 * Plain stand-in for the maker's push kit (outside code): the kit's log event state handler, as the app's service registry lists it.
 */
package com.didi.sdk.push.ui;

public class LogEventStateHandler implements com.didi.sdk.push.log.LogEventListener {
}
