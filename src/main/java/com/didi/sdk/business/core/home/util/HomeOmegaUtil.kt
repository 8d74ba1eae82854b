/*
 * Sends home-screen analytics events. Each report function builds a parameter map and passes it to
 * the EventTracker singleton, under an event id made by joining a fixed prefix to an
 * event-specific suffix. Show and click functions usually come in pairs that differ only in the
 * `_sw` or `_ck` suffix. The object holds no mutable state, so calls are independent and need no
 * order. getPageType resolves a page-type string for a fragment by asking several module listeners
 * in a fixed order and falling back to local constants.
 */
package com.didi.sdk.business.core.home.util

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.api.serving.ServingServiceFactory
import com.didi.sdk.business.core.broadorder.api.BroadOrderServiceFactory
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager
import com.didi.sdk.business.core.home.component.widgets.sidepage.HomeSidePage
import com.didi.sdk.business.core.hotmap.api.HotMapFactory
import com.didi.sdk.business.core.modesettings.api.ModeSettingsFactory
import com.didi.sdk.business.core.orderselector.api.OrderSelectorFactory
import kotlin.jvm.JvmStatic

object HomeOmegaUtil {
    /**
     * Every event id passes through this prefix, so `"main_page_load_success_sw"` is sent as
     * `"hh_main_page_load_success_sw"`. Changing it renames every event at once.
     */
    private const val EVENT_ID_PREFIX = "hh_"

    //主页类型
    const val PAGE_TYPE_HOME = "home"
    //未知页面类型
    private const val PAGE_TYPE_UNKNOWN = "unknown"
    //home sidePage页面类型
    private const val PAGE_TYPE_HOME_SIDE_PAGE = "home_side_page"



    /**
     * 司机成功加载首页
     * */
    fun reportMainPageLoadSuccess(){
        // Uses the track overload without a map, so the event carries no attributes.
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "main_page_load_success_sw")
    }

    /**
     * 司机在线按钮点击
     * */
    fun reportHomeOnlineClick(page:String){
        // Maps here use nullable keys and values, so a null argument can be stored as an entry
        // rather than rejected.
        val params = HashMap<String?, Any?>()
        params["page"]=page
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_online_ck",params)
    }

    /**
     * 司机下线按钮点击
     * */
    fun reportHomeOfflineClick(page:String){
        val params = HashMap<String?, Any?>()
        params["page"]=page
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_offline_ck",params)
    }
    //领奖广场按钮点击
    fun reportRewardAllClick() {
        // An empty map is passed instead of using the map-less overload, but the event still
        // carries no attributes.
        val params = HashMap<String?, Any?>()
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_rewardall_ck", params)
    }

    //奖励卡片展示
    fun reportRewardCardShow(activityId: String, title: String) {
        val params = HashMap<String?, Any?>()
        params["activity_id"] = activityId
        params["title"] = title
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_reward_card_sw", params)
    }

    //奖励卡片点击
    fun reportRewardItemClick(activityId: String, title: String) {
        val params = HashMap<String?, Any?>()
        params["activity_id"] = activityId
        params["title"] = title
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_rewarditem_ck", params)
    }

    //queue公告点击
    fun reportMsgItemClick(page: String?, statisticsContent: String?) {
        val params = HashMap<String?, Any?>()
        // Null arguments are left out of the map entirely. By contrast, reportSidebarItemClick
        // stores a null itemId as an explicit `item_id` entry.
        page?.let { params["page"] = page }
        statisticsContent?.let { params["statistics_content"] = statisticsContent }
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "msg_item_ck", params)
    }

    /**
     * 司机在首页点击侧边栏按钮
     */
    @JvmStatic
    fun reportSidebarItemClick(itemId: String?) {
        val params = HashMap<String?, Any?>()
        // itemId is stored even when null, so the key is always present.
        params["item_id"] = itemId
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "sidebar_item_ck", params)
    }

    /**
     * 司机点击订单筛选按钮
     * */
    fun reportOrderFilterClick() {
        val params = HashMap<String?, Any?>()
        // The page is fixed to PAGE_TYPE_HOME rather than taken from the caller.
        params["page"] = PAGE_TYPE_HOME
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_orderFilter_ck", params)
    }

    /**
     * 司机侧边栏页面展示
     * */
    @JvmStatic
    fun reportSidebarPageShow(page: String?) {
        val params = HashMap<String?, Any?>()
        params["page"] = page
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "sidebar_pg_sw", params)
    }

    //仪表盘按钮点击
    fun reportDashboardIconClick() {
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_dashboard_icon_ck")
    }

    /**
     * 主页底部面板类展示
     * */
    fun reportBottomComponentShow(styleType: Int) {
        val params = HashMap<String?, Any?>()
        // styleType is stored as an Int, not converted to a string.
        params["style_type"] = styleType
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_bottom_com_sw", params)
    }

    //异常卡片展示
    fun reportErrorCardShow(detectType: Int, errorType: Int, dispatchId: String, unfoldTitle: String) {
        val params = HashMap<String?, Any?>()
        // `is_home` is always 1 for the show event. The matching click event below sends no
        // `is_home` key.
        params["is_home"] = 1
        params["detect_type"] = detectType
        params["error_type"] = errorType
        params["dispatch_id"] = dispatchId
        params["title"] = unfoldTitle
        // The online state is read when this call runs, giving 1 if online and 0 otherwise. It
        // reflects the state at reporting time, not when the card was created.
        params["dri_status"] = if (OnlineStateManager.getInstance().isOnline) 1 else 0
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_error_card_sw", params)
    }

    //异常卡片点击
    fun reportErrorCardClick(detectType: Int, errorType: Int, btnTxt: String, dispatchId: String, unfoldTitle: String) {
        val params = HashMap<String?, Any?>()
        params["detect_type"] = detectType
        params["error_type"] = errorType
        params["bt_txt"] = btnTxt
        params["dispatch_id"] = dispatchId
        params["title"] = unfoldTitle
        // Same sampling rule as the show event: the value comes from OnlineStateManager at the
        // moment of the click.
        params["dri_status"] = if (OnlineStateManager.getInstance().isOnline) 1 else 0
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_error_card_ck", params)
    }

    //选择订单卡片展示
    fun reportChooseOrderShow() {
        val params = HashMap<String?, Any?>()
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_choose_order_sw", params)
    }

    //选择订单卡片点击
    fun reportChooseOrderClick() {
        val params = HashMap<String?, Any?>()
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_choose_order_ck", params)
    }

    //车主仪表盘icon展现
    fun reportDashboardIconShow(dashboardName: String) {
        val params = HashMap<String?, Any?>()
        params["dashboard_name"] = dashboardName
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_dashboard_icon_sw", params)
    }

    //车主仪表盘按钮点击
    fun reportDataItemClick(title: String) {
        // Builds an immutable one-entry map inline with mapOf instead of a HashMap. The only key
        // is `data_item`.
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_dataitem_ck", mapOf("data_item" to title))
    }

    /**
     * 根据fragment返回对应的类型
     */
    @JvmStatic
    fun getPageType(fragment: Fragment?): String? {
        // 抢单
        var pageType = BroadOrderServiceFactory.getInstance().listener.getPageType(fragment)
        // The first non-null answer wins. If two listeners both claim the same fragment, the one
        // earlier in this chain decides the page type. A null fragment is passed on unchanged to
        // every listener.
        if (pageType != null) {
            return pageType
        }
        // 派单
        pageType = ServingServiceFactory.getInstance().listener.getPageType(fragment)
        if (pageType != null) {
            return pageType
        }
        // 出车设置
        pageType = ModeSettingsFactory.getInstance().listener.getPageType(fragment)
        if (pageType != null) {
            return pageType
        }
        // 顺路单
        pageType = OrderSelectorFactory.getInstance().listener.getPageType(fragment)
        if (pageType != null) {
            return pageType
        }
        // 热力图
        pageType = HotMapFactory.getInstance().listener.getPageType(fragment)
        if (pageType != null) {
            return pageType
        }
        // scheme 打开的其他模块
        pageType = SchemeRouter.getInstance().getPageType(fragment)
        // Scheme-opened pages are checked only after all module listeners have declined the
        // fragment.
        if (pageType != null) {
            return pageType
        }
        // sidePage
        return if (fragment is HomeSidePage) {
            PAGE_TYPE_HOME_SIDE_PAGE
        } else PAGE_TYPE_UNKNOWN
    }

    /**
     * Fixed keys are written first and logData is merged afterwards. Any logData entry named
     * `title`, `uid` or `city_id` therefore replaces the explicit argument. For example, with
     * title `"B"` and logData containing title `"A"`, the event sends `"A"`.
     */
    @JvmStatic
    fun reportMarketingResourceShow(logData: Map<String, Any?>?, title: String?, cityId: String?, uid: String?) {
        val params: MutableMap<String?, Any?> = HashMap()
        params["title"] = title
        params["uid"] = uid
        params["city_id"] = cityId
        // putAll copies every entry of logData. When logData is null, only the three fixed keys
        // are sent, possibly with null values.
        logData?.let { params.putAll(it) }
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "mkt_resource_sw", params)
    }

    @JvmStatic
    fun reportMarketingResourceClick(logData: Map<String, Any?>?, title: String?) {
        // Same overwrite rule as the show event: a `title` key inside logData replaces the title
        // argument.
        val params: MutableMap<String?, Any?> = HashMap()
        params["title"] = title
        logData?.let { params.putAll(it) }
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "mkt_resource_ck", params)
    }

    /**
     * Show counterpart of reportHomeOnlineClick, using the same `page` key so the show and click
     * events can be paired.
     */
    fun reportHomeOnlineShow(page: String) {
        val params = HashMap<String?, Any?>()
        params["page"] = page
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_online_sw", params)
    }

    /**
     * Show counterpart of reportHomeOfflineClick, with the same single `page` key.
     */
    fun reportHomeOfflineShow(page: String) {
        val params = HashMap<String?, Any?>()
        params["page"] = page
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_offline_sw", params)
    }

    /**
     * 主页截屏气泡按钮点击
     */
    fun reportTouchPopupClick() {
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_touch_pupop_ck")
    }

    /**
     * 主页截屏气泡出现
     */
    fun reportTouchPopupShow() {
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_touch_pupop_sw")
    }

    /**
     * 主页领红包弹窗(是否有奖励)
     */
    fun reportRedPacketPopupShow(isReward: Int) {
        // isReward is stored as the Int given, with no mapping to a boolean.
        val params = HashMap<String?, Any?>()
        params["is_reward"] = isReward
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_red_packet_popup_sw", params)
    }

    /**
     * 司机填写邀请码点击
     */
    fun reportRedPacketPopupClick(isReward: Int, btTxt: String) {
        val params = HashMap<String?, Any?>()
        params["is_reward"] = isReward
        // The button text goes under `bt_txt`, the same key used by the error-card and boom-order
        // button events.
        params["bt_txt"] = btTxt
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_red_packet_popup_ck", params)
    }

    //挂起成功/失败Toast展示
    fun reportFeeAppealCardShow(txt: String?) {
        val params = HashMap<String?, Any?>()
        // A null txt is stored as a null entry rather than omitted.
        params["txt"] = txt
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_feeappeal_card_sw", params)
    }

    //挂起成功/失败后，卡片点击
    fun reportFeeAppealCardClick(txt: String?) {
        val params = HashMap<String?, Any?>()
        // Same single `txt` key as the show event, so the two can be matched on the text.
        params["txt"] = txt
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_feeappeal_card_ck", params)
    }

    //扫一扫icon点击
    fun reportScanIconClick() {
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_scan_icon_ck")
    }

    //扫一扫icon展现
    fun reportScanIconShow() {
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_scan_icon_sw")
    }

    //个人中心按钮点击
    fun reportPersonalClick() {
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_personal_ck")
    }

    //消息按钮点击
    fun reportMsgClick() {
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_msg_ck")
    }

    /**
     * 营销资源位展现失败上报
     *
     * @param resName       营销资源位名称
     * @param reason        失败原因
     * @param logData       具体参数
     */
    fun reportMarketingResourceFail(resName: String, reason: Int, logData: Map<String, Any>?) {
        // logData is merged last, so its entries override `resource_name` or `failure_reason` if
        // they share those keys.
        val params: MutableMap<String?, Any?> = HashMap()
        params["resource_name"] = resName
        params["failure_reason"] = reason
        logData?.let { params.putAll(it) }
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "mkt_resource_fail_sw", params)
    }

    /**
     * 司机点击司机固定坑位
     *
     * @param driType 司机固定坑位类型
     * @param hasRight 是否开通权益
     */
    fun reportPredispatchButtonClick(driType: Int?, hasRight: Int?) {
        val params: MutableMap<String?, Any?> = HashMap()
        params["dri_type"] = driType
        // Both nullable Ints are stored directly, nulls included. hasRight is sent under the key
        // `status`.
        params["status"] = hasRight
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "home_predispatch_bt_ck", params)
    }

    /**
     * 爆单卡片，当主页有权益房爆单关怀卡片展示时上报
     *
     * @param rightName 房爆权益名称
     * @param actId     活动ID
     * @param boomDate  爆单时间
     * @param boomRange 爆单范围
     * */
    fun reportBoomOrderCardShow(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        val params: MutableMap<String?, Any?> = HashMap()
        // The show event writes the same four keys as reportBoomOrderCardClick. rightName and
        // actId may be null and are then stored as null entries.
        params["right_name"] = rightName
        params["act_id"] = actId
        params["boom_date"] = boomDate
        params["boom_range"] = boomRange
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "boom_order_card_sw", params)
    }

    /**
     * 爆单卡片，当有房爆权益爆单卡片展现时，司机点击卡片上报
     *
     * @param rightName 房爆权益名称
     * @param actId     活动ID
     * @param boomDate  爆单时间
     * @param boomRange 爆单范围
     */
    fun reportBoomOrderCardClick(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        val params: MutableMap<String?, Any?> = HashMap()
        // Same keys as the show event, so a card's show and click can be matched on `act_id`,
        // `boom_date` and `boom_range`.
        params["right_name"] = rightName
        params["act_id"] = actId
        params["boom_date"] = boomDate
        params["boom_range"] = boomRange
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "boom_order_card_ck", params)
    }

    /**
     * 爆单发单 底部派单按钮展示
     *
     * @param btTxt     预派单按钮下发的文案
     * @param boomDate  爆单时间
     * @param boomRange 爆单范围
     */
    fun reportBoomOrderBottomButtonShow(btTxt: String, boomDate: String, boomRange: String) {
        val params: MutableMap<String?, Any?> = HashMap()
        // The bottom-button events carry `bt_txt` in place of the card's `right_name` and
        // `act_id`, keeping `boom_date` and `boom_range`.
        params["bt_txt"] = btTxt
        params["boom_date"] = boomDate
        params["boom_range"] = boomRange
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "boom_order_bottombt_sw", params)
    }

    /**
     * 爆单发单 底部派单按钮点击
     *
     * @param btTxt     预派单按钮下发的文案
     * @param boomDate  爆单时间
     * @param boomRange 爆单范围
     */
    fun reportBoomOrderBottomButtonClick(btTxt: String, boomDate: String, boomRange: String) {
        val params: MutableMap<String?, Any?> = HashMap()
        // Same three keys as reportBoomOrderBottomButtonShow. Only the event suffix differs.
        params["bt_txt"] = btTxt
        params["boom_date"] = boomDate
        params["boom_range"] = boomRange
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "boom_order_bottombt_ck", params)
    }
}
