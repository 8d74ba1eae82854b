/*
 * Stand-in for the common interface kit's platform web page (outside kit, not served): the intent
 * a platform web page is opened with; the service registry lists the pay and wallet kits' web page
 * intents under it.
 */
package com.didi.commoninterfacelib.web;

import android.content.Intent;

public abstract class AbsPlatformWebPageProxy extends Intent {
    protected AbsPlatformWebPageProxy() {
    }

    protected AbsPlatformWebPageProxy(String action) {
        super(action);
    }
}
