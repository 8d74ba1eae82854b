/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): the observer
 * of the loaded toggle cache, under the name its callers import.
 */
package com.didichuxing.apollo.sdk.observer;

public interface hundredthirtysixqveafzck_2 {
    void onCacheLoaded();
}
