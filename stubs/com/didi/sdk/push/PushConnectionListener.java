/*
 * Plain stand-in for the maker's push kit (outside code): the long link's connection listener contract, under which the app's service registry lists the kit's listeners; nothing here tells them of a connection.
 */
package com.didi.sdk.push;

public interface PushConnectionListener {
}
