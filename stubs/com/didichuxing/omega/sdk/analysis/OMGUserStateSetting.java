// Stand-in for the analytics kit's user consent states (outside kit, not served).
package com.didichuxing.omega.sdk.analysis;

public final class OMGUserStateSetting {
    private OMGUserStateSetting() {
    }

    public enum OMGUserState {
        OMGUserStateUndetermined,
        OMGUserStateNotAuthorized,
        OMGUserStatePartialAuthorized,
        OMGUserStateAuthorized,
        OMGUserStateFullAuthorized
    }
}
