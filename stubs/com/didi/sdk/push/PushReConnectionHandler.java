/*
 * Plain stand-in for the maker's push kit (outside code): the long link's reconnection handler, as the app's service registry lists it.
 */
package com.didi.sdk.push;

public class PushReConnectionHandler implements PushConnectionListener {
}
