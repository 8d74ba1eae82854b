// The business kit's serving page launcher: the serving page tells the kit it has opened, and the
// kit tells the serving lifecycle's listeners (the broadcast orders) that the order in service shows.
package com.didi.sdk.business.api;

import com.didi.sdk.business.api.serving.ServingManager;

public final class ServingLauncher {
    private static final ServingLauncher INSTANCE = new ServingLauncher();

    private ServingLauncher() {
    }

    public static ServingLauncher getInstance() {
        return INSTANCE;
    }

    /** The serving page opened for the order in service. */
    public void launch() {
        ServingManager.getInstance().getLifecycle()
                .notifyShown(ServingManager.getInstance().getServingOrder().getOrderId());
    }
}
