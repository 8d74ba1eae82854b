/*
 * Carries the options and callbacks handed to the address search and selection pages, together
 * with the request fields that buildParamMap turns into a query map. Most state is public mutable
 * fields that callers set directly, and addressType drives both getTitle and getAddressTypeCode.
 * copy and clone make shallow copies through Object.clone, so lists, maps, addresses and callbacks
 * stay shared between a copy and its original. Because the class is Serializable, every field it
 * holds, callbacks included, must be serializable when the object is written.
 */
package com.sdk.poibase;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 入参对象
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class AddressParam<A, C> implements Serializable, Cloneable {

    // Values for addressType: getTitle and getAddressTypeCode handle FROM, TO, HOME and COMPANY,
    // while NONE gets a null title and code 5.
    public static final int ADDRESS_TYPE_NONE = 0;
    public static final int ADDRESS_TYPE_FROM = 1;
    public static final int ADDRESS_TYPE_TO = 2;
    public static final int ADDRESS_TYPE_HOME = 3;
    public static final int ADDRESS_TYPE_COMPANY = 4;
    // Equal to FROM, which matches the initializer of addressType.
    public static final int DEFAULT_ADDRESS_TYPE = ADDRESS_TYPE_FROM;


    // Kept fixed so that serialized instances keep deserializing; changing it makes data written
    // with the current value fail with InvalidClassException.
    private static final long serialVersionUID = -874601572298034291L;

    public String currentPageId;
    public String lastPageId;
    public String query;
    public String order_type;
    public String assist;// 辅助信息
    public int city_id;
    public String departure_time; // 出发时间戳
    public String mansearch;
    public String passengerType;
    public String is_test;
    public String is_no_cache;
    public int productid;
    // Sent as access_key_id only when it is positive.
    public int accessKeyId;
    // Sent as acc_key on every buildParamMap call, with a null value if it is unset.
    public String accKey;
    public String wifiInfor;
    /** 地图类型 */
    public String mapType;
    /** 坐标系 wgs84,gcj02 */
    public String coordinate_type;
    /** 请求者类型 */
    public String requester_type;
    /** 当前位置信息 */
    public RpcPoiBaseInfo currentAddress;
    /** 目的地信息 */
    public RpcPoiBaseInfo targetAddress;

    /**
     * 输入地址的类型 ADDRESS_TYPE_FROM :起点 ADDRESS_TYPE_TO: 终点
     * ADDRESS_TYPE_COMPANY: 公司地址 ADDRESS_TYPE_HOME: 家地址
     */
    public int addressType = ADDRESS_TYPE_FROM;

    /**
     * 是否显示输入框的选择城市按钮
     */
    public boolean showSelectCity = true;

    /**是否可以显示列表城市*/
    public boolean canSelectCity = true;
    /**
     * 传入地图类型
     */
    public String sdkMapType;

    /**
     * 检索结果倍率值
     */
    public float fontScale = 0.0f;

    /**
     * 是否跨城搜索
     */
    public boolean isCrossCity = false;

    /**
     * 是否需要展示所有城市
     */
    public boolean showAllCity = false;

    /**目的地返回是否需要路况，true 需要，false 不需要**/
    public boolean isDisplayTrafficReport = true;

    /** The address code carried from one request type to the other. */
    private int addressCode;

    // Not read by buildParamMap and not printed by toString.
    public int getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(int addressCode) {
        this.addressCode = addressCode;
    }
    // When empty, buildParamMap falls back to the locale manager's current language.
    public String lang;

    public CommonAddressControlType commonAddressControlType;

    public boolean hideHomeCompany = false;

    /**
     * 跨国
     */
    public boolean isGlobalRequest = false;

    /**
     * 搜索框提示文字
     */
    public String searchHint;

    /**
     * 城市列表
     */
    private ArrayList<C> cities;

    /**是否从服务器端取提示 true 从服务器端取，false 从本地取**/
    public boolean isSupportHintFromServer;

    // When null or empty, buildParamMap sends caller_id as map_default.
    public String callerId;

    // Sent as extend_params only when it is non-empty.
    public String extendParams;
    /**
     * 开启语音助手 true 开启
     */
    public boolean isSupportVoiceAssistant;

    /**点击输入框事件回调**/
    public ActivityActionListener searchTextCallback;
    /**定制事件回调**/
    public ManagerCallback managerCallback;
    /**登录模块回调接口**/
    public UserInfoCallback getUserInfoCallback;
    /**添加途径点回调接口**/
    public ActivityRequestListener searchOperationStatusCallback;
    /**搜索结果列表回调**/
    public PoiClickListener searchCallback;
    /**点击确认选择后，返回结果的回调接口**/
    public ResultCallback resultCallback;
    public CommonAddressCallback commonAddressCallback;

    /**历史轨迹加号添加途径点**/
    public boolean isSupportAddWayPoint;

    /**是否需要弹加载框，true 需要，false 不需要**/
    public boolean isNeedLoading;

    public boolean isEditingFavourite;

    public static final String TYPE_VALUE_1 = "1";
    public static final String TYPE_VALUE_2 = "2";
    public static final String TYPE_VALUE_3 = "3";

    public static final String ROUTE_START_PAGE = "routeselection-start";
    public static final String ROUTE_END_PAGE = "routeselection-end";

    public static final String EXTRA_ADDRESS_PARAM_KEY = "ExtraAddressParam";

    public String entrance;
    public int needDistance;
    public HashMap<String, ArrayList<String>> searchFilter;
    public String openWay;
    // Overwritten on each generateOpenAddressKey call.
    public String openAddressKey;

    /**起终点页编辑收藏夹模式*/
    public static final String EDITING_FAVOURITE_MODEL = "editing_favourite";
    /**路线规划页编辑收藏夹模式*/
    public static final String DEFAULT_FAVOURITE_MODEL = "default_favourite";


    //    poi查询页面
    public static final String POI_SEARCH_PAGE = "poisearch";
    //    途经点搜索传递的type
    public static final String WAYPOINT_PAGE = "waypoint";
    //    起终点输入页面
    public static final String START_TYPE = "start";
    public static final String END_TYPE = "end";
    public static final String DEFAULT_TYPE = "default";
    //    首页搜索跳转到起终点输入页面
    public static final String HOMEPAGE_PAGE = "homepage";
    //    POI详情页
    public static final String POI_DETAIL_PAGE = "poi_detail";
    //    家/公司选址页
    public static final String HOME_COMPANY_SELECTION_PAGE = "homecompany_selection";
    //    跨国海豚-再去哪里页面
    public static final String DOLPHIN_DEST_REC_PAGE = "dolphin_destination_rec";
    //    搜索次数标识
    public static final int SEARCH_FLAG_1 = 1;
    public static final int SEARCH_FLAG_2 = 2;
    public static final int SEARCH_FLAG_5 = 5;
    public static final int SEARCH_FLAG_8 = 8;
    public static final int SEARCH_REQUEST_CODE = 900;
    /** 海豚子Bundle的key**/
    public static final String DOLPHIN_PAGE_ID = "dolphin";

    // Codes returned by getAddressTypeCode for the start, destination and home types and for every
    // other type.
    private static final int START_TYPE_CODE = 0;
    private static final int DEST_TYPE_CODE = 1;
    private static final int DEST_ADDRESS_TYPE = 2;
    private static final int HOME_TYPE_CODE = 4;
    private static final int OTHER_TYPE_CODE = 5;


    public int requestCode;
    public int startIndex;

    // Starts as an empty list; a copy shares this same list object with its original.
    public ArrayList<WayPointDataPair> wayPointDataPairList = new ArrayList<>();

    public boolean isShowWayPointNewGuidebubble = false;

    public boolean isShowCityIndexControlView = true;

    public boolean isDispalyDestinationMapEntrance = false;

    public String enterPoiConfirmPageType;

    public boolean showKeyboard = false;
    public boolean isNeedEnableClickCityTopTab = false;

    /**是否可以展示定位图标**/
    public boolean isShowLocation = false;
    public boolean isShowCollection = true;
    public int searchMode = 0;

    /**
     * 是否需要自定义title和guidebar，0：不需要，1：需要，默认1
     */
    public int isNeedToolBar = 1;
    /**
     * 获取定位的类型
     */
    public int requestSearchType = -1;

    /**
     * 编辑收藏夹的页面模式,默认为起终点输入页
     */
    public String favouritePageModel = DEFAULT_FAVOURITE_MODEL;

    /**
     * poi聚合 0 不聚合，1 聚合
     */
    public int resPolymerization = 1;

    /**
     * 最近搜索推荐列表item是否可以滑动删除
     */
    public boolean isRecSupportDelete = true;

    public boolean isClosePage;
    public boolean cityLimit;
    public String recId;
    public int recCount;
    public int selectTime;
    public boolean needClearQuery;
    public boolean isSearchResult;
    public boolean isActivityMode = true;
    /**
     * 统计自定义场景参数
     */
    public String searchType = DEFAULT_TYPE;

    /**
     * 地址栏切换地址按钮展示，默认true
     */
    public boolean showAddressSwitch = true;

    public int callFrom;

    /**
     * 设置已配置的城市列表
     */
    public void setCities(ArrayList<C> cities) {
        // Stores the reference as given; the list is not copied and may be null.
        this.cities = cities;
    }

    public ArrayList<C> getCities() {
        return cities;
    }

    public String generateOpenAddressKey() {
        StringBuffer openAddressKeyBuffer = new StringBuffer();
        // Joins entrance, lastPageId and the current millisecond clock with underscores, so
        // entrance home and lastPageId poisearch give home_poisearch_ followed by the time; a null
        // field is appended as the text null.
        openAddressKeyBuffer.append(entrance).append("_").append(lastPageId).append("_").append(System.currentTimeMillis());
        // The key is also stored in openAddressKey, so each call replaces the previous one.
        openAddressKey = openAddressKeyBuffer.toString();
        return openAddressKey;
    }

    public String getTitle(Context context) {
        // A null context yields null, as does any addressType other than the four cases below.
        if (context == null) {
            return null;
        }
        Resources res = context.getResources();
        String title = null;
        switch (addressType) {
            case ADDRESS_TYPE_FROM:
                title = res.getString(
                        R.string.base_one_address_from);
                break;

            case ADDRESS_TYPE_TO:
                title = res.getString(
                        R.string.base_one_address_to);
                break;
            case ADDRESS_TYPE_HOME:
                title = res.getString(
                        R.string.base_one_address_input_home);
                break;
            case ADDRESS_TYPE_COMPANY:
                title = res.getString(
                        R.string.base_one_address_input_company);
                break;
        }
        return title;
    }

    // FROM gives 0, TO gives 1 and HOME gives 4; COMPANY, NONE and any other value fall through to
    // 5.
    public int getAddressTypeCode() {
        if (addressType == ADDRESS_TYPE_FROM) {
            return START_TYPE_CODE;
        } else if (addressType == ADDRESS_TYPE_TO) {
            return DEST_TYPE_CODE;
        } else if (addressType == ADDRESS_TYPE_HOME) {
            return HOME_TYPE_CODE;
        }
        return OTHER_TYPE_CODE;
    }

    /**
     * 浅拷贝
     *
     * @return clone对象
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, which catches CloneNotSupportedException, so the declared exception
        // is never thrown from here.
        return copy();
    }

    public AddressParam copy() {
        AddressParam result = null;
        try {
            // Object.clone copies each field's value, so reference fields point at the same
            // objects as in this instance; since the class implements Cloneable, the call does not
            // throw.
            result = (AddressParam) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return result;
    }

    // param must be non-null because it is dereferenced at once; a null context leaves out
    // app_version and app_id, and keys such as map_type and passenger_type are always put, with
    // null values when unset.
    public static Map<String, Object> buildParamMap(Context context, AddressParam param) {
        HashMap<String, Object> map = new HashMap<>();
        // Token and user id are added only when the callback exists and returns non-empty strings.
        if (param.getUserInfoCallback != null) {
            String token = param.getUserInfoCallback.getToken();
            if (!TextUtils.isEmpty(token)) {
                map.put("token", token);
            }
            String uid = param.getUserInfoCallback.getUserId();
            if (!TextUtils.isEmpty(uid)) {
                map.put("user_id", uid);
            }
        }

        if (param.accessKeyId > 0) {
            map.put("access_key_id", param.accessKeyId);
        }
        // Fixed values sent with every request, like platform below.
        map.put("api_version", "1.0.1");
        map.put("product_id", param.productid);
        map.put("acc_key", param.accKey);

        if (context != null) {
            map.put("app_version", com.didichuxing.security.safecollector.AppInfoCollector.getAppVersion(context.getApplicationContext()));
            map.put("app_id", com.didichuxing.security.safecollector.AppInfoCollector.getAppId(context.getApplicationContext()));
        }
        map.put("platform", "2");

        map.put("map_type", param.mapType);
        // The coordinate type is forced to wgs84 when RegionChecker.isInRegion accepts the param,
        // overriding coordinate_type.
        map.put("coordinate_type", RegionChecker.isInRegion(param) ? "wgs84" : param.coordinate_type);// 坐标系
        map.put("requester_type", param.requester_type);
        if (TextUtils.isEmpty(param.lang)) {
            map.put("lang", com.didi.sdk.map.language.LocaleManager.getInstance().getLanguage());
        } else {
            map.put("lang", param.lang);
        }
        map.put("passenger_type", param.passengerType);
        // 经纬度

        if (param.currentAddress != null) {
            // Location keys appear only when the matching address object is set.
            map.put("user_loc_lat", param.currentAddress.lat);
            map.put("user_loc_lng", param.currentAddress.lng);
        }

        if (param.targetAddress != null) {
            map.put("select_lat", param.targetAddress.lat);
            map.put("select_lng", param.targetAddress.lng);
        }
        if (!TextUtils.isEmpty(param.callerId)) {
            map.put("caller_id", param.callerId);
        } else {
            map.put("caller_id", "map_default");
        }
        if(!TextUtils.isEmpty(param.extendParams)){
            map.put("extend_params", param.extendParams);
        }

        return map;
    }

    /**
     * 获取登录信息中的userId
     */
    public String getUserId() {
        // Returns an empty string when there is no callback; otherwise it returns the callback's
        // value, which may itself be empty or null.
        String userId = "";
        if (null != getUserInfoCallback) {
            userId = getUserInfoCallback.getUserId();
        }
        return userId;
    }

    /**
     * 获取空参数
     */
    public HashMap<String, Object> emptyParams() {
        // Returns a new mutable map on each call.
        return new HashMap();
    }

    @Override
    public String toString() {
        // searchCallback, commonAddressCallback and addressCode are not printed, while callbacks
        // and addresses that are included print through their own toString.
        return "AddressParam{" +
                "city_id=" + city_id +
                ", departure_time='" + departure_time + '\'' +
                ", query='" + query + '\'' +
                ", order_type='" + order_type + '\'' +
                ", assist='" + assist + '\'' +
                ", mansearch='" + mansearch + '\'' +
                ", is_no_cache='" + is_no_cache + '\'' +
                ", is_test='" + is_test + '\'' +
                ", productid=" + productid +
                ", accKey='" + accKey + '\'' +
                ", mapType='" + mapType + '\'' +
                ", coordinate_type='" + coordinate_type + '\'' +
                ", requester_type='" + requester_type + '\'' +
                ", currentAddress=" + currentAddress +
                ", targetAddress=" + targetAddress +
                ", addressType=" + addressType +
                ", showSelectCity=" + showSelectCity +
                ", canSelectCity=" + canSelectCity +
                ", sdkMapType='" + sdkMapType + '\'' +
                ", fontScale=" + fontScale +
                ", isCrossCity=" + isCrossCity +
                ", showAllCity=" + showAllCity +
                ", isDisplayTrafficReport=" + isDisplayTrafficReport +
                ", lang='" + lang + '\'' +
                ", commonAddressControlType=" + commonAddressControlType +
                ", hideHomeCompany=" + hideHomeCompany +
                ", isGlobalRequest=" + isGlobalRequest +
                ", searchHint='" + searchHint + '\'' +
                ", cities=" + cities +
                ", passengerType='" + passengerType + '\'' +
                ", callerId='" + callerId + '\'' +
                ", extendParams='" + extendParams + '\'' +
                ", searchTextCallback=" + searchTextCallback +
                ", managerCallback=" + managerCallback +
                ", getUserInfoCallback=" + getUserInfoCallback +
                ", searchOperationStatusCallback=" + searchOperationStatusCallback +
                ", resultCallback=" + resultCallback +
                ", wifiInfor='" + wifiInfor + '\'' +
                ", wayPointDataPairList=" + wayPointDataPairList +
                ", isShowWayPointNewGuidebubble=" + isShowWayPointNewGuidebubble +
                ", isShowCityIndexControlView=" + isShowCityIndexControlView +
                ", isDispalyDestinationMapEntrance=" + isDispalyDestinationMapEntrance +
                ", enterPoiConfirmPageType='" + enterPoiConfirmPageType + '\'' +
                ", showKeyboard=" + showKeyboard +
                ", entrance='" + entrance + '\'' +
                ", needDistance=" + needDistance +
                ", isShowLocation=" + isShowLocation +
                ", isShowCollection=" + isShowCollection +
                ", searchMode=" + searchMode +
                ", cityLimit=" + cityLimit +
                ", recId='" + recId + '\'' +
                ", recCount=" + recCount +
                ", isClosePage=" + isClosePage +
                ", currentPageId='" + currentPageId + '\'' +
                ", lastPageId='" + lastPageId + '\'' +
                ", searchType='" + searchType + '\'' +
                ", callFrom=" + callFrom +
                '}';
    }
}
