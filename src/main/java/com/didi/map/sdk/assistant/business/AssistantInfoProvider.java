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

    // What the voice manager asks of the page, under the names it uses.

    /** The record permission was refused or given back: the page's voice button follows it. */
    default void setAudioForbidden(boolean forbidden) {
        setVoiceEnabled(!forbidden);
    }

    /** A phone call holds the microphone, or has ended. */
    default void setAudioForbiddenInCall(boolean inCall) {
        setVoiceEnabled(!inCall);
    }

    /** The assistant woke up on this page; options hear when its greeting has played. */
    default void onWakeUp(boolean isClick, AssistantOptions options) {
        init(isClick, options);
    }

    /** The system kind the reports name: "2" for Android. */
    default String getOsType() {
        return "2";
    }

    /** The page's id in the reports, when the page has one. */
    default String getPageId() {
        return null;
    }

    /** The page's path in the reports, when the page has one. */
    default String getPath() {
        return null;
    }

    /** A multi-turn dialogue has ended: what the page kept for it goes. */
    default void onMultiTurnFinish() {
        reset();
    }

    /** The point chosen on the page's map, when there is one. */
    default Latlng getSelectedLatlng() {
        return null;
    }

    /** The name of the road the page shows, when there is one. */
    default String getLinkName() {
        return null;
    }
}
