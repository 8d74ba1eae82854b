/*
 * Callback contract that hands the city the user picked to the listening view, which is also a
 * BaseView.
 */
package com.sdk.address.city.view;

import com.sdk.address.fastframe.BaseView;
import com.sdk.poibase.model.city.RpcCity;

/**
 * 定义城市选择的接口，回调选择的城市
 */
public interface CityClickListener extends BaseView {
    void onCityClick(RpcCity city);
}
