/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): told each time
 * the toggles are ready (after an update).
 */
package com.didichuxing.apollo.sdk.observer;

public interface ApolloReadyObserver {
    void onApolloReady();
}
