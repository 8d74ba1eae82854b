/*
 * Keeps a TsmClient's service field and connected flag in step with the binding, and notifies the
 * client's handler with message 0 on connect and message 1 on disconnect.
 */
package com.unionpay.tsmservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class TsmServiceConnection implements ServiceConnection {

    final TsmClient client;

    TsmServiceConnection(TsmClient client) {
        super();
        this.client = client;
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        this.client.serviceConnected = true;
        this.client.service = TsmServiceStub.asInterface(binder);
        // The message is sent after the flag and service are set, so the handler sees the new
        // state.
        this.client.handler.sendEmptyMessage(0);
    }

    @Override
    public final synchronized void onServiceDisconnected(ComponentName name) {
        this.client.serviceConnected = false;
        this.client.service = null;
        this.client.handler.sendEmptyMessage(1);
    }
}
