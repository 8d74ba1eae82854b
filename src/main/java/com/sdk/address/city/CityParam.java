/*
 * Serializable set of options for a city-selection screen: product id, gather and all-city flags,
 * the current city, the city list, font scale, a callback, a request code and two display toggles.
 * Every field is public except the city list, which goes through setCities and getCities; the
 * getter hands back the stored list reference itself.
 */
package com.sdk.address.city;

import com.sdk.poibase.ManagerCallback;
import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;
import java.util.ArrayList;

public class CityParam implements Serializable {
    public static final String EXTRA_CITY_PARAM = "ExtraCityParam";

    /**
     * Both productId and requestCode start at -1, and the two display toggles start true.
     */
    public int productId = -1;
    public boolean isGatherCity = false;
    public boolean isShowAllCity = false;
    public RpcCity currentCity;
    private ArrayList<RpcCity> cities;
    public float fontScale = 0f;
    public ManagerCallback managerCallback;
    public int accessKeyId;
    public int requestCode = -1;
    public boolean isDisplayTopCityTab = true;
    public boolean isShowCityIndexControlView = true;

    public void setCities(ArrayList<RpcCity> cities) {
        this.cities = cities;
    }

    public ArrayList<RpcCity> getCities() {
        return cities;
    }

    /**
     * Only productId, the two flags, currentCity, cities and fontScale appear in the text.
     */
    @Override public String toString() {
        return
                "CityParam{" + "productId=" + productId + ", isGatherCity=" + isGatherCity + ", isShowAllCity="
                        + isShowAllCity + ", currentCity=" + currentCity + ", cities=" + cities + ", fontScale=" + fontScale
                        + '}';
    }
}
