/*
 * Plain stand-in for the maker's push kit (outside code): the long link's name lookup contract, under which the app's service registry lists the kit's lookup; no caller asks it for anything.
 */
package com.didi.sdk.push;

public interface Dns {
}
