package com.melviria.loader;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLibLoader {
    private static AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * A call made while another load is in progress waits for that load to finish, then loads its
     * own libname.
     */
    public static synchronized void loadLibrary(String libname) {
        if (loading.compareAndSet(false, true)) {
            try {
                System.loadLibrary(libname);
            } finally {
                // Reset even if System.loadLibrary throws, so later calls still load.
                loading.set(false);
            }
        }
    }
}
