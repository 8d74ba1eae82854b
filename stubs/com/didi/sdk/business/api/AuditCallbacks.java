// Stand-in for the business kit's AuditCallbacks (outside kit, not served): listeners of the
// driver's audit (starting work after the account is checked).
package com.didi.sdk.business.api;

public interface AuditCallbacks {

    interface Listener {
        void onDriverAudited(boolean isStart);
    }
}
