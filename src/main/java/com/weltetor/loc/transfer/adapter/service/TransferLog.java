package com.weltetor.loc.transfer.adapter.service;

import com.weltetor.loc.transfer.adapter.TransferLogger;

public class TransferLog {

    /**
     * Read once into a local, so a concurrent change cannot slip a null between the check and the
     * call. Messages are dropped until a logger is set.
     */
    public static TransferLogger logger;

    public static void warn(String str) {
        TransferLogger current = TransferLog.logger;
        if (current != null) {
            current.warn(str);
        }
    }

    public static void info(String str) {
        TransferLogger current = TransferLog.logger;
        if (current != null) {
            current.info(str);
        }
    }

}
