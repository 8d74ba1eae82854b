/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): told once the
 * toggle service has started.
 */
package com.didichuxing.apollo.sdk.observer;

public interface ApolloInitObserver {
    void onApolloInit();
}
