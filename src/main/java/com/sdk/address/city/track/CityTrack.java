/*
 * Reports city-picker actions to OmegaSDK. Click and query events go through trackEvent with a map
 * whose type_od is "other", while popup-source events are sent with no map.
 */
package com.sdk.address.city.track;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.sdk.poibase.model.city.RpcCity;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市点击统计
 */
public class CityTrack {

    /***
     * 上报城市点击事件
     * @param rpcCity 城市点击
     * @param queryMessage 查询文案
     */
    public static void trackCityClick(RpcCity rpcCity, String queryMessage){
        Map<String, Object> map = new HashMap<>();
        map.put("type_od","other");
        if (rpcCity!=null){
            map.put("content",rpcCity.name);
        }

        // An empty or null query selects the cityreclst event, and any other text selects
        // citysuglst; a null city still sends the event, just without content.
        if (TextUtils.isEmpty(queryMessage)){
            trackEvent("tone_p_x_adrs_cityreclst_ck",map);
        }else {
            trackEvent("tone_p_x_adrs_citysuglst_ck",map);
        }
    }

    /***
     * 上报查询输入事件
     * @param queryMessage 查询文案
     */
    public static void trackCityQuery(String queryMessage){
        Map<String, Object> map = new HashMap<>();
        map.put("type_od","other");
        map.put("query",queryMessage);
        trackEvent("tone_p_x_adrs_cityqryinput_ck",map);
    }

    /***
     * 上报城市弹窗事件
     */
    public static void trackCityPopupSource(int source){
        // Only source 1 or 2 sends an event; any other value reports nothing.
        if (source==1){
            OmegaSDK.trackEvent("map_sug_frompopup_city");
        }
        if (source==2){
            OmegaSDK.trackEvent("map_sug_topopup_city");
        }
    }
    private static void trackEvent(String eventId, Map<String, Object> map) {
        OmegaSDK.trackEvent(eventId, map);
    }

}
