package com.didi.sdk.business.core.modesettings.api;

import com.didi.sdk.business.api.ActionRouter;

/**
 * Opens the mode settings' pages by their link in the app's own scheme.
 */
public final class ModeSettingsRouter {

    private static final ModeSettingsRouter INSTANCE = new ModeSettingsRouter();

    private ModeSettingsRouter() {
    }

    public static ModeSettingsRouter getInstance() {
        return INSTANCE;
    }

    /** Opens the trip center ("<scheme>://trip_center") over the current page. */
    public boolean openTripCenter() {
        return ActionRouter.getInstance().route(ActionRouter.getInstance().getScheme() + "://trip_center");
    }
}
