/*
 * Passes the reply bundle on unchanged, but wraps the caller's callback in a StartActivityCallback
 * so start-activity replies launch an activity with the given context.
 */
package com.unionpay.tsmservice.result.handler;

import android.content.Context;
import android.os.Bundle;

public class StartActivityResultHandler extends ResultHandler {

    public StartActivityResultHandler(int methodID, com.unionpay.tsmservice.ITsmCallback callback,
            Context mCon) {
        super(methodID, new StartActivityCallback(callback, mCon));
    }

    @Override
    protected Bundle convert(Bundle data) {
        return data;
    }
}
