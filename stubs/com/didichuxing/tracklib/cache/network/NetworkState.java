package com.didichuxing.tracklib.cache.network;

/**
 * Stand-in for the track kit, which no registry serves: the device's connection and who hears of its changes.
 */
public interface NetworkState {
    boolean isConnected();

    void addListener(Listener listener);

    interface Listener {
        void onConnected();

        void onDisconnected();
    }
}
