// The business kit's lifecycle context: the application whose lifecycle is handed on, and whether
// this is its main process.
package com.didi.sdk.business.api;

import android.app.Application;

public final class LifecycleContext {
    private final Application application;

    public LifecycleContext(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /** The main process bears the package's own name; other processes add ":name". */
    public boolean isMainProcess() {
        return application.getPackageName().equals(Application.getProcessName());
    }
}
