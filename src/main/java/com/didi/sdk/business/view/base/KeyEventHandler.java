// The business view kit's key handler: a page that a key from its activity is handed to.
package com.didi.sdk.business.view.base;

import android.view.KeyEvent;

public interface KeyEventHandler {

    /** True when the page took the key. */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
