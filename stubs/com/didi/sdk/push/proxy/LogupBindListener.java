/*
 * Plain stand-in for the maker's push kit (outside code): the kit's log upload binding listener contract, under which the app's service registry lists the log uploader; nothing here binds it.
 */
package com.didi.sdk.push.proxy;

public interface LogupBindListener {
}
