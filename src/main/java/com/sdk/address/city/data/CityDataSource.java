/*
 * Declares the city-list data contract: a remote fetch that answers through a callback, plus
 * saving and reading back a locally cached RpcCities.
 */
package com.sdk.address.city.data;

import com.sdk.poibase.RequestCallback;
import com.sdk.poibase.model.city.RpcCities;

public interface CityDataSource {

    /***
     * 获取城市列表
     */
    void fetchCities(int version, int accessKey, RequestCallback<RpcCities> listener);

    /***
     * 储存城市列表
     * @param rpcCities city列表
     */
    void saveCities(RpcCities rpcCities);

    /***
     * 读取缓存的城市列表
     * @return RpcCities
     */
    RpcCities getCachedCities();
}
