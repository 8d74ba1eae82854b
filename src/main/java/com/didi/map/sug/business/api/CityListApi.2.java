package com.didi.map.sug.business.api;

import com.didi.map.sug.business.data.CityListResponse;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.map.sug.net.ResultCallback;

/**
 * Loads the city list and delivers the result through the given callback.
 */
public interface CityListApi {
    void fetchCityList(int type, SugDriverInfo driverInfo, ResultCallback<CityListResponse> callback);

}
