// The safety kit's service contract: the floating guard icon on serving pages, where it sits, the
// trip sharing, and the safety dialog's state listeners.
package com.didi.sdk.business.core.safety.api;

import android.app.Activity;

public interface SafetyBusinessServiceProvider {

    void attach(Activity activity, GuardIcon.LocationProvider location);

    void detach(Activity activity);

    void shareTrips(Activity activity, String orderId);

    void registerLocationListener(DialogStateListener listener);

    void unregisterLocationListener(DialogStateListener listener);

    /** Hears the safety dialog open and close. */
    interface DialogStateListener {
        void onDialogStateChanged(boolean dialogIsShown);
    }

    interface GuardIcon {

        /** Where the icon sits (x from the right edge, y from the top, mode) and where it may be moved. */
        final class LocationProvider {
            public final int x;
            public final int y;
            public final int mode;
            public final boolean fullScreenRegion;

            private LocationProvider(Builder builder) {
                this.x = builder.x;
                this.y = builder.y;
                this.mode = builder.mode;
                this.fullScreenRegion = builder.fullScreenRegion;
            }

            public static final class Builder {
                private int x;
                private int y;
                private int mode;
                private boolean fullScreenRegion;

                public Builder location(int x, int y, int mode) {
                    this.x = x;
                    this.y = y;
                    this.mode = mode;
                    return this;
                }

                public Builder activeRegionFullScreen() {
                    this.fullScreenRegion = true;
                    return this;
                }

                public LocationProvider build() {
                    return new LocationProvider(this);
                }
            }
        }
    }
}
