/*
 * Handler callback that maps message 0 to TsmServiceClient's static connect handling and message 1
 * to its disconnect handling. It is synchronized on this instance.
 */
package com.unionpay.tsmservice.mi;

import android.os.Handler;
import android.os.Message;

final class ServiceHandlerCallback implements Handler.Callback {
    final TsmServiceClient service;

    ServiceHandlerCallback(TsmServiceClient service) {
        this.service = service;
    }

    // Message 0 is sent on connect, message 1 on disconnect.
    @Override
    public final synchronized boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                TsmServiceClient.onServiceConnected();
                break;
            case 1:
                TsmServiceClient.onServiceDisconnected();
                break;
            default:
                // Returning false for any other code lets the Handler fall back to its own
                // handleMessage.
                return false;
        }
        return true;
    }
}
