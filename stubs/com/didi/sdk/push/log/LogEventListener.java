/*
 * Plain stand-in for the maker's push kit (outside code): the kit's log event listener contract, under which the app's service registry lists the kit's log handlers; nothing here sends them events.
 */
package com.didi.sdk.push.log;

public interface LogEventListener {
}
