// The business kit's start parameters of a service: the application and whether the build is the
// commercial one.
package com.didi.sdk.business.api;

import android.app.Application;

public final class InitParams {
    private final Application application;
    private final boolean commercial;

    public InitParams(Application application, boolean commercial) {
        this.application = application;
        this.commercial = commercial;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isCommercial() {
        return commercial;
    }
}
