/*
 * Plain stand-in for the maker's push kit (outside code): the long link's started listener, as the app's service registry lists it.
 */
package com.didi.sdk.push;

public class PushInitedListener implements PushConnectionListener {
}
