/*
 * The collection kit's page that hears when a requirement page shows and goes.
 */
package com.didi.safety.onesdk.ui;

public interface RequirePageListener {
    void onRequireShown();

    void onRequireDismissed();
}
