package com.didi.nav.sdk.common.utils;

/** The navigation kit's log under its hidden name: hundredthirtysixfpxze is {@link LogUtils#d}, hundredthirtysixseqtrsa {@link LogUtils#w}. */
public final class hundredthirtysixdospqim {
    private hundredthirtysixdospqim() {
    }

    public static void hundredthirtysixfpxze(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    public static void hundredthirtysixseqtrsa(String tag, String msg) {
        LogUtils.w(tag, msg);
    }
}
