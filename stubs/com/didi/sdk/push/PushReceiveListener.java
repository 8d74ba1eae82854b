/*
 * Stand-in for the maker's push kit (not served by any registry): a provider that the push kit
 * hands each received message of its key to.
 */
package com.didi.sdk.push;

public interface PushReceiveListener<T> {
    void onReceive(T response);
}
