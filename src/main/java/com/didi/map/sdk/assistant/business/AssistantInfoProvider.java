package com.didi.map.sdk.assistant.business;

import android.content.Context;

import com.didi.map.sdk.assistant.AssistantContext;
import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.map.sdk.assistant.orange.Latlng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.maprepo.settinguserinfo.SettingUserShare;
import com.sdk.poibase.model.RpcPoiBaseInfo;

/**
 * Host app supplies user, session and location data to the assistant.
 */
public interface AssistantInfoProvider extends AssistantUiListener {

    /** The page takes the assistant's wake-up (a click when flag is set); options hear when its greeting has played. */
    default void init(boolean flag, AssistantOptions assistantOptions) {
    }

    String getUserId();

    default String getToken() {
        return SettingUserShare.getInstance().getUserInfo().getToken();
    }

    default void setVoiceEnabled(boolean value) {
    }

    default void setRecording(boolean value) {
    }

    /**
     * 获取当前城市 Id
     */
    default String getCityId() {
        return SettingUserShare.getInstance().getUserInfo().getUrbo();
    }

    /**
     * 获取当前坐标经纬度
     */
    default Latlng getLatLng() {
        RpcPoiBaseInfo location = getCurrentLocation();
        if (location == null) {
            return null;
        }
        Latlng latlng = new Latlng();
        latlng.lat = location.lat;
        latlng.lng = location.lng;
        return latlng;
    }

    String getSessionId();

    default RpcPoiBaseInfo getLocation() {
        return getCurrentLocation();
    }

    /**
     * Clears provider state kept between assistant sessions.
     */
    default void reset() {
    }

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

    /** The point chosen on the page's map, when there is one: the page's target. */
    default Latlng getSelectedLatlng() {
        return getTargetLatlng();
    }

    // What a plug-in page (FullNavOrange) gives and hears.

    /** Where the driver is: the last known fix, else null. */
    default RpcPoiBaseInfo getCurrentLocation() {
        Context context = AssistantContext.getContext();
        DIDILocation location = context == null ? null : DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (location == null) {
            return null;
        }
        RpcPoiBaseInfo poi = new RpcPoiBaseInfo();
        poi.lat = location.getLatitude();
        poi.lng = location.getLongitude();
        return poi;
    }

    /** The page's target point (where it navigates to), when it has one. */
    default Latlng getTargetLatlng() {
        return null;
    }

    default void onWakeUpStateChanged(boolean wakeUpSucc) {
    }

    default void onAssistantClose() {
    }

    default void onUserInteraction(boolean userInteraction) {
    }

    /** The name of the road the page shows, when there is one. */
    default String getLinkName() {
        return null;
    }
}
