/*
 * Static entry point for the launcher. create rejects a null context, initialises SystemUtil with
 * it and returns a new AddressLauncher, with a theme if one is given; sendLogoutBroadcast posts an
 * in-process local broadcast.
 */
package com.sdk.address;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.util.SystemUtil;
import com.sdk.address.address.DidiAddressTheme;

public class AddressSdk {

    /**
     * Throws even when reached by reflection, so the class stays static-only.
     */
    private AddressSdk() {
        throw new RuntimeException(this.getClass().getSimpleName() + " should not be instantiated");
    }

    public static void sendLogoutBroadcast(Context context){
        // Receivers must register for this exact action with LocalBroadcastManager; the Intent
        // carries no extras.
        Intent intent = new Intent("sdk_address_logout_broadcast_action");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static AddressLauncher2 create(Context context) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        // init runs on every create call, not once.
        init(context);
        return new AddressLauncher();
    }

    public static AddressLauncher2 create(Context context, DidiAddressTheme theme) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        init(context);
        return new AddressLauncher(theme);
    }

    private static void init(Context context) {
        SystemUtil.init(context);
    }

}
