package com.melviria.loader;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLibLoader {
    private static AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * A call made while another load is in progress returns without loading anything, even for a
     * different libname.
     */
    public static void loadLibrary(String libname) {
        if (loading.compareAndSet(false, true)) {
            System.loadLibrary(libname);
            // Not reached if System.loadLibrary throws, so after a failed load the flag stays true
            // and every later call is skipped.
            loading.set(false);
        }
    }
}
