/*
 * The collection kit's listener of a capture requirement page being closed.
 */
package com.didi.safety.onesdk.business.detect;

public interface CaptureRequireListener {
    void onRequireDismiss();
}
