// The business kit's startup check switch: the checks of a start run once a signed-in start, so only the
// first ask answers yes until a sign-out lets the next driver's start check again.
package com.didi.sdk.business.api;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StartupChecker {
    private static final StartupChecker INSTANCE = new StartupChecker();

    private final AtomicBoolean checked = new AtomicBoolean();

    private StartupChecker() {
        AppInfo.getInstance().addLoginStateChangedListener(signedIn -> {
            if (!signedIn) {
                checked.set(false);
            }
        });
    }

    public static StartupChecker getInstance() {
        return INSTANCE;
    }

    public boolean shouldCheck() {
        return checked.compareAndSet(false, true);
    }
}
