/*
 * Small working stand-in for the address kit's per-city suggestion source (outside code): answers a
 * query (empty for recommendations) with a suggestion response.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.DataCallback;
import com.sdk.poibase.model.recsug.RpcRecSug;

public interface SugSource {

    void getSug(String query, DataCallback<RpcRecSug> callback);
}
