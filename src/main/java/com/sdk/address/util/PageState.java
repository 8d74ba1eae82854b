package com.sdk.address.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 目的地搜索页面状态
 */

public class PageState {

    public static final int ITEM_TWO = 2;
    /**
     * Tab 在页面保持状态
     */
    public static int currentTab = 3;
    /**
     * 用户最后一次点击的tab
     */
    public static int selectedTab = 1;

    /**
     * Key: sug 开关.
     */
    public static final String SUG_SWITCH_KEY = "sug_switch";

    public static final String SEARCH_RECORD_SWITCH_KEY = "SEARCH_RECORD_SWITCH";

    /**
     * Key: 推荐地址开关.
     */
    public static final String REC_SWITCH_KEY = "rec_switch";
    /**
     * Key: 无结果提示开关
     */
    public static final String NORESULT_SWITCH_KEY = "noresult_switch";
    /**
     * 开关关闭
     */
    public static final boolean FLAG_OFF = false;
    /**
     * 开关关闭
     */
    public static final boolean FLAG_DISABLED = false;
    /* ----- 状态 ----- */

    /**
     * 状态1
     */
    public static final int STATE_ONE_A = 1;
    /**
     * Shares its value with STATE_ONE_A, so comparisons cannot tell the two apart.
     */
    public static final int STATE_ONE_B = 1;

    /**
     * 状态2
     */
    public static final int STATE_TWO_A = 2;
    /**
     * STATE_TWO_A, STATE_TWO_B and STATE_TWO_C all equal 2. STATE_TWO_C is not final and can be
     * reassigned at runtime.
     */
    public static final int STATE_TWO_B = 2;
    public static int STATE_TWO_C = 2;


    /**
     * The waypoint page's bottom area: its address list, the city list, or the complete state (every
     * field holds a place).
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_CITY = 1;
    public static final int STATE_COMPLETE = 2;

    /** The departure confirm list's search modes: typing an address, or choosing the city. */
    public static final int EDIT_MODE = 1;
    public static final int SEARCH_MODE_ONE = 2;
    /** The departure confirm page's map with its header, no list open. */
    public static final int HEADER_MODE = 0;

    /**
     * The destination confirm list's modes: typing the address (STATE_EDIT) or choosing the city
     * (STATE_LIST); its search page opens it searching (SEARCH, the same as typing) or on the
     * confirmed place's results (RESULT).
     */
    public static final int STATE_EDIT = 1;
    public static final int STATE_LIST = 2;
    public static final int SEARCH = STATE_EDIT;
    public static final int RESULT = 3;

    public static final String KEY_CODE = "code";

    /**
     * 来源：事件1
     */
    public static final int SOURCE_ONE = 1;

    /**
     * 来源：推荐结果列表
     */
    public static final String SOURCE_REC = "rec";


    public final static String SUG_BOTTOM_MAP_CHOOSE_T = "sug_bottom_map_choose_t";

    /**
     * 推荐模块点击地图选点
     */
    public final static String REC_MAP_CHOOSE_T = "rec_map_choose_t";

    /**
     * 无sug时点击地图选点
     * */
    public final static String NO_SUG_MAP_CHOOSE_T = "no_sug_map_choose_t";

    /**
     * 地址查询的地址类型
     */
    public static final String ADDRESS_TYPE_KEY = "addressType";

    /**
     * 地址查询的参数
     */
    public static final String ADDR_KEY = "addr";

    /**
     * 搜索结果城市选择action.
     */
    public static final String CITY_SELECTED_ACTION = "sdk_address_city_selected_action";

    /**
     * 内部使用
     */
    public static final String CITY_SELECTED_ACTION_FOR_INNER = "sdk_address_city_selected_action_for_inner";

    /**
     * Locale tags use hyphenated language-region form.
     */
    public static final String LOCALE_EN_US = "en-US";

    public static final String LOCALE_ZH_CN = "zh-CN";
    /**
     * SUG地址选择action.
     */
    public static final String ADDRESS_SELECTED_ACTION = "sdk_address_address_selected_action";

    /**
     * 起点SUG地址选择action.
     */
    public static final String DEPARTURE_SELECTED_ACTION = "sdk_address_departure_selected_action";

    /**
     * 选择「家和公司」SUG地址选择action
     */
    public static final String HOME_AND_COMPANY_SELECTED_ACTION = "sdk_address_home_and_company_selected_action";

    /**
     * 搜索页 左滑推荐列表
     */
    public static final String REC_LEFT_DRAG_ACTION = "sdk_address_rec_left_drag_action";

    /**
    * logout广播action
    */
    public static final String LOGOUT_BROADCAST_ACTION = "sdk_address_logout_broadcast_action";

    /**
     * finish广播action
     */
    public static final String FINISH_SUG_ACTIVITY_ACTION = "sdk_address_finish_sug_activity";

    /**
     * 修改公司地址广播发出广播的action
     * */
    public static final String UPDATE_COMPANY_ADDRESS_ACTION = "sdk_address_update_company_address";

    /**
     * The intent action and broadcast strings below act as identifiers between senders and
     * receivers. Changing any of them breaks every place that matches on the old value.
     */
    public static final String MAP_ADDRESS_TYPE = "map-address";

    public static final String MAP_CHOOSE_TYPE_PARAM = "map_choose_type_param";

    public static final String MAP_DESTINATION_MODE_PARAM = "map_destination_mode_param";

    /**
     * sug页点击地图选点埋点
     * */
    public static final String SUG_MAP_CHOOSE_T = "sug_map_choose_t";

    /**
     * 顶部tab点击地图选点埋点
     * */
    public final static String TOP_TAB_MAP_CHOOSE_T = "top_tab_map_choose_t";

    /**
     * 进入页面的来源
     * */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageSource {
    }

    /**
     * nativemap拖动选地址点确认埋点
     * */
    public final static String NATIVE_MAP_END_DRAG_MAP = "native_map_end_drag_map";

    public final static String TOP_TIP_CONTENT_SEARCH_ENTRANCE = "top_tip_content_search_entrance";

    public final static String ENTER_POI_CONFIRM_BY_WAY_POINT_PAGE = "enter_poi_confirm_by_way_point_page";

    public final static String ENTER_POI_CONFIRM_BY_ADDRESS_PAGE = "enter_poi_confirm_by_address_page";

}
