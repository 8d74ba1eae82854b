/*
 * Builds analytics payloads for the address-picking pages and hands each one to
 * OmegaSDK.trackEvent through the private trackEvent pair. Most public methods read the page
 * context from an AddressParam: addressType (1 origin, 2 destination), product id, current
 * location and a user-info callback. Each fills a fresh HashMap, then picks an event id from
 * addressType and from whether a query or source tag is empty. Shared helpers build the recurring
 * payload shapes for POI fields, entrance fields and add-address fields. Every call builds its own
 * map, so no state is shared between calls.
 */
package com.sdk.address.address;

import android.text.TextUtils;

import com.didi.common.map.model.LatLng;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.sdk.address.fastframe.PoiTagUtils;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiParamConverter;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.startpoint.StartBottomCardInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点
 */
public class AddressTrack {
    /** A tap on the home (type 3) or company shortcut of the POI page's list header. */
    public static void trackCommonAddressClick(PoiSelectParam param, RpcCommonPoi poi) {
        // The select-page param is converted to an AddressParam so both helpers take one input
        // shape. Type 4 goes to the company event; every other type, not only 3, is reported as
        // home.
        AddressParam addressParam = PoiParamConverter.toAddressParam(param);
        if (poi.type == 4) {
            trackWorkAddressClick(addressParam, poi);
        } else {
            trackHomeAddressClick(addressParam, poi);
        }
    }

    public static void trackHomeAddressClick(AddressParam addressParam, RpcCommonPoi poi) {
        // Without an AddressParam the origin/destination side is unknown, so nothing is sent.
        if (addressParam == null) {
            return;
        }
        Map<String, Object> map = buildPoiParams(poi);
        // addressType 1 is origin and 2 destination, matching addressTypeName. Any other value
        // still builds the map but sends no event.
        if (addressParam.addressType == 1) {
            trackEvent("tone_p_x_adrs_fromhmaddr_ck", map);
        } else if (addressParam.addressType == 2) { //目的地
            trackEvent("tone_p_x_adrs_tohmaddr_ck", map);
        }
    }

    /**
     * Copies the common POI's id, name, address and coordinates under the same keys (uid, content,
     * address, poi_lng, poi_lat) that trackSugItemClick uses for list items.
     */
    private static HashMap<String, Object> buildPoiParams(RpcCommonPoi poi) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", poi.poi_id);
        map.put("content", poi.displayName);
        map.put("address", poi.address);
        map.put("poi_lng", poi.longitude);
        map.put("poi_lat", poi.latitude);
        return map;
    }

    public static void trackWorkAddressClick(AddressParam addressParam, RpcCommonPoi poi) {
        if (addressParam == null) {
            return;
        }
        // Same map and type split as the home variant; only the event ids differ.
        Map<String, Object> map = buildPoiParams(poi);
        if (addressParam.addressType == 1) {
            trackEvent("tone_p_x_adrs_fromwkaddr_ck", map);
        } else if (addressParam.addressType == 2) {//目的地
            trackEvent("tone_p_x_adrs_towkaddr_ck", map);
        }
    }

    public static void trackFavoritePoiClick(PoiSelectParam poiSelectParam) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", poiSelectParam.productid);
        // entrance is 0 for origin and 1 for destination. Any other addressType leaves it at -1,
        // and the event is still sent.
        int entrance = -1;
        if (poiSelectParam.addressType == 1) {
            entrance = 0;
        } else if (poiSelectParam.addressType == 2) { //目的地
            entrance = 1;
        }
        map.put("entrance", entrance);
        trackEvent("map_pt_sug_favoritepoi_ck", map);
    }

    public static void trackAddressCancel(AddressParam addressParam, String query) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("productid", addressParam.productid);
        // phone is added only when the callback exists and returns non-empty text, so the key may
        // be missing from the payload.
        if (addressParam.getUserInfoCallback != null) {
            String phone = addressParam.getUserInfoCallback.getPhoneNum();
            if (!TextUtils.isEmpty(phone)) {
                map.put("phone", phone);
            }
        }
        // An empty query means the cancel happened on the recommendation list (adrs event), a
        // non-empty one on the suggestion list (sug event). For example, origin with query ""
        // sends tone_p_x_adrs_fromaddrcancl_ck.
        if (addressParam.addressType == 1) {
            if (TextUtils.isEmpty(query)) {
                trackEvent("tone_p_x_adrs_fromaddrcancl_ck", map);
            } else {
                trackEvent("tone_p_x_sug_fromaddrcancl_ck", map);
            }
        } else if (addressParam.addressType == 2) { //目的地
            if (TextUtils.isEmpty(query)) {
                trackEvent("tone_p_x_adrs_toaddrcancl_ck", map);
            } else {
                trackEvent("tone_p_x_sug_toaddrcancl_ck", map);
            }
        }
    }

    /**
     * Reports a tap on a recommendation or suggestion item. It adds user, item, rank, location and
     * search fields, then sends a side-specific event followed by a generic kf event.
     */
    public static void trackSugItemClick(AddressParam addressParam, RpcPoiBaseInfo baseInfo, String srctag, String mRankId, String mRankIdSub, RpcRecSug.SearchInfo mSearchInfo) {
        if (addressParam == null || baseInfo == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("productid", addressParam.productid);
        if (addressParam.getUserInfoCallback != null) {
            String phone = addressParam.getUserInfoCallback.getPhoneNum();
            if (!TextUtils.isEmpty(phone)) {
                map.put("phone", phone);
            }
            // Unlike phone, passenger_id is put whenever the callback exists, whatever value it
            // returns.
            map.put("passenger_id", addressParam.getUserInfoCallback.getPassengerId());
        }
        map.put("content", baseInfo.displayname);
        map.put("rank", mRankId);
        map.put("rank_sub", mRankIdSub);

        map.put("uid", baseInfo.poi_id);
        map.put("address", baseInfo.address);
        map.put("poi_lng", baseInfo.lng);
        map.put("poi_lat", baseInfo.lat);

        if (addressParam.currentAddress != null) {
            // The user's current location is sent as strings, while the item's poi_lng/poi_lat
            // keep the type of the base-info fields.
            map.put("lng", String.valueOf(addressParam.currentAddress.lng));
            map.put("lat", String.valueOf(addressParam.currentAddress.lat));
        }
        // The srctag key comes from the item's own baseInfo.srctag, not from the srctag parameter.
        // The parameter is sent under query below.
        map.put("srctag", baseInfo.srctag);
        if (mSearchInfo != null) {
            map.put("searchid", mSearchInfo.searchId);
            map.put("searchname", mSearchInfo.searchName);
        }

        // An empty srctag parameter selects the recommendation-list event, a non-empty one the
        // suggestion-list event. For example, destination with srctag "abc" sends
        // tone_p_x_sug_tosuglst_ck with query "abc".
        if (addressParam.addressType == 1) {
            if (TextUtils.isEmpty(srctag)) {
                trackEvent("tone_p_x_adrs_fromrecomlst_ck", map);
            } else {
                map.put("query", srctag);
                trackEvent("tone_p_x_sug_fromsuglst_ck", map);
            }
        } else if (addressParam.addressType == 2) { //目的地
            if (TextUtils.isEmpty(srctag)) {
                trackEvent("tone_p_x_adrs_torecomlst_ck", map);
            } else {
                map.put("query", srctag);
                // tag_name is sent only for destination suggestion clicks. It carries the first
                // tag's name, and only when the tag list is non-empty and that name is non-empty.
                if (!PoiTagUtils.isEmpty(baseInfo.poi_tag) && !TextUtils.isEmpty(baseInfo.poi_tag.get(0).name)) {
                    map.put("tag_name", baseInfo.poi_tag.get(0).name);
                }
                trackEvent("tone_p_x_sug_tosuglst_ck", map);
            }
        }
        // Sent after the side-specific event for every click that passed the null check, including
        // addressType values that sent nothing above.
        Map<String, Object> kfmap = new HashMap<>();
        kfmap.put("type", addressParam.addressType);
        kfmap.put("page", "sug");
        trackEvent("kf_sug_addrItem_ck", kfmap);

    }

    public static void trackRecommendInput(AddressParam addressParam, RpcRecSug rpcRecSug,String httpTime) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The same searchid/searchname keys are sent by trackSugItemClick from its SearchInfo.
        map.put("searchid", rpcRecSug.search_id);
        map.put("searchname", rpcRecSug.search_name);
        if (addressParam.currentAddress != null) {
            map.put("lng", String.valueOf(addressParam.currentAddress.lng));
            map.put("lat", String.valueOf(addressParam.currentAddress.lat));
        }
        // resp_time is passed through exactly as the caller formatted it.
        map.put("resp_time", httpTime);
        if (addressParam.addressType == 1) {
            trackEvent("tone_p_x_adrs_fromrecominput_ck", map);
        } else if (addressParam.addressType == 2) { //目的地
            trackEvent("tone_p_x_adrs_torecominput_ck", map);
        }
    }


    public static void trackQueryInput(AddressParam addressParam, RpcRecSug rpcRecSug, String query,String httpTime) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("productid", addressParam.productid);
        // The raw typed query is included here, unlike in trackRecommendInput, which has no query.
        map.put("query", query);
        map.put("searchid", rpcRecSug.search_id);
        map.put("searchname", rpcRecSug.search_name);
        if (addressParam.currentAddress != null) {
            map.put("lng", String.valueOf(addressParam.currentAddress.lng));
            map.put("lat", String.valueOf(addressParam.currentAddress.lat));
        }
        map.put("resp_time", httpTime);
        if (addressParam.addressType == 1) {
            trackEvent("tone_p_x_adrs_fromqryinput_ck", map);
        } else if (addressParam.addressType == 2) {//目的地
            trackEvent("tone_p_x_adrs_toqryinput_ck", map);
        }
    }

    public static void trackClearQuery(AddressParam addressParam) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // A label replaces the numeric type. Unknown types become "first_page".
        map.put("type_od", addressTypeName(addressParam.addressType));
        trackEvent("tone_p_x_adrs_toclearquery_ck", map);
    }

    public static void trackSwitchCity(AddressParam addressParam, String query) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type_od", addressTypeName(addressParam.addressType));
        // type_page tells which list was on screen: "rec" for an empty query, "sug" otherwise.
        map.put("type_page", TextUtils.isEmpty(query) ? "rec" : "sug");
        trackEvent("tone_p_x_adrs_swtcity_ck", map);
    }

    public static void trackSwitchCityFirstPage() {
        Map<String, Object> map = new HashMap<>();
        // Uses the fixed "first_page" label. type_page always evaluates to "rec" because the
        // tested literal is empty.
        map.put("type_od", "first_page");
        map.put("type_page", TextUtils.isEmpty("") ? "rec" : "sug");
        trackEvent("tone_p_x_adrs_swtcity_ck", map);
    }

    public static void trackError(AddressParam addressParam, boolean isSugPage, ErrorType errorType) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type_od", addressTypeName(addressParam.addressType));
        // The enum does not override toString, so the constant's name is sent, e.g. "no_result".
        // isSugPage picks between the sug and rec event ids.
        map.put("type_error", errorType.toString());
        trackEvent(isSugPage ? "tone_p_sug_error" : "tone_p_rec_error", map);
    }

    /**
     * Constant names are reported verbatim as type_error, so renaming one changes the value sent.
     */
    public enum ErrorType {
        //无结果
        no_result,
        //网络异常
        network_abnormal,
        //服务不可用
        service_abnormal
    }


    public static void trackDropOffConfirmClick(AddressParam addressParam, RpcPoi recPoi, RpcPoi currentPoi) {
        // There is no early return, so the event is sent even when every argument is null,
        // possibly with an empty map.
        Map<String, Object> map = new HashMap<>();
        if (addressParam != null && addressParam.getUserInfoCallback != null) {
            map.put("phone", addressParam.getUserInfoCallback.getPhoneNum());
            map.put("passenger_id", addressParam.getUserInfoCallback.getPassengerId());
        }
        // The confirmed POI's id and name are read only after isValid passes for base_info.
        if (recPoi != null && recPoi.isValid()) {
            map.put("poiid_confirm", recPoi.base_info.poi_id);
            map.put("poi_display_name_confirm", recPoi.base_info.displayname);
        }
        // Card texts are read without the isValid gate, so they can appear even when the id and
        // name above are absent. Each line is added only when its card part exists.
        if (recPoi != null && recPoi.extend_info != null){
            if (recPoi.extend_info.dropOffCardInfo != null){
                StartBottomCardInfo dropOffCardInfo = recPoi.extend_info.dropOffCardInfo;
                if (dropOffCardInfo.cardTop != null){
                    map.put("card_top_text",dropOffCardInfo.cardTop.content);
                }
                if (dropOffCardInfo.cardBottom != null){
                    map.put("card_bottom_text",dropOffCardInfo.cardBottom.content);
                }
            }
        }
        // currentPoi contributes only its display name, under a key without the _confirm suffix.
        if (currentPoi != null && currentPoi.isValid()) {
            map.put("poi_display_name", currentPoi.base_info.displayname);
        }
        trackEvent("dropoff_confirm_button_ck", map);
    }

    public static void trackDropOffConfirmBack(AddressParam addressParam) {
        Map<String, Object> map = new HashMap<>();
        if (addressParam != null && addressParam.getUserInfoCallback != null) {
            map.put("phone", addressParam.getUserInfoCallback.getPhoneNum());
            map.put("passenger_id", addressParam.getUserInfoCallback.getPassengerId());
        }
        trackEvent("dropoff_confirm_back_ck", map);
    }

    public static void trackPassengerDropOffConfirm(AddressParam addressParam, boolean isSucc) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (addressParam != null && addressParam.getUserInfoCallback != null) {
            map.put("phone", addressParam.getUserInfoCallback.getPhoneNum());
            map.put("passenger_id", addressParam.getUserInfoCallback.getPassengerId());
        }
        // A single method covers both outcomes: success sends the _sw event, anything else the
        // _quit event.
        String event = isSucc ? "pas_dropoff_confirm_sw" : "pas_dropoff_confirm_quit";
        trackEvent(event, map);
    }

    public static void trackDestinationResult(AddressParam addressParam, boolean isSucc) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (addressParam != null && addressParam.getUserInfoCallback != null) {
            map.put("phone", addressParam.getUserInfoCallback.getPhoneNum());
            map.put("passenger_id", addressParam.getUserInfoCallback.getPassengerId());
        }
        // The query is attached only on the quit path, recording what was typed when no
        // destination was chosen.
        if (!isSucc) {
            map.put("query", addressParam.query);
        }
        String event = isSucc ? "pas_destination_sw" : "pas_destination_quit";
        trackEvent(event, map);
    }

    public static void trackDropOffUpSide(AddressParam addressParam, String desc) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (addressParam != null && addressParam.getUserInfoCallback != null) {
            map.put("phone", addressParam.getUserInfoCallback.getPhoneNum());
            map.put("passenger_id", addressParam.getUserInfoCallback.getPassengerId());
        }
        // desc is put as given, including null.
        map.put("dropoff_up_side_desc", desc);
        trackEvent("dropoff_up_side_sw", map);
    }

    public static void trackDropOffRegoFailed(AddressParam addressParam, LatLng latLng) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (addressParam.getUserInfoCallback != null) {
            map.put("phone", addressParam.getUserInfoCallback.getPhoneNum());
            map.put("passenger_id", addressParam.getUserInfoCallback.getPassengerId());
        }
        // Coordinates are added only when a location was supplied; otherwise only user fields are
        // sent.
        if (latLng != null) {
            map.put("rego_lat", latLng.latitude);
            map.put("rego_lng ", latLng.longitude);

        }
        trackEvent("drop_off_rego_failed", map);
    }

    public static void trackCityItemClick(AddressParam addressParam, RpcCity city, String query, String searchname) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("productid", addressParam.productid);
        if (addressParam.getUserInfoCallback != null) {
            String phone = addressParam.getUserInfoCallback.getPhoneNum();
            if (!TextUtils.isEmpty(phone)) {
                map.put("phone", phone);
            }
        }
        map.put("type_od", addressTypeName(addressParam.addressType));
        // type_page depends on query, but the event id depends on searchname, which is also sent
        // as query. For example, query "ab" with an empty searchname gives type_page "sug" and
        // event tone_p_x_adrs_cityreclst_ck.
        map.put("type_page", TextUtils.isEmpty(query) ? "rec" : "sug");
        if (city != null) {
            map.put("content", city.name);
            map.put("city_id", city.cityId);
        }
        if (TextUtils.isEmpty(searchname)) {
            trackEvent("tone_p_x_adrs_cityreclst_ck", map);
        } else {
            map.put("query", searchname);
            trackEvent("tone_p_x_adrs_citysuglst_ck", map);
        }
        // Like trackSugItemClick, a generic kf click event follows the specific one, with
        // addressType and page "sug".
        Map<String, Object> kfMap = new HashMap<>();
        kfMap.put("type", addressParam.addressType);
        kfMap.put("page", "sug");
        trackEvent("kf_sug_cityItem_ck", kfMap);

    }

    public static void trackCityQueryInput(AddressParam addressParam, String query, String inputquery) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type_od", addressTypeName(addressParam.addressType));
        // type_page follows the outer query, while inputquery is what was typed into the city
        // search.
        map.put("type_page", TextUtils.isEmpty(query) ? "rec" : "sug");
        map.put("query", inputquery);
        trackEvent("tone_p_x_adrs_cityqryinput_ck", map);
    }

    public static void trackCityShow() {
        // Sent without attributes, through the null-map overload.
        trackEvent("tone_p_x_adrs_city_sw");
    }

    public static void trackAddOneClick() {
        trackEvent("tone_p_x_adrs_addone_ck");
    }

    public static void trackHaveResultClick() {
        trackEvent("click_have_result");
    }

    public static void trackNoResultClick() {
        trackEvent("click_no_result");
    }


    public static void trackReportSugShow(int buttonType) {
        Map<String, Object> map = new HashMap<>();
        // buttonType is passed through unchanged. The show and click events share this payload
        // shape.
        map.put("button_type", buttonType);
        trackEvent("map_report_SUG_sw", map);
    }

    public static void trackReportSugClick(int buttonType) {
        Map<String, Object> map = new HashMap<>();
        map.put("button_type", buttonType);
        trackEvent("map_report_SUG_ck", map);
    }



    // 选择上报类型
    public static void trackReportType(int type) {
        // A capacity of 1 matches the single entry put.
        Map<String, Object> map = new HashMap<>(1);
        map.put("report_type", type);
        trackEvent("choose_report_type", map);
    }

    // 选择上报的POI
    public static void trackReportPoi(String poiId) {
        Map<String, Object> map = new HashMap<>();
        map.put("poi_id", poiId);
        trackEvent("choose_report_poi", map);
    }

    /**
     * 途经点相关埋点
     */
    public static void trackWaypointAddShow(String passengerId, String searchId, int locationType, int pageType) {
        // Uses the same entranceParams payload as the report-entrance show event; only the event
        // id differs.
        trackEvent("gp_waypoint_add_sw", entranceParams(passengerId, searchId, locationType, pageType));
    }

    public static void trackWaypointAddClick(String passengerId, String searchId, int locationType, int pageType) {
        trackEvent("gp_waypoint_add_ck", entranceParams(passengerId, searchId, locationType, pageType));
    }

    public static void trackWaypointDeleteClick() {
        // No attributes are attached to the delete or submit waypoint events.
        trackEvent("gp_waypoint_delete_ck");
    }

    public static void trackWaypointSubmitClick() {
        trackEvent("gp_waypoint_submit_ck");
    }

    /** The sug page shown (true, on resume) or left (false, on pause). */
    public static void trackPageState(AddressParam addressParam, boolean shown) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // state is 1 when shown and 0 when left. type and page match the other kf sug events so
        // they can be read together.
        map.put("type", addressParam.addressType);
        map.put("page", "sug");
        map.put("state", shown ? 1 : 0);
        trackEvent("kf_sug_pg_state", map);
    }

    /**
     * sug页展示
     */
    public static void trackSugPage(AddressParam addressParam) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Same type/page pair as trackPageState, but without a state field.
        map.put("type", addressParam.addressType);
        map.put("page", "sug");
        trackEvent("kf_sug_pg_sw", map);
    }

    private static void trackEvent(String eventId) {
        // A null map makes the event go out with no attributes.
        trackEvent(eventId, null);
    }

    private static void trackEvent(String eventId, Map<String, Object> map) {
        // Every event in this class passes through this call, so it is the single place that
        // reaches OmegaSDK.
        OmegaSDK.trackEvent(eventId, map);
    }

    public static void trackPoiReportEntranceShow(String passengerId, String searchId, int locationType, int pageType) {
        trackEvent("map_kf_poi_report_entrance_sw", entranceParams(passengerId, searchId, locationType, pageType));

    }

    private static Map<String, Object> entranceParams(String passengerId, String searchId, int locationType, int pageType) {
        // Null ids become "" so both keys are always present. The int fields are boxed as given.
        String passengerIdTemp = passengerId == null ? "" : passengerId;
        String searchIdTemp = searchId == null ? "" : searchId;
        final Map<String, Object> map = new HashMap<>();
        map.put("passenger_id", passengerIdTemp);
        map.put("search_id", searchIdTemp);
        map.put("location_type", locationType);
        map.put("page_type", pageType);
        return map;
    }

    public static void trackPoiReportEntranceClick(String passengerId, String searchId,  int locationType, int pageType) {
        // Builds the same four-key payload as entranceParams, inline.
        String passengerIdTemp = passengerId == null ? "" : passengerId;
        String searchIdTemp = searchId == null ? "" : searchId;
        final Map<String, Object> map = new HashMap<>();
        map.put("passenger_id", passengerIdTemp);
        map.put("search_id", searchIdTemp);
        map.put("location_type", locationType);
        map.put("page_type", pageType);
        trackEvent("map_kf_poi_report_entrance_ck",map);
    }

    /** The empty page's add-address bar shown; type is the bar's kind, poiSource the list it stands in. */
    public static void trackAddressShow(String entrance, String lastPage, int type, int poiSource) {
        // Empty-page bar shown: entrance and lastPage default to "" when null.
        trackEvent("map_poi_add_address_sw", addAddressParams(entrance, lastPage, type, poiSource));
    }

    public static void trackAddressClick(String entrance, String lastPage, int type, int poiSource) {
        trackEvent("map_poi_add_address_ck", addAddressParams(entrance, lastPage, type, poiSource));
    }

    public static void trackAddAddressShow(int type) {
        // With no entrance or last page known, both become "" and poiSource is 0. The event id is
        // the same as trackAddressShow.
        trackEvent("map_poi_add_address_sw", addAddressParams(null, null, type, 0));
    }

    private static Map<String, Object> addAddressParams(String entrance, String lastPage, int type, int poiSource) {
        Map<String, Object> map = new HashMap<>();
        // Null strings are stored as "" so every payload carries all four keys.
        map.put("entrance", entrance == null ? "" : entrance);
        map.put("last_page", lastPage == null ? "" : lastPage);
        map.put("type", type);
        map.put("poi_source", poiSource);
        return map;
    }

    private static String addressTypeName(int addressType) {
        // Maps 4 to company, 3 to home, 1 to origin and 2 to destination. Any other value,
        // including 0, falls back to "first_page", the label trackSwitchCityFirstPage sends
        // directly.
        if (addressType == 4){
            return "company";
        }else if (addressType == 3){
            return "home";
        }else if (addressType == 1){
            return "origin";
        }else if (addressType == 2){
            return "dest";
        }else {
            return "first_page";
        }
    }


}
