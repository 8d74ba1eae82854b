/*
 * Small working replacement for the speech synthesizer kit's upload policy (outside code that no
 * registry serves): statistics go out only while the device is online.
 */
package com.didi.speechsynthesizer.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class UploadPolicy {

    private UploadPolicy() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isUploadAllowed(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
