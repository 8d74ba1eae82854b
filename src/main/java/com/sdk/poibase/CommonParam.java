/*
 * Carries the settings shared by every POI request and turns them into a flat key-to-value map of
 * request parameters. Callers fill the public fields, then call toMap, which goes through the
 * overridable buildParams, so a subclass's override decides the final map. Subclasses start from
 * buildCommonParams and add or overwrite keys. The app version is cached in a static field shared
 * by all instances and is filled on the first call that has a context.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CommonParam implements Serializable {
    public String accKey;
    public String coordinateType;
    public String mapType;
    public String lang;
	public String token;
	public String userId;
	public String passengerType;
    public RpcPoiBaseInfo currentAddress;
	public RpcPoiBaseInfo searchTargetAddress;
    public String requesterType;
    public String phoneNum;
    public int productid;
    public int accessKeyId;
    public boolean isGlobalRequest = false;

    // 透传给服务端的扩展参数
    public String extendParam;

	public String callerId;
	
	/**
	 * Static, so it is not serialized with an instance. Once filled, every instance reuses it for
	 * the rest of the process.
	 */
	private static String appVersion;

    /**
     * 构建网络请求公共参数
     *
     * @param context context
     * @return map
     */
    public Map<String, Object> buildCommonParams(Context context) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Only the first call with a non-null context asks the collector. If every call so far had
        // a null context, app_version below is put as null.
        if (TextUtils.isEmpty(appVersion)&& null!=context) {
            appVersion = com.didichuxing.security.safecollector.AppInfoCollector.getAppVersion(context.getApplicationContext());
        }
        if (null != context) {
            params.put("app_id", com.didichuxing.security.safecollector.AppInfoCollector.getAppId(context.getApplicationContext()));
        }
        if (accessKeyId > 0) {
            params.put("access_key_id", accessKeyId);
        }
        params.put("api_version", SdkConfig.apiVersion);
        params.put("product_id", productid);
        params.put("acc_key", accKey);
        params.put("app_version", appVersion);
        params.put("platform", "2");
        params.put("map_type", mapType);
        // A global request always reports wgs84, whatever coordinateType holds.
        if (isGlobalRequest) {
            params.put("coordinate_type", "wgs84");
        } else {
            params.put("coordinate_type", coordinateType);
        }

        params.put("requester_type", requesterType);
        // The language sent comes from the locale manager, not from the lang field. An empty
        // result leaves the key out.
        String mLang = com.didi.sdk.map.language.LocaleManager.getInstance().getLanguage();
        if (!TextUtils.isEmpty(mLang)) {
            params.put("lang", mLang);
        }
        
        if (!TextUtils.isEmpty(callerId)){
        	params.put("caller_id", callerId);
        }
        else{
        	params.put("caller_id", SdkConfig.defaultCallerId);
        }
        if(!TextUtils.isEmpty(passengerType)){
            params.put("passenger_type",passengerType);
        }
        if(!TextUtils.isEmpty(token)){
        	params.put("token", token);
        }
        if(!TextUtils.isEmpty(userId)){
        	params.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(extendParam)) {
        	params.put("extend_param", extendParam);
        	params.put("extend_params", extendParam);
        }
        if (null != currentAddress) {
            params.put("user_loc_lat", currentAddress.lat);
            params.put("user_loc_lng", currentAddress.lng);
        }
        
		// The selected point falls back in order: search target, then current address, then 0,0.
		// For example, no target and a current address at 39.9 gives select_lat 39.9.
		if (null != searchTargetAddress) {
			params.put("select_lat", searchTargetAddress.lat);
			params.put("select_lng", searchTargetAddress.lng);
		} else if(null != currentAddress) {
			params.put("select_lat", currentAddress.lat);
			params.put("select_lng", currentAddress.lng);
		} else {
			params.put("select_lat", 0d);
			params.put("select_lng", 0d);
		}
		if (SdkConfig.ProductCodes.CODE_666 == productid) {
			params.put("sub_app_version_60", "v1");
		}
		params.put("sub_app_version", "app_version_6_0");
		return params;
    }

    /** The request's parameters: the common ones here; each request type adds its own. */
    public Map<String, Object> buildParams(Context context) {
        return buildCommonParams(context);
    }

    /** The request's parameters, as the POI services send them. */
    public Map<String, Object> toMap(Context context) {
        return buildParams(context);
    }

    public String getUserId() {
        return userId;
    }
}
