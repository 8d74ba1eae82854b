// The business kit's AuditCallbacks: listeners of the driver's audit (starting work after the
// account is checked).
package com.didi.sdk.business.api;

public interface AuditCallbacks {

    interface Listener {
        void onDriverAudited(boolean isStart);
    }
}
