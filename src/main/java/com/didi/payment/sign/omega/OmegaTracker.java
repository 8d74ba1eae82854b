/*
 * Sends analytics events through OmegaSDK, adding the passenger id and city id from the common
 * parameters to each general event, and picks a bind-failure event by payment channel number.
 */
package com.didi.payment.sign.omega;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.util.ParamUtil;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class OmegaTracker {
    public static void trackEvent (Context context, String eventId){
        trackEvent(context,eventId,new HashMap<String, Object>());
    }

    public static void trackEvent (Context context, String eventId, Map<String, Object> params){
        Map param = ParamUtil.getCommonParams(context);
        // Writes into the caller's map, so it must be mutable; the one-argument overload passes a
        // fresh HashMap.
        params.put(OmegaConstants.Params.PASSENGER_ID,param.get("uid"));
        params.put(OmegaConstants.Params.CITY_ID,param.get("city_id"));
        OmegaSDK.trackEvent(eventId,params);
    }

    public static void trackBindError(int channelId,String errorMsg){
        String eventId = null;
        // 按渠道号选择绑定失败事件
        switch (channelId){
            case 133:
                eventId = OmegaConstants.Events.wechatBindError;
                break;
            case 134:
                eventId = OmegaConstants.Events.alipayBindError;
                break;
            case 194:
                eventId = OmegaConstants.Events.wechatBindError;
                break;
            default:
                break;
        }
        // Channels 133 and 194 both give the WeChat event and 134 the Alipay event; any other
        // number, such as 150, leaves eventId null and nothing is sent.
        if(!TextUtils.isEmpty(eventId)){
            Map<String,Object> map = new HashMap<>();
            map.put("errMsg", errorMsg);
            OmegaSDK.trackEvent(eventId, "", map);
        }
    }
}
