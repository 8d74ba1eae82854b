/*
 * Stand-in for the maker's push kit: the listener type that push registrations take.
 */
package com.didi.sdk.push.manager;

public interface DPushLisenter {
}
