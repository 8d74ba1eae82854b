/*
 * Hybrid web-view agent that permits any context and value, and supplies no key.
 */
package com.didi.payment.base.view.webview.fusion;

import android.content.Context;

import com.didi.onehybrid.BusinessAgent;

public class FusionBusinessAgent extends BusinessAgent {
    public FusionBusinessAgent(Context context) {
        super(context);
    }

    @Override
    public boolean isAllowed(Context context, String value) {
        return true;
    }

    @Override
    public String getKey() {
        return null;
    }

}
