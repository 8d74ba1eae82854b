/*
 * Checks the device's NFC state through the default NfcAdapter, telling apart hardware that is
 * missing from hardware that is switched off.
 */
package com.didichuxing.security.eid.util;

import android.content.Context;
import android.nfc.NfcAdapter;

public class NfcUtils {
    /**
     * A null default adapter means the device has no NFC hardware.
     */
    public static boolean isNfcSupported(Context context) {
        return NfcAdapter.getDefaultAdapter(context) != null;
    }
    
    /**
     * Gives false both when NFC is absent and when it is present but switched off.
     */
    public static boolean isNfcEnabled(Context context) {
        final NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

}
