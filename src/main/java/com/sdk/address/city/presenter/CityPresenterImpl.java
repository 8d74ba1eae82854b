/*
 * Drives a city list view from cached and fetched cities, kept as shared state across calls.
 * loadCities shows cached cities at once, then fetches from the network and re-renders on fresh
 * data. setCities either splits the list into hot and other groups for a two-tab layout, or shows
 * one flat list. selectTab and search read the stored lists, isGatherCity and selectedTab, so they
 * show nothing useful until setCities has run.
 */
package com.sdk.address.city.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.address.R;
import com.sdk.address.city.data.CityDataSource;
import com.sdk.address.city.data.CityDataSourceImpl;
import com.sdk.address.city.view.CityView;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.address.util.NetworkExceptionChecker;
import com.sdk.poibase.RequestCallback;
import com.sdk.poibase.model.city.RpcCities;
import com.sdk.poibase.model.city.RpcCity;

import java.io.IOException;
import java.util.ArrayList;

public class CityPresenterImpl implements CityPresenter {

    private Context context = null;
    private CityView view;
    ArrayList<RpcCity> cities;
    private CityDataSource cityModel;

    ArrayList<RpcCity> hotCities;
    ArrayList<RpcCity> otherCities;
    /**
     * Effective mode: splitCities switches it off when the list lacks either hot or non-hot
     * cities.
     */
    private boolean isGatherCity = false;
    /**
     * Keeps the constructor's request so every later setCities tries the split again, even after
     * isGatherCity went false.
     */
    private boolean gatherRequested = false;
    /**
     * In gather mode tab 1 is non-hot cities and tab 2 is hot cities; starts on tab 1.
     */
    private int selectedTab = 1;
    private RpcCity currentCity;
    private int productId;

    public CityPresenterImpl(final Context context, CityView cityView, boolean isGatherCity, RpcCity currentCity, int productId) {
        this.context = context;
        this.cityModel = new CityDataSourceImpl(context);
        this.isGatherCity = isGatherCity;
        this.gatherRequested = isGatherCity;
        this.productId = productId;
        this.currentCity = currentCity;
        view = cityView;
        hotCities = new ArrayList<>();
        otherCities = new ArrayList<>();
    }

    @Override
    public void setCities(ArrayList<RpcCity> cities) {
        this.cities = cities;

        // In gather mode splitCities picks the layout; otherwise the current-city view is
        // refreshed only when a cached match is found.
        if (gatherRequested) {
            splitCities();
        } else {
            // 当前定位城市
            if (updateCurrentCity()) {
                view.updateCurrentCityView(false, currentCity);
            }
            view.updateView(cities, "", isGatherCity);
        }
    }

    @Override
    public void selectTab(int position) {
        // Positions other than 1 and 2 are ignored, and reselecting the active tab returns without
        // redrawing.
        if (position == 1) {
            if (selectedTab == 1) {
                // do nothing
                return;
            }
            view.updateSelectedTabView(1);
            view.updateView(getCitiesForTab(1), "", isGatherCity);
            selectedTab = position;
        } else if (position == 2) {
            if (selectedTab == 2) {
                // do nothing
                return;
            }
            view.updateSelectedTabView(2);
            view.updateView(getCitiesForTab(2), "", isGatherCity);
            selectedTab = position;
        }
    }

    /**
     * Rebuilds both lists on each call. Example: [A hot, B, C] gives hotCities [A] and otherCities
     * [B, C] with gather mode on; if all three were hot, both lists become null and gather mode is
     * off, so getCitiesForTab falls back to the full list.
     */
    private void splitCities() {
        hotCities = new ArrayList<>();
        otherCities = new ArrayList<>();

        boolean hasOtherCity = false;
        boolean hasHotCity = false;

        for (RpcCity city : cities) {
            if (city.isHotCity()) {
                hotCities.add(city);
                hasHotCity = true;
            } else {
                otherCities.add(city);
                hasOtherCity = true;
            }
        }

        if (hasOtherCity && hasHotCity) {
            isGatherCity = true;
        } else {
            // fall back to normal view
            hotCities = null;
            otherCities = null;
            isGatherCity = false;
        }

        //currentCity
        updateCurrentCity();
        view.updateCurrentCityView(isGatherCity, currentCity);
        if (isGatherCity) {
            view.updateView(getCitiesForTab(1), "", true);
            view.updateCityTopTabViewVisible(true);
            // 默认显示第一个列表
            selectedTab = 1;
            view.updateSelectedTabView(1);
        } else {
            view.updateCityTopTabViewVisible(false);
            view.updateView(cities, "", false);
        }
    }

    /**
     * Any position but 1 or 2, and any position outside gather mode, yields the full list.
     */
    private ArrayList<RpcCity> getCitiesForTab(int position) {
        if (isGatherCity) {
            if (position == 1) {
                return otherCities;
            } else if (position == 2) {
                return hotCities;
            } else {
                return cities;
            }
        }

        return cities;
    }

    @Override
    public void search(String key) {
        // A null or empty key restores the tab's list in place of search results.
        if (TextUtils.isEmpty(key)) {
            if (isGatherCity) {
                view.updateCurrentCityView(true);
                view.updateCityTopTabViewVisible(true);
                view.updateView(getCitiesForTab(selectedTab), "", isGatherCity);
            } else {
                view.updateView(getCitiesForTab(selectedTab), "", isGatherCity);
            }
        } else {
            // Scans the full cities list, not just the selected tab's, skipping null entries.
            ArrayList<RpcCity> arr = new ArrayList<>();
            if (!CollectionUtil.isEmpty(cities)) {
                for (RpcCity city : cities) {
                    if (city == null) {
                        continue;
                    }

                    if (city.matches(key)) {
                        arr.add(city);
                    }
                }
            }

            if (isGatherCity) {
                view.updateCurrentCityView(false);
            }

            // Tabs are hidden during any non-empty search, in either mode.
            view.updateCityTopTabViewVisible(false);
            // 搜索不需要索引
            view.updateIndexControlViewVisible(false);
            
            // With no matches the no-result view is shown and the list is left unchanged.
            if (CollectionUtil.isEmpty(arr)) {
                view.showNoSearchView();
            } else {
                view.updateView(arr, key, isGatherCity);
            }
        }
    }

    @Override
    public void loadCities(final int productId, final boolean isGatherCity, final boolean isShowAllCity) {
        // Cached cities are shown at once when present; the network fetch below runs in every
        // case.
        view.showProgressDialog(true);
        final RpcCities localCities = cityModel.getCachedCities();
        if (localCities != null) {
            view.dismissProgressDialog();
            // show local cities
            setCities(localCities.filterCities(context, productId, isGatherCity, isShowAllCity));
        }

        // Version 0 is sent when nothing is cached. The fetch uses the constructor's productId
        // field, while filtering uses the method argument.
        cityModel.fetchCities(localCities == null ? 0 : localCities.version, this.productId,
                new RequestCallback<RpcCities>() {
                    @Override public void onSuccess(RpcCities cities) {
                        // Returns early once the fragment is detached, so no view calls happen
                        // afterwards.
                        if (view.isFragmentDetached()) {
                            return;
                        }
                        view.dismissProgressDialog();

                        // Only a response with groups replaces the cache and re-renders; an empty
                        // one leaves cached cities on screen and reports an error only when the
                        // cache had no groups.
                        if (cities != null && !CollectionUtil.isEmpty(cities.groups)) {
                            cityModel.saveCities(cities);
                            setCities(cities.filterCities(context, productId, isGatherCity, isShowAllCity));
                        } else if (localCities == null || CollectionUtil.isEmpty(localCities.groups)) {
                            view.showErrorView(view.getString(R.string.poi_one_address_error_search), true);
                        }
                    }

                    @Override
                    public void onFailure(IOException exception) {
                        if (view.isFragmentDetached()) {
                            return;
                        }

                        view.dismissProgressDialog();
                        // With cached groups the failure stays silent; otherwise the message tells
                        // network errors apart from others.
                        if (localCities == null || CollectionUtil.isEmpty(localCities.groups)) {
                            if (NetworkExceptionChecker.isNetworkException(exception)) {
                                view.showErrorView(view.getString(R.string.poi_one_address_error_net), true);
                            } else {
                                view.showErrorView(view.getString(R.string.poi_one_address_error_message), true);
                            }
                        }
                    }
                });
    }

    /**
     * Replaces the current city with the matching entry from the cached city list.
     *
     * @return whether a matching city was found
     */
    private boolean updateCurrentCity() {
        // Matches on cityId and takes the first hit, so the view gets the cached entry in place of
        // the passed-in object.
        if (context == null || currentCity == null) {
            return false;
        }

        RpcCities localCities = cityModel.getCachedCities();
        if (localCities == null) {
            return false;
        }

        ArrayList<RpcCity> cities = localCities.getAllCities(context);
        if (cities != null) {
            for (RpcCity city : cities) {
                if (city == null) {
                    continue;
                }

                if (currentCity.cityId == city.cityId) {
                    currentCity = city;
                    return true;
                }
            }
        }

        return false;
    }
}
