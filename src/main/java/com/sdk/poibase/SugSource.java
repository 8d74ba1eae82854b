/*
 * The address pages' per-city suggestion source: answers a
 * query (empty for recommendations) with a suggestion response.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.DataCallback;
import com.sdk.poibase.model.recsug.RpcRecSug;

public interface SugSource {

    void getSug(String query, DataCallback<RpcRecSug> callback);
}
