package com.didi.sdk.keyreport;

/** The key-report kit's settings: whether it logs as a debug build (off unless the host turns it on). */
public final class KeyReportConfig {
    public static boolean isDebug;

    private KeyReportConfig() {
    }
}
