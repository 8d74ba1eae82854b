/*
 * Forwards log text to a process-wide StringCallback held in a static field, dropping each message
 * while none is set; warnings go to onError and info to onText.
 */
package com.weltetor.loc.transfer.adapter.service;

import com.weltetor.loc.transfer.adapter.StringCallback;

public class TransferLog {

    public static StringCallback logger;

    public static void warn(String str) {
        // Reads the field once into a local, so a concurrent change cannot swap it between the
        // null check and the call.
        StringCallback current = TransferLog.logger;
        if (current != null) {
            current.onError(str);
        }
    }

    public static void info(String str) {
        StringCallback current = TransferLog.logger;
        if (current != null) {
            current.onText(str);
        }
    }

}
