package com.didichuxing.tracklib.cache.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The track kit: connectivity from the system, changes heard through the connectivity broadcast.
 */
public class NetworkManager implements NetworkState {
    private static final NetworkManager INSTANCE = new NetworkManager();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private Context context;

    public static NetworkState getInstance() {
        return INSTANCE;
    }

    public static synchronized void init(Context context) {
        if (INSTANCE.context != null) {
            return;
        }
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                INSTANCE.notifyListeners();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public boolean isConnected() {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    void notifyListeners() {
        boolean connected = isConnected();
        for (Listener l : listeners) {
            if (connected) {
                l.onConnected();
            } else {
                l.onDisconnected();
            }
        }
    }
}
