// Plain stand-in for the IM kit's floating chat button settings (outside kit, not served): the
// floating button is off, so no button text is given.
package com.didi.sdk.business.api;

public final class ImFloatButtonConfig {
    private static final ImFloatButtonConfig INSTANCE = new ImFloatButtonConfig();

    private ImFloatButtonConfig() {
    }

    public static ImFloatButtonConfig getInstance() {
        return INSTANCE;
    }

    public boolean isFloatButtonEnabled() {
        return false;
    }

    public String getButtonText(int iconRes) {
        return null;
    }
}
