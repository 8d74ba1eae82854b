// Stand-in for the business kit's LocationContract (outside kit, not served): listeners of the
// location service starting and stopping.
package com.didi.sdk.business.api;

public interface LocationContract {

    interface LocateStatusListener {
        void onLocateStarted();

        void onLocateStopped();
    }
}
