/*
 * Holds the configuration and state of a place-selection flow: the start and end points, city
 * list, waypoints, UI switches, scene strings and callbacks, plus the parameters sent with its
 * requests. buildParams adds the token and user id from the user-info callback, which take
 * precedence over the inherited fields. It also adds is_search when that is set. clone and
 * copyParam both return a shallow copy, so lists, point pairs and callbacks are shared between the
 * copy and the original.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.StationInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * C is the element type of the city list.
 */
public class PoiSelectParam<A,C> extends CommonParam implements Cloneable {
    /**
     * Fixed so that serialized instances stay readable. Changing it makes earlier serialized forms
     * fail to load.
     */
    private static final long serialVersionUID = 1743290509223551494L;

    /**
     * StateDef and ScopeDef are kept only in source, so nothing can find them at runtime.
     * SourceDef has the default class retention.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScopeDef {
    }

    public @interface SourceDef {
    }

    // 设定panel定位点和文本搜索用到的参数
    public static final int searchModeOne = 1;
    public static final int searchModeTwo = 2;

    // 确定panel布局与交互
    public static final int confirmModeOne = 1;
    public static final int confirmModeTwo = 2;

    public static final int sceneModeZero = 0;
    public static final int sceneModeOne = 1;
    public static final int sceneModeTwo = 2;
    public static final int sceneModeThree = 3;

    public static final int placeModeOne = 1;
    public static final int placeModeThree = 3;
    public static final int placeModeFour = 4;

    /**
     * 界面展现
     */
    public static final int displayModeOne = 1;
    public static final int displayModeFour = 4;


    /**
     * panel 显示样式
     */
    public static final int headerModeOne = 1;
    public static final int headerModeTwo = 2;
    public static final int headerModeFour = 4;
    public static final int headerModeFive = 5;


    public static final int sourceModeTwo = 2;
    public static final int sourceModeThree = 3;

    public static final int defaultPlaceType = 8;//默认地址类型

    public static final String extraAddressParam = "ExtraAddressParam";

    public static final String bookScene = "book";
    public static final String homepageNoMapScene = "homepage_nomap";
    public static final String changeScene = "change";
    public static final String yuegangScene = "yuegang";
    public static final String pickupConfirmScene = "pickupconfirm";
    public static final String pickupConfirmListScene = "pickupconfirm_list";
    public static final String businessCarScene = "business_car";
    public static final String addressScene = "address";
    public static final String dropoffConfirmScene = "dropoff_confirm";
    public static final String dropoffConfirmListScene = "dropoff_confirm_list";
    public static final String indvPickupScene = "indvpickup";
    public static final String indvDestinationScene = "indvdestination";
    public static final String pickAirportScene = "pick_airport";
    public static final String dropAirportScene = "drop_ariport";
    public static final String airportDestinationScene = "airport_destination";
    public static final String pinchecheScene = "pincheche";
    public static final String companyScene = "company";
    public static final String homeScene = "home";
    public static final String intercityCarpoolScene = "intercity_carpool";
    public static final String smallMapHomepageScene = "smallmaphomepage";
    public static final String disableCarScene = "disable_car";
    public static final String sfcConfirmPageScene = "sfcconfirmpage";
    public static final String sfcHomepageScene = "sfchomepage";
    public static final String callCarScene = "call_car";
    public static final String tripAssistantScene = "trip_assistant";
    public static final String babyCarScene = "baby_car";
    public static final String homepageScene = "homepage";
    public static final String selectDropoffMapScene = "select_dropoff_map";
    public static final String waypointScene = "waypoint";
    public static final String confirmPageScene = "confirmpage";

    /**
     * Set and read only through setCities and getCities, which store and return the caller's own
     * list.
     */
    private ArrayList<C> cities;
    public int city_id;
    public String city_name;
    public PoiSelectPointPair startPoiAddressPair; // 起点
    public PoiSelectPointPair endPoiAddressPair; // 终点

    public ManagerCallback managerCallback;
    /**
     * When set, buildParams and getUserId take the token and user id from here instead of the
     * token and userId fields.
     */
    public UserInfoCallback getUserInfoCallback;// 获取token和userId
    public ActivityActionListener searchTextCallback;//跳转去搜索页面的callback
    public CommonAddressCallback commonAddressCallback;
    public CommonAddressControlType commonAddressControlType;

    public boolean isUseStationCardInConfirmPage = true;  //是否使用接送点
    public boolean isUseStyleWithV5ForConfirmPage = false; //是否使用v5的样式
    public int headerShowType;

    @Deprecated
    public boolean isDispalyDestinationMapEntrance = false;
    public boolean isDispalyDestinationMapEntranceV6 = false; //打开v6 目的地地图入口
    public int selectTime;

    public int addressType = 1;	//默认起点地址
    public String wifiInfor;                //额外的wifi数据
    /**
     * order_type and businessType start as "0" and "", so unset values are non-null strings.
     */
    public String order_type = "0";         //订单类型
    public String businessType = "";         //业务类型
    public String flightNo;                   // 航班号
    public String departure_time;           // 起飞时间
    public String primaryId; // 主id

    /**
     * 0 ：不可设置 1 ：可设置并且未设置 2 ：可设置并且已经设置
     */
    public int isHomeAndCompanySet = 0;
    public int isNeedCommon = 0;
    public String currentTraceId = "";
    public String textSearchSessionID = "";

    //是否可以切换城市
    public boolean showSelectCity = true;
    public boolean canSelectCity = true;
    public boolean isSearchCityMode = false;
    //是否展示公司与家
    public boolean showCommonAddress = true;
    // 字体scale
    public float fontScale = 0;

    //是否是跨城页面
    public boolean isCrossCity = false;
    //是否展示所有城市
    public boolean showAllCity = false;

    public int placeType = defaultPlaceType;
    public boolean hideHomeCompany =  false;
    public String mansearch;
    public StationInfo stationInfo;
    public FenceInfo recFenceInfo;

    // 控制点样式
    public boolean isShowStationInfo;
    public boolean isShowCommonAddress = false;
    public boolean isShowLocation = false;
    public boolean isDisplayTrafficReport = true; // 控制路况信息浮层是否展示
    public boolean isShowCityIndexControlView = true; // 控制C A D是否展示

    public ArrayList<RpcPoi> recommends;
    public int entranceDepartureConfirmPageType;
    public String query; // 搜索关键字
    public String assist; // 业务扩展字段

    public boolean isConfirmed = false;
    public int requestPageNum;
    public String is_test; // 搜索是否走测试数据
    public String is_no_cache; // 搜索请求是否走缓存
    public String confirmEntrancePage;
    public String requestScene; // 搜索来源场景

    /** The address code carried from one request type to the other. */
    private int addressCode;

    /**
     * addressCode is private and starts at 0. It is not part of buildParams, and a clone carries
     * it along.
     */
    public int getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(int addressCode) {
        this.addressCode = addressCode;
    }

    /**
     * The scene getter and setter read and write requestScene; there is no separate scene field.
     */
    public String getScene() {
        return requestScene;
    }

    public void setScene(String scene) {
        this.requestScene = scene;
    }
    public String entrancePageId; // 进入搜索页带入的 pageId
    public String searchHint;
    /**
     * Starts empty rather than null. A clone shares this same list with the original.
     */
    public ArrayList<WayPointDataPair> wayPointDataPairList = new ArrayList<>();
    public boolean isShowWayPointNewGuidebubble = false;
    public boolean isShowWayPointCompleteButton = false;
    public boolean isNeedEnableClickCityTopTab = false;

    // 是否在起点确认页中展示不能欢迎下车点的Tips
    public boolean isShowTipsInDepartureConfirmPage = false;

    // 是否展示地址切换按钮
    public boolean showAddressSwitch = true;

    // 支持新地址选点支持响应老地址选点协议：true-需要、false-不需要
    public boolean isSupportRespectOldMode = false;

    // 0-未设置、1-设置、2-跳过
    public int isSearch = 0;

    // 引导toast显示的文案
    public int toastTextRes = 0;

    @Override
    public PoiSelectParam clone() throws CloneNotSupportedException {
        return this.copyParam();
    }

    /**
     * Every field takes its declared default, for example placeType 8, addressType 1 and isSearch
     * 0.
     */
    public PoiSelectParam() {

    }

    public void setCities(ArrayList<C> cities){
        this.cities = cities;
    }

    public ArrayList<C> getCities(){
        return cities;
    }

    /**
     * True only when the start pair exists and its POI has valid base info. hasEndPoi applies the
     * same test to the end pair.
     */
    public boolean hasStartPoi() {
        return this.startPoiAddressPair != null && this.startPoiAddressPair.isValid();
    }

	public boolean hasEndPoi() {
		return this.endPoiAddressPair != null && this.endPoiAddressPair.isValid();
	}

    /**
     * Object.clone copies the fields one by one, so the copy gets the same pairs, lists,
     * recommendations and callbacks, not copies of them. Since this class implements Cloneable,
     * the catch is not reached and the result is not null.
     */
    public PoiSelectParam copyParam() {
        PoiSelectParam param = null;
        try {
            param = (PoiSelectParam) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return param;
    }
    /**
     * Starts from the common map, then overwrites token and user_id with the callback's values
     * when they are non-empty. An empty callback value keeps whatever the inherited token or
     * userId field put.
     */
    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> params = buildCommonParams(context);
        if (null != getUserInfoCallback) {
            if (!TextUtils.isEmpty(getUserInfoCallback.getToken())) {
                params.put("token", getUserInfoCallback.getToken());
            }
            if (!TextUtils.isEmpty(getUserInfoCallback.getUserId())) {
                params.put("user_id", getUserInfoCallback.getUserId());
            }
        }

        // is_search is sent only for positive values, so the default 0 leaves it out, while 1 or 2
        // are sent as they are.
        if (isSearch > 0) {
            params.put("is_search", isSearch);
        }

        return params;
    }

    /**
     * Overrides the inherited getter so that the callback is the only source and the userId field
     * is ignored. With no callback the result is ""; otherwise it is whatever the callback
     * returns.
     */
    public String getUserId() {
        String userId = "";
        if (null != getUserInfoCallback) {
            userId = getUserInfoCallback.getUserId();
        }
        return userId;
    }

    /**
     * Returns a new, empty, mutable map on each call.
     */
    public HashMap<String, Object> buildEmptyParams() {
        HashMap<String, Object> map = new HashMap<>();

        return map;
    }
}
