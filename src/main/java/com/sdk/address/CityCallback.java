/*
 * One-method callback that receives an RpcCity result.
 */
package com.sdk.address;

import com.sdk.poibase.model.city.RpcCity;

public interface CityCallback {
    void onResult(RpcCity city);
}
