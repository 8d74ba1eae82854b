/*
 * Contract for city-list logic: supply or load cities, switch between two tabs, and filter by a
 * search key.
 */
package com.sdk.address.city.presenter;

import com.sdk.poibase.model.city.RpcCity;

import java.util.ArrayList;

public interface CityPresenter {
    void setCities(ArrayList<RpcCity> cities);

    void selectTab(int position);

    void search(String key);

    void loadCities(int productId, boolean isGatherCity, boolean isShowAllCity);

}
