package com.didi.safety.onesdk.effects;

import android.content.Context;
import android.nfc.NfcAdapter;

/**
 * NFC on the phone: there and switched on.
 */
public final class NfcUtils {

    private NfcUtils() {
    }

    public static boolean isNfcAvailable(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }
}
