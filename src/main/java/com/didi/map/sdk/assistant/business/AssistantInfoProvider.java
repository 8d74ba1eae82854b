package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.map.sdk.assistant.orange.Latlng;
import com.sdk.poibase.model.RpcPoiBaseInfo;

/**
 * Host app supplies user, session and location data to the assistant.
 */
public interface AssistantInfoProvider {

    void init(boolean flag, AssistantOptions assistantOptions);

    String getUserId();

    String getToken();

    void setVoiceEnabled(boolean value);

    void setRecording(boolean value);

    /**
     * 获取当前城市 Id
     */
    String getCityId();

    /**
     * 获取当前坐标经纬度
     */
    Latlng getLatLng();

    String getSessionId();

    RpcPoiBaseInfo getLocation();

    /**
     * Clears provider state kept between assistant sessions.
     */
    void reset();

    /** The place the page shows, else null. */
    default RpcPoiBaseInfo getPoiBaseInfo() {
        return null;
    }

    default void setEnabled(boolean enabled) {
    }

    /** The words the page searched for, else null. */
    default String getKeyword() {
        return null;
    }

    default String getCityName() {
        return null;
    }

    default String getAddress() {
        return null;
    }

    default void setVisible(boolean visible) {
    }

    /** The page's assistant shown or hidden with its options. */
    default void apply(boolean visible, AssistantOptions options) {
    }
}
