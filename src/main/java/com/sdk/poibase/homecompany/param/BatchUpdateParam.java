/*
 * Holds the arguments of a batch update for the home POI, the company POI and grouped POIs, and
 * turns them into request data. toMap starts from the common parameters built by CommonParam and
 * adds the switch, time, scene and search values. toBodyMap encodes the home POI, the company POI
 * and the POI groups as JSON text strings. Encoding is lenient: a missing POI becomes an empty
 * string and a group list that cannot be encoded becomes an empty JSON array, so JSON errors never
 * escape these methods.
 */
package com.sdk.poibase.homecompany.param;

import android.content.Context;

import com.didi.sdk.util.collection.CollectionUtil;
import com.sdk.poibase.CommonParam;
import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BatchUpdateParam
 * <p>
 * 批量更新请求参数
 * 用于批量更新家、公司等POI
 */

public class BatchUpdateParam extends CommonParam implements Serializable {

    // ================================================== POI类型常量 ==================================================

    /** 搜索历史 */
    public static final String SEARCH_HISTORY = "search_history";
    /** 家与公司 */
    public static final String HOME_COMPANY = "home_company";

    // ================================================== 请求参数 ==================================================

    /** 地址类型 */
    public int addressType = 0;

    /** 家与公司的开关状态 */
    public int switchStatus;

    /** 更新时间 */
    public int updateTime;

    /** 请求场景 */
    public String requestScene;

    /** 家的信息 */
    public RpcPoi homeInfo;

    /** 公司的信息 */
    public RpcPoi companyInfo;

    /** POI分组列表 */
    public List<PoiGroup> poi_info = new ArrayList<>();

    /** 搜索开关 */
    public int searchSwitch;

    // ================================================== 公共方法 ==================================================


    /**
     * 转换为Map用于请求
     *
     * @return 请求参数Map
     */
    public Map<String, Object> toMap(Context context) {
        Map<String, Object> map = buildCommonParams(context);
        // These keys are written after the common fields, so they replace any common entry with
        // the same name.
        map.put("home_company_switch", switchStatus);
        map.put("update_time", updateTime);
        map.put("request_scene", requestScene);
        map.put("search_switch", searchSwitch);
        return map;
    }

    public HashMap<String, Object> toBodyMap() {
        HashMap<String, Object> map = new HashMap<>();
        // Each value is a JSON text, not a nested object; for example, a null homeInfo puts ""
        // under home_info and an empty poi_info puts "[]" under poi_info.
        map.put("home_info", poiToJson(homeInfo));
        map.put("company_info", poiToJson(companyInfo));
        map.put("poi_info", poiGroupsToJson(poi_info));
        return map;
    }

    /**
     * Encodes the base_info fields plus curTimeMills and status as one JSON object string; a null
     * poi, a null base_info or a JSONException all give "".
     */
    private String poiToJson(RpcPoi poi) {
        JSONObject jsonObject = new JSONObject();
        if (poi != null && poi.base_info != null) {
            try {
                jsonObject.put("poi_id", poi.base_info.poi_id);
                jsonObject.put("displayname", poi.base_info.displayname);
                jsonObject.put("address", poi.base_info.address);
                jsonObject.put("lat", poi.base_info.lat);
                jsonObject.put("lng", poi.base_info.lng);
                // The millisecond timestamp is sent as the full long value.
                jsonObject.put("update_time", poi.curTimeMills);
                jsonObject.put("status", poi.status);
                // city_id is sent under the key urbo and srctag under src_tag, the same keys the
                // group encoding uses.
                jsonObject.put("urbo", poi.base_info.city_id);
                jsonObject.put("src_tag", poi.base_info.srctag);
                return jsonObject.toString();
            } catch (JSONException e) {
                return "";
            }
        }
        return "";
    }

    private String poiGroupsToJson(List<PoiGroup> list) {
        JSONArray jsonArray = new JSONArray();
        // When CollectionUtil reports the list as empty, the result is "[]" and no group is built.
        if (CollectionUtil.isEmpty(list)) return "[]";
        // One try block covers every group, so any exception while encoding, such as a null group
        // or a null pois list, discards all groups and the method returns "[]".
        try {
            for (PoiGroup group : list) {
                JSONObject item = new JSONObject();
                item.put("caller", group.caller);
                item.put("poi_type", group.poiType);
                JSONArray pois = new JSONArray();
                for (RpcPoi poi : group.pois) {
                    // Null POIs and POIs without base_info are skipped, so a group can still be
                    // sent with an empty pois array.
                    if (poi != null && poi.base_info != null) {
                        JSONObject poiJson = new JSONObject();
                        poiJson.put("poi_id", poi.base_info.poi_id);
                        poiJson.put("displayname", poi.base_info.displayname);
                        poiJson.put("address", poi.base_info.address);
                        poiJson.put("lat", poi.base_info.lat);
                        poiJson.put("lng", poi.base_info.lng);
                        // Group POIs report saveTime as update_time, while the home and company
                        // POIs use curTimeMills.
                        poiJson.put("update_time", poi.saveTime);
                        poiJson.put("status", poi.status);
                        poiJson.put("urbo", poi.base_info.city_id);
                        poiJson.put("src_tag", poi.base_info.srctag);
                        pois.put(poiJson);
                    }
                }
                item.put("pois", pois);
                jsonArray.put(item);
            }
            return jsonArray.toString();
        } catch (Exception e) {
            return "[]";
        }
    }

    /**
     * Prints the inherited CommonParam fields first and then this class's request fields;
     * homeInfo, companyInfo and poi_info appear through their own toString output.
     */
    @Override
    public String toString() {
        return "BatchUpdateParam{" +
                "productId=" + productid +
                ", accKey='" + accKey + '\'' +
                ", mapType='" + mapType + '\'' +
                ", coordinateType='" + coordinateType + '\'' +
                ", requesterType='" + requesterType + '\'' +
                ", searchTargetAddress=" + searchTargetAddress +
                ", currentAddress=" + currentAddress +
                ", phoneNum='" + phoneNum + '\'' +
                ", token='" + token + '\'' +
                ", callerId='" + callerId + '\'' +
                ", passengerType='" + passengerType + '\'' +
                ", extendParam='" + extendParam + '\'' +
                ", isGlobalRequest=" + isGlobalRequest +
                ", lang='" + lang + '\'' +
                ", userId='" + userId + '\'' +
                ", accessKeyId='" + accessKeyId + '\'' +
                ", switchStatus=" + switchStatus +
                ", updateTime=" + updateTime +
                ", requestScene='" + requestScene + '\'' +
                ", homeInfo=" + homeInfo +
                ", companyInfo=" + companyInfo +
                ", searchSwitch=" + searchSwitch +
                ", poi_info=" + poi_info +
                '}';
    }


    // ================================================== 内部类 ==================================================

    /**
     * 按调用方分组的POI列表
     */
    public static class PoiGroup {
        /** Caller标识 */
        public String caller;

        /** POI类型 */
        public int poiType;

        /** POI列表 */
        public List<RpcPoi> pois = new ArrayList<>();

        /**
         * Leaves caller null and poiType 0, with the empty pois list from the field initializer.
         */
        public PoiGroup() {
        }

        /**
         * 构造函数
         *
         * @param caller Caller标识
         * @param poiType POI类型
         */
        public PoiGroup(String caller, int poiType) {
            this.caller = caller;
            this.poiType = poiType;
        }

        /**
         * 添加POI到列表
         *
         * @param poi POI对象
         */
        public void addPoi(RpcPoi poi) {
            // pois is public and may have been set to null, so it is recreated before adding; null
            // POIs are accepted here and are dropped only when the groups are encoded.
            if (pois == null) {
                pois = new ArrayList<>();
            }
            pois.add(poi);
        }
    }
}
