/*
 * Looks up ReportListener implementations once, through the foundation ServiceLoader, while the
 * singleton is first built, and hands the found one out through getInstance().getService().
 */
package com.didi.sdk.keyreport.service;

import com.didichuxing.foundation.spi.ServiceLoader;

public class ReportListenerLoader {
    private ReportListener service;
    /**
     * Volatile, so the unlocked null test in getInstance sees a fully built loader.
     */
    private static volatile ReportListenerLoader instance;
    private ReportListenerLoader() {
        loadServices();
    }

    // keeps the last provider found
    private void loadServices() {
        ServiceLoader<ReportListener> loader = ServiceLoader.load(ReportListener.class);
        for (ReportListener s : loader) {
            service = s;
        }
    }

    public static ReportListenerLoader getInstance() {
        if (instance == null) {
            synchronized (ReportListener.class) {
                if (instance == null) {
                    instance = new ReportListenerLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Null when no provider was found, because service is only assigned inside the loop.
     */
    public ReportListener getService() {
        return service;
    }
}
