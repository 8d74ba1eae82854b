/*
 * Android ServiceConnection that records the bound service's state on TsmServiceClient and posts
 * message 0 or 1 to the client's handler.
 */
package com.unionpay.tsmservice.mi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class TsmServiceConnection implements ServiceConnection {
    final TsmServiceClient service;

    TsmServiceConnection(TsmServiceClient service) {
        this.service = service;
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        this.service.connected = true;
        this.service.remoteService = TsmServiceDefaults.asInterface(binder);
        // Both fields are set before message 0 is posted, so the interface is in place when the
        // message is handled; on disconnect it is set to null before message 1.
        this.service.handler.sendEmptyMessage(0);
    }

    @Override
    public final synchronized void onServiceDisconnected(ComponentName name) {
        this.service.connected = false;
        this.service.remoteService = null;
        this.service.handler.sendEmptyMessage(1);
    }
}
