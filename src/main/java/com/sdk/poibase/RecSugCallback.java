/*
 * Receives an RpcRecSug result callback together with a from string.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.recsug.RpcRecSug;

public interface RecSugCallback {
    public void onResult(String from, ResultCallback<RpcRecSug> result);
}
