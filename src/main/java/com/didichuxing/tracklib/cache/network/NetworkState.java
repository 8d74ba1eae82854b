package com.didichuxing.tracklib.cache.network;

/**
 * The track kit: the device's connection and who hears of its changes.
 */
public interface NetworkState {
    boolean isConnected();

    void addListener(Listener listener);

    interface Listener {
        void onConnected();

        void onDisconnected();
    }
}
