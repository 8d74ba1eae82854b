// The business kit's driver account contract: the listener that hears the driver sign in or out,
// and a legal agreement that the sign-in page lists.
package com.didi.sdk.business.api;

public interface DriverInfoServiceProvider {

    interface LoginStateChangedListener {
        void onLoginStateChanged(boolean isLogin);
    }

    /** A legal agreement that the sign-in page lists. */
    final class Law {
    }
}
