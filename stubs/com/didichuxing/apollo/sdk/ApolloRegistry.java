/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): registers the
 * start and ready observers with Apollo. An init observer is told once, when Apollo starts (at once
 * if it has started); a ready observer each time the toggles are updated (Apollo.start updates them).
 */
package com.didichuxing.apollo.sdk;

import com.didichuxing.apollo.sdk.observer.ApolloInitObserver;
import com.didichuxing.apollo.sdk.observer.ApolloReadyObserver;
import com.didichuxing.apollo.sdk.observer.ToggleUpdateObserver;

public final class ApolloRegistry {
    private ApolloRegistry() {
    }

    public static void registerObserver(final ApolloInitObserver observer) {
        if (Apollo.isStarted()) {
            observer.onApolloInit();
            return;
        }
        Apollo.addObserver(new ToggleUpdateObserver() {
            private boolean told;

            @Override
            public synchronized void onUpdated() {
                if (!told) {
                    told = true;
                    observer.onApolloInit();
                }
            }
        });
    }

    public static void registerObserver(final ApolloReadyObserver observer) {
        Apollo.addObserver(new ToggleUpdateObserver() {
            @Override
            public void onUpdated() {
                observer.onApolloReady();
            }
        });
    }
}
