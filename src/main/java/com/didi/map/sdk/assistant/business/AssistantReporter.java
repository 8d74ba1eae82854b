/*
 * Sends the assistant's analytics events. Each report method builds one OmegaTracker event under a
 * fixed event id, puts its arguments under fixed keys and sends it at once. Nothing is kept
 * between calls. Several events read AssistantManager for the product value or the voice view
 * text, and many add g_BizId only when AssistantConfig.BizSwitch reports driving. Positions become
 * strings through the two locationOf helpers, which return an empty string when there is no usable
 * point.
 */
package com.didi.map.sdk.assistant.business;

import android.text.TextUtils;

import com.didi.map.sdk.assistant.hundredthirtysixqveafzck.AssistantConfig;
import com.didi.map.sdk.assistant.log.AssistantLog;
import com.didi.map.sdk.assistant.action.ActionEvents;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public class AssistantReporter {

    /**
     * Tag under which some reports also write a line to the Omega log before sending.
     */
    private static final String omegaTag = "AssistantOmega";

    public static final int methodOne = 1;
    public static final int methodTwo = 2;
    public static final int methodThree = 3;

    public static final String stringOne = "1";
    public static final String stringTwo = "2";

    /**
     * Always tags the event with driving, with no BizSwitch check, unlike the reports that test
     * AssistantConfig.BizSwitch.
     */
    public static void reportBtError(int errorcode) {
        OmegaTracker.event("tech__navi_hmi_didi_assistant_bt")
                .put("g_BizId", "driving")
                .put("errorcode", errorcode)
                .send();
    }

    public static void reportDownloadSuccess() {
        OmegaTracker.event("tech_navi_hmi_didi_assistant_download_success").send();
    }

    public static void reportDownloadBegin() {
        OmegaTracker.event("tech_navi_hmi_didi_assistant_download_begin").send();
    }

    /**
     * Arguments go to keys by position, not by their names: the second goes under user_id, the
     * third under page_id, the fourth under method and the fifth under session_id. Product is read
     * from AssistantManager at send time.
     */
    public static void reportActive(RpcPoiBaseInfo startPoi, String method, String sug, String pageId, String countryId) {

        OmegaTracker.Event ev = OmegaTracker.event("pub_navi_hmi_didi_assistant_active_en")
                .put("location", locationOf(startPoi))
                .put("user_id", method)
                .put("page_id", sug)
                .put("method", pageId)
                .put("session_id", countryId)
                .put("product", AssistantManager.getInstance().getOrangeIntValue());

        // g_BizId is set only when the driving switch is on; otherwise the event goes without that
        // key.
        if(AssistantConfig.BizSwitch.isDriving())
            ev.put("g_BizId", "driving");
        ev.send();
    }

    /**
     * By position, the second argument becomes text, the third user_id, the fourth page_id, the
     * fifth method and the sixth session_id.
     */
    public static void reportListen(RpcPoiBaseInfo start, String starttime, String method, String pageId, String sug, String des) {
        OmegaTracker.Event ev = OmegaTracker.event("pub_navi_hmi_didi_assistant_listen_sw")
                .put("location", locationOf(start))
                .put("user_id", method)
                .put("text", starttime)
                .put("page_id", pageId)
                .put("method", sug)
                .put("session_id", des);

        if(AssistantConfig.BizSwitch.isDriving())
            ev.put("g_BizId", "driving");
        ev.send();
    }

    /**
     * text goes under session_id, pageId under action and sessionId under action_result. Product
     * is read from AssistantManager.
     */
    public static void reportAction(ActionResult actionResult, String userId, String text, String pageId, String sessionId) {
        OmegaTracker.Event ev = OmegaTracker.event("pub_navi_hmi_didi_assistant_action_bt")
                .put("user_id", userId)
                .put("session_id", text)
                .put("action", pageId)
                .put("action_result", sessionId)
                .put("product", AssistantManager.getInstance().getOrangeIntValue());
        if(AssistantConfig.BizSwitch.isDriving())
            ev.put("g_BizId", "driving");
        // chat_purpose is added only for a chat_broadcast action that has a non-empty purpose. A
        // null result, or any other action, is sent without it.
        if(actionResult != null && ActionEvents.MiscEvents.chatBroadcast.equals(actionResult.action)) {
            String chatPurpose = actionResult.getChatPurpose();
            if (TextUtils.isEmpty(chatPurpose) == false) {
                ev.put("chat_purpose", chatPurpose);
            }
        }

        ev.send();
    }

    /**
     * The int argument picks a one-letter method code. The event's page_id gets startTime, user_id
     * gets sug and session_id gets pageId.
     */
    public static void reportClose(RpcPoiBaseInfo startPoi, String startTime, String sug, String pageId, int countryId) {
        String des;
        // For example, 1 gives v, 2 gives c, 4 gives f, and any other value, such as 3 or 0, falls
        // to a.
        switch (countryId) {
            case 1:
                des = "v";
                break;
            case 2:
                des = "c";
                break;
            case 4:
                des = "f";
                break;
            default:
                des = "a";
                break;
        }

        // The log line shows the raw int, not the letter that the event sends.
        AssistantLog.Omega.getInstance().info(omegaTag, "didiAssistantCloseReport:" + "session_id:" + pageId + ", method:" + countryId);

        OmegaTracker.Event ev = OmegaTracker.event("pub_navi_hmi_didi_assistant_listen_ex")
                .put("location", locationOf(startPoi))
                .put("user_id", sug)
                .put("session_id", pageId)
                .put("method", des)
                .put("page_id", startTime);


        if(AssistantConfig.BizSwitch.isDriving())
            ev.put("g_BizId", "driving");

        // text is put only when AssistantManager returns non-empty voice view text at send time.
        String voiceViewText = AssistantManager.getInstance().getVoiceViewText();
        if (!TextUtils.isEmpty(voiceViewText)) {
            ev.put("text",voiceViewText);
        }
        ev.send();
    }

    /**
     * Logs the type and desc, then sends them under the same keys.
     */
    public static void reportError(int i, String url) {
        AssistantLog.Omega.getInstance().info(omegaTag, "didiAssistanceReportError:" + "type:" + i + ", desc:" + url);
        OmegaTracker.event("tech_navi_android_assistant_error")
                .put("type", i)
                .put("desc", url)
                .send();
    }

    /**
     * start and des go to locationOf(double, double), which writes its second argument first:
     * start 116.4 and des 39.9 give 39.9,116.4.
     */
    public static void reportIconShow(String startTime, double start, double des, String sug) {
        AssistantLog.Omega.getInstance().info(omegaTag, "didiAssistantIconShow" + " page_id:" + sug);
        OmegaTracker.Event ev = OmegaTracker.event("pub_navi_hmi_didi_assistant_sw")
                .put("user_id", startTime)
                .put("location", locationOf(start, des))
                .put("page_id", sug);

        if(AssistantConfig.BizSwitch.isDriving())
            ev.put("g_BizId", "driving");
        ev.send();
    }

    /**
     * Uses the same event id as reportIconShow. It adds micpermission as 1 or 0 from open, and
     * takes product from the int argument rather than from AssistantManager.
     */
    public static void reportIconShowDetail(String startTime, double start, double des, String sug, boolean open, int countryId) {
        AssistantLog.Omega.getInstance().info(omegaTag, "didiAssistantIconShow" + " page_id:" + sug);
        OmegaTracker.Event ev = OmegaTracker.event("pub_navi_hmi_didi_assistant_sw")
                .put("user_id", startTime)
                .put("location", locationOf(start, des))
                .put("page_id", sug)
                .put("micpermission", open ? 1 : 0)
                .put("product", countryId);
        if(AssistantConfig.BizSwitch.isDriving())
            ev.put("g_BizId", "driving");
        ev.send();
    }

    /**
     * The string argument is sent under user_id.
     */
    public static void reportExceptionReason(int i, String url) {
        AssistantLog.Omega.getInstance().info(omegaTag, "didiAssistanceReportExceptionReason:" + "reason:" + i);
        OmegaTracker.event("tech_map_assistant_exception_reason")
                .put("reason", i)
                .put("user_id", url)
                .send();
    }

    /**
     * outer carries the boolean as it is, not as 1 or 0.
     */
    public static void reportRecordRelease(String inApp, boolean bool) {
        AssistantLog.Omega.getInstance().info(omegaTag, "didiAssistantOnRecordRelease");
        OmegaTracker.event("tech_map_assistant_record_source")
                .put("method", inApp)
                .put("outer", bool)
                .send();
    }

    /**
     * Always sets g_menuid, not g_BizId, to driving, with no BizSwitch check.
     */
    public static void reportTarget(String url, String startTime, double start, double des, String sug, String destination, String method) {
        OmegaTracker.event("pub_navi_voiceassistant_target_en")
                .put("user_id", url)
                .put("time", startTime)
                .put("location", locationOf(start, des))
                .put("from_page_id", sug)
                .put("target_page_id", destination)
                .put("target_type", method)
                .put("g_menuid", "driving")
                .send();
    }

    public static void reportWakeSceneError(int errorcode) {
        OmegaTracker.event("tech_map_assistant_wakescene_error")
                .put("errorcode", errorcode)
                .send();
    }

    /**
     * Arguments go to passenger_id, tripid, poi_type and action_type in order. No location or
     * business tag is added.
     */
    public static void reportChangeDestination(String startTime, String pageId, String sug, String destination) {
        OmegaTracker.event("pub_navi_voiceassistant_changedestination_en")
                .put("passenger_id", startTime)
                .put("tripid", pageId)
                .put("poi_type", sug)
                .put("action_type", destination)
                .send();
    }

    /**
     * The four guide methods differ only in event id (sw for show, ck for click) and in the fixed
     * page_id, navi or homepage.
     */
    public static void reportGuideShow(double start, double des, String startTime, String pageId){
        OmegaTracker.event("pub_driver_navi_hmi_didi_assistant_guide_sw")
                .put("location", locationOf(start, des))
                .put("user_id", startTime)
                .put("text", pageId)
                .put("page_id", "navi")
                .send();
    }

    public static void reportGuideClick(double startPoi, double s, String method, String sug){
        OmegaTracker.event("driver_navi_hmi_didi_assistant_guide_ck")
                .put("location", locationOf(startPoi, s))
                .put("user_id", method)
                .put("text", sug)
                .put("page_id", "navi")
                .send();
    }

    public static void reportGuideClickHome(double start, double s, String method, String pageId){
        OmegaTracker.event("driver_navi_hmi_didi_assistant_guide_ck")
                .put("location", locationOf(start, s))
                .put("user_id", method)
                .put("text", pageId)
                .put("page_id", "homepage")
                .send();
    }

    /**
     * 首页
     */
    public static void reportGuideShowHome(double startPoi, double start, String method, String pageId) {
        OmegaTracker.event("pub_driver_navi_hmi_didi_assistant_guide_sw")
                .put("location", locationOf(startPoi, start))
                .put("user_id", method)
                .put("text", pageId)
                .put("page_id", "homepage")
                .send();
    }

    /**
     * 导航页面气泡引导
     */
    public static void reportPopupShow(double i, double startTime, String i1) {
        // The three popup methods take the same arguments and differ only in the event id suffix:
        // sw, ck or ex.
        OmegaTracker.event("pub_driver_navi_hmi_didi_assistant_popup_sw")
                .put("location", locationOf(i, startTime))
                .put("user_id", i1)
                .send();
    }

    public static void reportPopupClick(double i, double startTime, String i1) {
        OmegaTracker.event("pub_driver_navi_hmi_didi_assistant_popup_ck")
                .put("location", locationOf(i, startTime))
                .put("user_id", i1)
                .send();
    }

    public static void reportPopupExpose(double i, double startTime, String i1) {
        OmegaTracker.event("pub_driver_navi_hmi_didi_assistant_popup_ex")
                .put("location", locationOf(i, startTime))
                .put("user_id", i1)
                .send();
    }

    /**
     * Sends the bare event id with no parameters.
     */
    public static void reportOutwayClick() {
        OmegaTracker.event("pub_navi_hmi_didi_assistant_outway_bt")
                .send();
    }

    /**
     * The URL-and-params string goes under name and the error code under type.
     */
    public static void reportHttpFail(String urlAndPrarms, int errorCode) {
        OmegaTracker.event("tech_map_http_res_fail")
                .put("name", urlAndPrarms)
                .put("type", errorCode)
                .send();

    }

    /**
     * Writes lng before lat: lng 116.4 and lat 39.9 give 116.4,39.9. A null point gives an empty
     * string.
     */
    private static String locationOf(RpcPoiBaseInfo location) {
        if (location == null) {
            return "";
        }
        return location.lng + "," + location.lat;
    }

    /**
     * Puts the second argument first: (116.4, 39.9) gives 39.9,116.4. A zero in either argument
     * yields an empty string, so any point with a zero coordinate is sent as no location.
     */
    private static String locationOf(double lng, double lat) {
        if (lng != 0 && lat != 0) {
            return lat + "," + lng;
        }
        return "";
    }
}
