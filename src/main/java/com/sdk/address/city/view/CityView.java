/*
 * Lists the calls a presenter uses to drive the city screen: replacing the city list, updating the
 * current-city row, switching between the list, error and no-result states, and setting tab and
 * index-bar visibility. These sit on top of the BaseView toast and progress calls.
 */
package com.sdk.address.city.view;

import com.sdk.address.fastframe.BaseView;
import com.sdk.poibase.model.city.RpcCity;

import java.util.ArrayList;

public interface CityView extends BaseView {

    void filterView(int type, String query);

    void updateView(ArrayList<RpcCity> cities, String action, boolean isFromSearch);

    boolean isFragmentDetached();

    void updateCurrentCityView(boolean isFromSearch, RpcCity currentCity);

    void updateCurrentCityView(boolean isFromSearch);

    void showErrorView(String errorMsg, boolean enableClickable);

    void showNoSearchView();

    void updateCityTopTabViewVisible(boolean isVisible);

    void updateSelectedTabView(int type);

    void updateIndexControlViewVisible(boolean visible);
}
