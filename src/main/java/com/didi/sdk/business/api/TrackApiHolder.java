// The business kit's TrackApiHolder: holds the tracker that the app registers for TrackApi.
package com.didi.sdk.business.api;

public final class TrackApiHolder {
    private TrackApiHolder() {
    }

    /** The registered tracker, or null when the app registers none. */
    public static TrackApi getInstance() {
        return TrackApi.getInstance();
    }
}
