/*
 * Builds named analytics events for the driver app and hands each one to the shared EventTracker.
 * Almost every event name is PREFIX joined to a fixed suffix; only the privacy-compliance event is
 * sent without it. Methods that send parameters build a fresh HashMap per call and put their
 * arguments under fixed keys. The marketing and page-show events merge a caller map last, so
 * caller keys override the fixed ones. A few events read the order id or page name from shared
 * order state, through OrderServingManager or OrderCache, instead of taking them as arguments.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.EventTracker;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一事件埋点
 *
 */
public final class TrackUtils {

    /**
     * 事件前缀
     */
    public static final String PREFIX = "hh_";

    /**
     * Private so the class is used only through its static methods and is not instantiated from
     * outside.
     */
    private TrackUtils() {
    }

    /**
     * 首页个人入口点击
     */
    public static void trackHomePersonalClick() {
        // Sent with no parameter map through the one-argument trackEvent overload; the full event
        // name is "hh_home_personal_ck".
        EventTracker.getInstance().trackEvent(PREFIX + "home_personal_ck");
    }

    /**
     * 首页扫码端点击
     */
    public static void trackHomeScanIconClick() {
        // The scan icon click and the show event below share the home_scan_icon stem and differ
        // only in the _ck / _sw ending.
        EventTracker.getInstance().trackEvent(PREFIX + "home_scan_icon_ck");
    }

    /**
     * 首页扫码端曝光
     */
    public static void trackHomeScanIconShow() {
        EventTracker.getInstance().trackEvent(PREFIX + "home_scan_icon_sw");
    }

    /**
     * 首页上线点击
     */
    public static void trackHomeOnlineClick(String page) {
        // The page string is stored as given; a null page becomes a null value, which HashMap
        // accepts.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        EventTracker.getInstance().trackEvent(PREFIX + "home_online_ck", map);

    }

    /**
     * 首页下线点击
     */
    public static void trackHomeOfflineClick(String page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        EventTracker.getInstance().trackEvent(PREFIX + "home_offline_ck", map);
    }

    /**
     * 首页激励领取所有奖励点击
     */
    public static void trackHomeRewardAllClick() {
        Map<String, Object> map = new HashMap<>();
        // An empty map is sent rather than none, so this uses the map-taking trackEvent overload
        // while carrying no parameters.
        EventTracker.getInstance().trackEvent(PREFIX + "home_rewardall_ck", map);
    }

    /**
     * 首页激励活动曝光
     *
     * @param activityId 激励ID
     */
    public static void trackRewardCardShow(String activityId) {
        Map<String, Object> map = new HashMap<>();
        map.put("activity_id", activityId);
        EventTracker.getInstance().trackEvent(PREFIX + "home_reward_card_sw", map);
    }

    /**
     * 首页激励活动点击
     *
     * @param activityId 激励ID
     */
    public static void trackRewardItemClick(String activityId) {
        Map<String, Object> map = new HashMap<>();
        // activity_id is the only parameter, the same key the reward card show event uses.
        map.put("activity_id", activityId);
        EventTracker.getInstance().trackEvent(PREFIX + "home_rewarditem_ck", map);
    }

    /**
     * 首页信息item item曝光
     *
     * @param page             页面
     * @param statisticsContent 统计内容 id
     */
    public static void trackMsgItemShow(String page, String statisticsContent) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Both keys are always present; the click variant below sends the same two keys under a
        // different event name.
        map.put("statistics_content", statisticsContent);
        EventTracker.getInstance().trackEvent(PREFIX + "msg_item_sw", map);
    }

    /**
     * 首页信息item item点击
     *
     * @param page             页面
     * @param statisticsContent 统计内容 id
     */
    public static void trackMsgItemClick(String page, String statisticsContent) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("statistics_content", statisticsContent);
        EventTracker.getInstance().trackEvent(PREFIX + "msg_item_ck", map);
    }

    /**
     * 首页信息点击
     */
    public static void trackHomeMsgClick() {
        EventTracker.getInstance().trackEvent(PREFIX + "home_msg_ck");
    }

    /**
     * 侧边栏item点击
     *
     * @param id item id
     */
    public static void trackSidebarItemClick(String id) {
        // The id argument is reported under the key item_id.
        Map<String, Object> map = new HashMap<>();
        map.put("item_id", id);
        EventTracker.getInstance().trackEvent(PREFIX + "sidebar_item_ck", map);
    }

    /**
     * 营销资源位曝光
     *
     * @param prefix        页面
     * @param businessParam Map<String, Object>
     */
    public static void trackMktResourceShow(String prefix, Map<String, Object> businessParam) {
        // page is put first and businessParam is merged after it, so a "page" entry in
        // businessParam replaces the prefix argument: prefix "home" with {"page": "x", "id": 7}
        // sends page "x" and id 7. A null businessParam sends only page.
        Map<String, Object> map = new HashMap<>();
        map.put("page", prefix);
        if (businessParam != null) {
            map.putAll(businessParam);
        }
        EventTracker.getInstance().trackEvent(PREFIX + "mkt_resource_sw", map);
    }

    /**
     * 营销资源位点击
     *
     * @param prefix        页面
     * @param businessParam Map<String, Object>
     */
    public static void trackMktResourceClick(String prefix, Map<String, Object> businessParam) {
        // Same merge order as the show event: businessParam is copied last and overrides page.
        Map<String, Object> map = new HashMap<>();
        map.put("page", prefix);
        if (businessParam != null) {
            map.putAll(businessParam);
        }
        EventTracker.getInstance().trackEvent(PREFIX + "mkt_resource_ck", map);
    }

    /**
     * 营销资源位关闭
     *
     * @param prefix        页面
     * @param businessParam Map<String, Object>
     */
    public static void trackMktResourceClose(String prefix, Map<String, Object> businessParam) {
        // Same rule again for the close event; only the event suffix differs.
        Map<String, Object> map = new HashMap<>();
        map.put("page", prefix);
        if (businessParam != null) {
            map.putAll(businessParam);
        }
        EventTracker.getInstance().trackEvent(PREFIX + "mkt_resource_close", map);
    }

    /**
     * 营销资源位失败曝光
     *
     * @param prefix        资源名
     * @param failType      失败类型
     * @param businessParam Map<String, Object>
     */
    public static void trackMktResourceFailShow(String prefix, int failType, Map<String, Object> businessParam) {
        Map<String, Object> map = new HashMap<>();
        // Unlike the other marketing events, the prefix goes under resource_name and no page key
        // is set; failType is boxed to an Integer, and businessParam, merged last, can override
        // either key.
        map.put("resource_name", prefix);
        map.put("failure_reason", failType);
        if (businessParam != null) {
            map.putAll(businessParam);
        }
        EventTracker.getInstance().trackEvent(PREFIX + "mkt_resource_fail_sw", map);
    }

    /**
     * 首页接单设置点击
     */
    public static void trackHomeOrderFilterClick() {
        Map<String, Object> map = new HashMap<>();
        // The page value is fixed to "home" whatever screen calls this.
        map.put("page", "home");
        EventTracker.getInstance().trackEvent(PREFIX + "home_orderfilter_ck", map);
    }

    /**
     * 接驾页面查看更多信息点击
     *
     * @param page          页面名称
     * @param orderId       订单ID
     * @param tripId        行程ID
     */
    public static void trackPickupMoreClick(String page, String orderId, String tripId) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("order_id", orderId);
        // The tripId argument is reported under travel_id.
        map.put("travel_id", tripId);
        EventTracker.getInstance().trackEvent(PREFIX + "pickup_more_bt_ck", map);
    }

    /**
     * 订单详情页取消订单按钮点击
     *
     * @param orderId 订单ID
     */
    public static void trackOrderInfoCancelClick(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        EventTracker.getInstance().trackEvent(PREFIX + "order_info_cancel_ck", map);
    }

    /**
     * 订单详情页im按钮点击
     *
     * @param page        页面名称
     * @param orderId     订单ID
     * @param travel_id   行程ID
     * @param order_state 订单状态，为-1时不上报
     */
    public static void trackOrderInfoImClick(String page, String orderId, String travel_id, int order_state) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("order_id", orderId);
        map.put("travel_id", travel_id);
        // -1 means the state is not reported: with order_state -1 the map holds only page,
        // order_id and travel_id; with 3 it also holds order_status 3.
        if (order_state != -1) {
            map.put("order_status", order_state);
        }
        EventTracker.getInstance().trackEvent(PREFIX + "order_info_im_ck", map);
    }

    /**
     * 订单详情页确认/取消弹窗展示
     *
     * @param orderId 订单ID
     * @param title   弹窗标题
     */
    public static void trackOrderPopupShow(String title, String orderId) {
        Map<String, Object> map = new HashMap<>();
        // The signature takes title before orderId; both are reported under their own keys, and
        // put order does not matter in a HashMap.
        map.put("order_id", orderId);
        map.put("title", title);
        EventTracker.getInstance().trackEvent(PREFIX + "order_info_popup_sw", map);
    }

    /**
     * 订单详情页确认/取消弹窗确认点击
     *
     * @param orderId 订单ID
     * @param title   弹窗标题
     */
    public static void trackOrderPopupConfirmClick(String title, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("title", title);
        EventTracker.getInstance().trackEvent(PREFIX + "order_info_popup_confirm_ck", map);
    }

    /**
     * 订单详情页确认/取消弹窗取消点击
     *
     * @param orderId 订单ID
     * @param title   弹窗标题
     */
    public static void trackOrderPopupCancelClick(String title, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("title", title);
        EventTracker.getInstance().trackEvent(PREFIX + "order_info_popup_cancel_ck", map);
    }

    /**
     * 全局获取订单信息方法
     *
     * @return NOrderInfo
     */
    private static NOrderInfo getCurrentOrder() {
        // Returned unchanged when OrderServingManager throws, so callers get an empty NOrderInfo
        // instead of an exception; a null from the manager is passed through, which is why callers
        // still check for null.
        NOrderInfo orderInfo = new NOrderInfo();

        try {
            orderInfo = OrderServingManager.getCurrentOrderInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return orderInfo;
    }

    /**
     * @param iconTxt 入口文案
     */
    public static void trackHomeIconShow(String iconTxt) {
        // iconTxt goes under icon_txt; the click event below uses the same key.
        Map<String, Object> map = new HashMap<>();
        map.put("icon_txt", iconTxt);
        EventTracker.getInstance().trackEvent(PREFIX + "home_icon_sw", map);
    }

    /**
     * @param iconTxt 入口文案
     */
    public static void trackHomeIconClick(String iconTxt) {
        Map<String, Object> map = new HashMap<>();
        map.put("icon_txt", iconTxt);
        EventTracker.getInstance().trackEvent(PREFIX + "home_icon_ck", map);
    }

    public static void trackHomeHotmapShow() {
        // No parameters; the hot map show and click events differ only in their suffix.
        EventTracker.getInstance().trackEvent(PREFIX + "home_hotmap_sw");
    }

    public static void trackHomeHotmapClick() {
        EventTracker.getInstance().trackEvent(PREFIX + "home_hotmap_ck");
    }

    /**
     * 换目的地弹窗展示
     *
     * @param orderId 订单ID
     */
    public static void trackChangeDestPopupShow(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        EventTracker.getInstance().trackEvent(PREFIX + "trip_changedest_popup_sw", map);
    }

    /**
     * 换目的地弹窗 拒绝点击
     *
     * @param orderId 订单ID
     */
    public static void trackChangeDestRejectClick(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        EventTracker.getInstance().trackEvent(PREFIX + "trip_changedest_popup_reject_ck", map);
    }

    /**
     * 换目的地弹窗 同意点击
     *
     * @param orderId 订单ID
     */
    public static void trackChangeDestAgreeClick(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        EventTracker.getInstance().trackEvent(PREFIX + "trip_changedest_popup_agree_ck", map);
    }

    /**
     * IM 点击
     *
     * @param page        页面
     * @param orderId     订单ID
     * @param order_state 订单状态
     */
    public static void trackImClick(String page, String orderId, String travel_id, int order_state) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("order_id", orderId);
        map.put("travel_id", travel_id);
        // Unlike trackOrderInfoImClick, order_status is always sent here, including a value of -1.
        map.put("order_status", order_state);
        EventTracker.getInstance().trackEvent(PREFIX + "im_ck", map);
    }

    /**
     * im 电话点击
     *
     * @param page        页面
     * @param orderId     订单ID
     * @param order_state 订单状态
     */
    public static void trackPhoneClick(String page, String orderId, String travel_id, int order_state) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("order_id", orderId);
        map.put("travel_id", travel_id);
        // Same four keys as trackImClick, reported under the phone_ck event.
        map.put("order_status", order_state);
        EventTracker.getInstance().trackEvent(PREFIX + "phone_ck", map);
    }

    /**
     * 行程各场景步骤上报
     *
     * @param page    页面
     * @param slideId 事件ID
     * @param orderId 订单ID
     */
    public static void trackTripStepShow(String page, String slideId, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // slideId is reported under slide_id together with page and order_id.
        map.put("slide_id", slideId);
        map.put("order_id", orderId);
        EventTracker.getInstance().trackEvent(PREFIX + "trip_step_sd", map);
    }

    /**
     * 消息中心tab点击
     *
     * @param popupId tab
     */
    public static void trackMsgCenterTabClick(String popupId) {
        Map<String, Object> map = new HashMap<>();
        // The popupId argument is reported under the key tab.
        map.put("tab", popupId);
        EventTracker.getInstance().trackEvent(PREFIX + "msgcenter_tab_ck", map);
    }

    /**
     * 首页边侧入口点击
     */
    public static void trackSecClick() {
        EventTracker.getInstance().trackEvent(PREFIX + "sec_ck");
    }

    /**
     * 侧边栏设置点击
     */
    public static void trackSidebarSettingClick() {
        EventTracker.getInstance().trackEvent(PREFIX + "sidebar_setting_ck");
    }

    /**
     * 侧边栏电话点击
     */
    public static void trackSidebarPhoneClick() {
        EventTracker.getInstance().trackEvent(PREFIX + "sidebar_phone_ck");
    }

    /**
     * 启动落地页展示
     */
    public static void trackLaunchShow() {
        EventTracker.getInstance().trackEvent(PREFIX + "launch_sw");
    }

    /**
     * 首页仪表盘入口点击
     */
    public static void trackDashboardIconClick() {
        EventTracker.getInstance().trackEvent(PREFIX + "home_dashboard_icon_ck");
    }

    /**
     * 司机端页面曝光
     *
     * @param page    页面
     */
    public static void trackDriPageShowSimple(String page) {
        // A null map makes trackDriPageShow send only the page key.
        TrackUtils.trackDriPageShow(page, (Map) null);
    }

    /**
     * 司机端页面曝光
     *
     * @param page    页面
     * @param map     额外透传参数
     */
    public static void trackDriPageShow(String page,Map<String, Object> map) {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("page", page);
        if (map != null) {
            // Extra keys are merged after page, so a "page" entry in map overrides the page
            // argument.
            map1.putAll(map);
        }
        EventTracker.getInstance().trackEvent(PREFIX + "dri_pg_sw", map1);
    }

    /**
     * 隐私合规上报
     */
    public static void trackPrivacyReport(String type, String record, String permission) {
        Map<String, Object> map = new HashMap<>();
        map.put("report", type);
        map.put("methodStack", record);
        map.put("value", permission);
        // PREFIX is not added, so the event name is exactly tech_kf_privacy_report; type goes
        // under report, record under methodStack and permission under value.
        EventTracker.getInstance().trackEvent("tech_kf_privacy_report", map);
    }

    /**
     * 系统权限详情列表 点击
     *
     * @param item_name 名字
     * @param bt_txt    文案
     */
    public static void trackAppRightsClick(String item_name, String bt_txt) {
        Map<String, Object> map = new HashMap<>();
        map.put("item_name", item_name);
        map.put("bt_txt", bt_txt);
        EventTracker.getInstance().trackEvent(PREFIX + "personal_info_app_rights_ck", map);
    }

    /**
     * 系统权限详情列表 曝光
     *
     * @param item_name 名字
     * @param bt_txt    文案
     */
    public static void trackAppRightsShow(String item_name, String bt_txt) {
        Map<String, Object> map = new HashMap<>();
        map.put("item_name", item_name);
        map.put("bt_txt", bt_txt);
        EventTracker.getInstance().trackEvent(PREFIX + "personal_info_app_rights_sw", map);
    }


    /**
     * 连单引导确认弹窗曝光
     *
     * @param type 拉单类型
     */
    public static void trackSerialOrderCardShow(int type) {
        Map<String, Object> map = new HashMap<>();
        // getCurrentOrder runs twice, once for the null check and once to read mOrderId; when it
        // returns null, order_id is the empty string, whereas EventReporter uses the string
        // "null".
        map.put("order_id", getCurrentOrder()!= null ? getCurrentOrder().mOrderId : "");
        map.put("pull_type", type);
        EventTracker.getInstance().trackEvent(PREFIX + "serial_order_card_sw", map);
    }

    /**
     * 连单引导确认弹窗关闭按钮点击
     *
     * @param type 拉单类型
     */
    public static void trackSerialOrderCardCancelClick(int type) {
        Map<String, Object> map = new HashMap<>();
        // Same order_id rule as the card show event, with pull_type taken from the argument.
        map.put("order_id", getCurrentOrder()!= null ? getCurrentOrder().mOrderId : "");
        map.put("pull_type", type);
        EventTracker.getInstance().trackEvent(PREFIX + "serial_order_card_cancel_ck", map);
    }

    /**
     * 连单引导确认弹窗确认按钮
     *
     * @param type 拉单类型
     */
    public static void trackSerialOrderCardConfirmClick(int type) {
        Map<String, Object> map = new HashMap<>();
        // Same order_id rule again for the confirm button.
        map.put("order_id", getCurrentOrder()!= null ? getCurrentOrder().mOrderId : "");
        map.put("pull_type", type);
        EventTracker.getInstance().trackEvent(PREFIX + "serial_order_card_confirm_ck", map);
    }

    /**
     * 连单转单成功弹窗曝光
     */
    public static void trackNextOrderCardShow() {
        // No order id is attached, unlike the serial order card events above.
        EventTracker.getInstance().trackEvent(PREFIX + "serial_order_nextorder_card_sw");
    }


    /**
     * 连单转单成功弹窗点击
     */
    public static void trackNextOrderCardClick() {
        EventTracker.getInstance().trackEvent(PREFIX + "serial_order_nextorder_card_ck");
    }

    /**
     * 免责浮层展示
     *
     * @param isCancelButton 上报为 is_reward
     */
    public static void trackBeforeCancelPageShow(boolean isCancelButton) {
        Map<String, Object> map = new HashMap<>();
        // The boolean is reported as a number under is_reward: true gives 1 and false gives 0.
        map.put("is_reward", isCancelButton ? 1 : 0);

        EventTracker.getInstance().trackEvent(PREFIX + "before_cancel_pg_sw", map);
    }

    /**
     * 免责浮层按钮点击
     *
     * @param isCancelButton 上报为 is_reward
     * @param text           按钮文字
     */
    public static void trackBeforeCancelBtnClick(boolean isCancelButton, String text) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_reward", isCancelButton ? 1 : 0);
        map.put("bt_txt", text);
        EventTracker.getInstance().trackEvent(PREFIX + "before_cancel_pg_bt_ck", map);
    }

    /**
     * 免责浮层查看规则点击
     */
    public static void trackBeforeCancelRuleClick() {

        EventTracker.getInstance().trackEvent(PREFIX + "before_cancel_pg_rule_ck");
    }

    /**
     * 取消订单页展示
     *
     * @param isCancelButton 来源
     * @param firstButton    文案
     * @param secondButton   副文案
     */
    public static void trackCancelOrderPageShow(int isCancelButton, String firstButton, String secondButton) {
        Map<String, Object> map = new HashMap<>();
        // The int argument is reported under from, firstButton under txt and secondButton under
        // sub_txt.
        map.put("from", isCancelButton);
        map.put("txt", firstButton);
        map.put("sub_txt", secondButton);

        EventTracker.getInstance().trackEvent(PREFIX + "cancel_order_pg_sw", map);
    }

    /**
     * 取消订单规则点击
     */
    public static void trackCancelOrderRuleClick() {

        EventTracker.getInstance().trackEvent(PREFIX + "cancel_order_rule_ck");
    }

    /**
     * 取消订单异常按钮点击
     *
     * @param text 按钮文字
     */
    public static void trackCancelOrderErrorBtnClick(String text) {
        // The button text is the only parameter, under bt_txt.
        Map<String, Object> map = new HashMap<>();
        map.put("bt_txt", text);
        EventTracker.getInstance().trackEvent(PREFIX + "cancel_order_error_bt_ck", map);
    }

    /**
     * 取消订单异常文案点击
     */
    public static void trackCancelOrderErrorTxtClick() {

        EventTracker.getInstance().trackEvent(PREFIX + "cancel_order_error_txt_ck");
    }

    /**
     * 取消免责问号点击
     */
    public static void trackCancelOrderQuestionClick() {
        EventTracker.getInstance().trackEvent(PREFIX + "cancel_order_question_ck");
    }

    /**
     * 取消订单异常弹窗展示
     */
    public static void trackCancelOrderErrorPopShow() {
        EventTracker.getInstance().trackEvent(PREFIX + "cancel_order_error_pop_sw");
    }

    /**
     * Cancel confirmation popup shown, and its back and confirm buttons, with the popup's text.
     */
    public static void trackCancelDialogShow(String mainText, String orderId) {
        trackCancelDialog("cancel_order_pop_sw", mainText, orderId);
    }

    public static void trackCancelDialogBack(String mainText, String orderId) {
        trackCancelDialog("cancel_order_pop_back_ck", mainText, orderId);
    }

    public static void trackCancelDialogConfirm(String mainText, String orderId) {
        trackCancelDialog("cancel_order_pop_confirm_ck", mainText, orderId);
    }

    /**
     * Shared by the three cancel-dialog events. event is only the suffix, so "cancel_order_pop_sw"
     * becomes "hh_cancel_order_pop_sw", with txt and order_id as the keys.
     */
    private static void trackCancelDialog(String event, String mainText, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("txt", mainText);
        map.put("order_id", orderId);
        EventTracker.getInstance().trackEvent(PREFIX + event, map);
    }

    /**
     * Serving bottom bar slid to the end, with the slider's text.
     */
    public static void trackBottomBarSlide(String page, String slideText, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The slider's text is reported under bt_txt, the key the button-click events also use.
        map.put("bt_txt", slideText);
        map.put("order_id", orderId);
        EventTracker.getInstance().trackEvent(PREFIX + "serving_slide_bt_ck", map);
    }

    /**
     * 首页首次弹窗展示
     */
    public static void trackHomePrivacyPopupShow(String title) {
        // A raw Map is used here. popup_type is a fixed label, the same one the button and link
        // events below use.
        Map map = new HashMap();
        map.put("popup_type", "首次授权申请");
        map.put("title",title);
        EventTracker.getInstance().trackEvent(TrackUtils.PREFIX + "home_privacy_popup_sw", map);
    }

    /**
     * 首页首次弹窗按钮点击
     *
     * @param bt_txt 按钮类型
     */
    public static void trackHomePrivacyPopupBtnClick(String title,String bt_txt) {
        Map<String, Object> map = new HashMap<>();
        // Same fixed popup_type and title as the show event, plus the button text under bt_txt.
        map.put("popup_type", "首次授权申请");
        map.put("title",title);
        map.put("bt_txt", bt_txt);
        EventTracker.getInstance().trackEvent(PREFIX + "home_privacy_popup_bt_ck", map);
    }

    /**
     * 首页首次弹窗超链接
     *
     * @param link_txt 链接文案
     */
    public static void trackHomePrivacyPopupLinkClick(String title,String link_txt) {
        Map<String, Object> map = new HashMap<>();
        // Same fixed popup_type and title, with the link text under link_txt.
        map.put("popup_type", "首次授权申请");
        map.put("title",title);
        map.put("link_txt", link_txt);
        EventTracker.getInstance().trackEvent(PREFIX + "home_privacy_popup_link_ck", map);
    }


    /**
     * 服务中接口请求结果上报
     *
     * @param method          请求方法
     * @param targetUrl       请求目标
     * @param responseCode    返回码
     */
    public static void trackServingReqRespClick(String method, String targetUrl, int responseCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("method", method);
        map.put("target", targetUrl);
        map.put("code", responseCode);
        // The name still carries PREFIX, giving hh_tech_android_serving_req_resp_ck; responseCode
        // is boxed under code.
        EventTracker.getInstance().trackEvent(TrackUtils.PREFIX + "tech_android_serving_req_resp_ck", map);
    }

    /**
     * 主容器加载成功曝光
     */
    public static void trackMainContainerLoadSuccessShow() {
        EventTracker.getInstance().trackEvent(TrackUtils.PREFIX + "main_container_load_success_sw");
    }

    /**
     * d2p icon 曝光
     */
    public static void trackD2pIconShow() {
        Map<String, Object> map = new HashMap<>();
        // The page is derived from the current order's unified status rather than passed in, so
        // outside the serving pages it is the empty string.
        map.put("page", getPageName());
        EventTracker.getInstance().trackEvent(PREFIX + "d2p_icon_sw", map);
    }

    /**
     * d2p icon 点击
     */
    public static void trackD2pIconClick() {
        Map<String, Object> map = new HashMap<>();
        // Same page lookup as the icon show event.
        map.put("page", getPageName());
        EventTracker.getInstance().trackEvent(PREFIX + "d2p_icon_ck", map);
    }

    /**
     * d2p 二维码邀请弹窗点击
     */
    public static void trackD2pQrInvitePopupClick()  {
        Map<String, Object> map = new HashMap<>();
        map.put("page", getPageName());
        EventTracker.getInstance().trackEvent(PREFIX + "d2p_qrinvite_popup_ck", map);
    }

    // 根据当前服务中页面类型返回页面名，其余页面返回空串
    private static String getPageName() {
        // The cached order is read twice; a null order on the first read skips the mapping. Status
        // 1, 2 and 4 map to the pickup, waiting and drop-off page names; any other value, such as
        // 3, falls through to the empty string.
        if (OrderCache.getInstance().getCurrentOrder() != null) {
            int pageType = OrderCache.getInstance().getCurrentOrder().getUnifiedStatus();
            if (pageType == 1) {
                return "接驾页";
            } else if (pageType == 2) {
                return "等待乘客页";
            } else if (pageType == 4) {
                return "送驾页";
            }
        }
        return "";
    }

    /**
     * Interface fields are implicitly public static final, so these act as plain int constants
     * with the values 1 and 2.
     */
    public interface OrderState {
        int FIRST = 1;
        int SECOND = 2;
    }

}
