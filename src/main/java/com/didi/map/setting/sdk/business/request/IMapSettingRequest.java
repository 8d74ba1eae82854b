/*
 * Declares three request overloads that each take the SDK and the driver info. One also takes a
 * MapSettingRequest.Callback, and another takes a MapSettingData.
 */
package com.didi.map.setting.sdk.business.request;

import com.didi.map.setting.sdk.MapSettingSDK;
import com.didi.map.setting.sdk.business.MapSettingDriverInfo;
import com.didi.map.setting.sdk.business.data.MapSettingData;

public interface IMapSettingRequest {

	void request(MapSettingSDK sdk, MapSettingDriverInfo info);

	void request(MapSettingSDK sdk, MapSettingDriverInfo info,
                 MapSettingRequest.Callback callback);

	void request(MapSettingSDK sdk, MapSettingDriverInfo info, MapSettingData data);

}
