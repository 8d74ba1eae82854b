/*
 * Converts between RpcPoi objects and stored PoiRecord rows, makes trimmed local copies of a poi,
 * and groups stored records into batch update parameters. The link between these paths is the poi
 * JSON: toRecordResult serializes the whole RpcPoi with Gson into the record, and parsePois and
 * toBatchParams deserialize that text back into RpcPoi. toRecordResult mutates the incoming poi
 * (recId and saveTime) before serializing, so the stored JSON carries those values. The record
 * state written by toRecordResult (1 or 0) is later compared against the status constants when
 * grouping for batch updates.
 */
package com.sdk.poibase.data;

import android.text.TextUtils;

import com.didi.sdk.util.collection.CollectionUtil;
import com.google.gson.Gson;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.RpcPoiExtendInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiConverter {

    public static final int MAX_LIMIT = 100;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_EXTRA = 2;

    /**
     * Used both as the status of the two batch groups and as the record state values matched in
     * toBatchParams.
     */
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;

    /**
     * Written into the record state by toRecordResult; a state of 1 equals STATUS_ONE, while 0
     * matches neither batch group.
     */
    public static final int FLAG_ENABLED = 1;
    public static final int FLAG_DISABLED = 0;

    public static final int DEFAULT_LIMIT = 15;
    /**
     * Source label given to both batch groups built in toBatchParams.
     */
    public static final String SOURCE_NAME = "anycar";
    public static final String DEFAULT_ICON_URL = "https://static.example/img/poi_left_icon.png";

    /**
     * 将 RpcPoi 转换为记录数据，poi 或 base_info 为空时返回 null
     *
     * @param rpcPoi    poi 数据
     * @param sid       来源
     * @param type      分类
     * @param scene     场景
     * @param canModify 是否可修改
     * @return 转换后的记录数据
     */
    public static PoiRecord toRecordResult(RpcPoi rpcPoi, String sid, int type, String scene, boolean canModify) {
        // Callers must handle a null result, because nothing is converted without base info.
        if (rpcPoi == null || rpcPoi.base_info == null) {
            return null;
        }
        PoiRecord result = new PoiRecord();
        //id
        result.setPoiId(rpcPoi.base_info.poi_id);
        //名字
        result.setName(rpcPoi.base_info.displayname);
        //地址
        result.setAddress(rpcPoi.base_info.address);
        //城市
        result.setCityId(rpcPoi.base_info.city_id);
        //城市名
        result.setTag(rpcPoi.base_info.city_name);
        result.setSource(sid);
        result.setCategory(type);
        result.setScene(scene);
        //语言
        result.setRegion(rpcPoi.lang);
        //是否可修改标识
        if (canModify) {
            result.setState(FLAG_ENABLED);
        } else {
            result.setState(FLAG_DISABLED);
        }

        // recId 为空时使用 poi_id，并回写到 poi
        String recId;
        // Falling back to poi_id and writing it back into the input poi means the JSON serialized
        // below also carries the recId. For example, an empty recId with poi_id "p1" gives "p1" in
        // both the record and the poi.
        if (!TextUtils.isEmpty(rpcPoi.base_info.recId)) {
            recId = rpcPoi.base_info.recId;
        } else {
            recId = rpcPoi.base_info.poi_id;
            rpcPoi.base_info.recId = rpcPoi.base_info.poi_id;
        }
        result.setRecId(recId);

        //保存时间，单位秒
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        result.setTime(nowTime);
        rpcPoi.saveTime = nowTime;

        //poi json
        Gson gson = new Gson();
        // Serialization must stay after the recId and saveTime writes, or the stored JSON would
        // miss them.
        String json = gson.toJson(rpcPoi);
        result.setPoiJson(json);

        return result;
    }

    /**
     * 拷贝 poi 的部分字段
     *
     * @param sourcePoi 源 poi
     */
    public static RpcPoi copyPoi(RpcPoi sourcePoi, String tag) {
        // Starts from fresh base and extend objects and copies only selected fields into them;
        // sourcePoi is dereferenced without a null check.
        RpcPoi copyPoi = new RpcPoi();
        copyPoi.base_info = new RpcPoiBaseInfo();
        copyPoi.extend_info = new RpcPoiExtendInfo();

        if (sourcePoi.extend_info != null) {
            // transitList is a shared reference, not a copy; jumpInfo is copied, so clearing content
            // below leaves the source poi's jumpInfo untouched.
            copyPoi.extend_info.jumpInfo = sourcePoi.extend_info.jumpInfo == null ? null
                    : new Gson().fromJson(new Gson().toJson(sourcePoi.extend_info.jumpInfo), sourcePoi.extend_info.jumpInfo.getClass());
            copyPoi.extend_info.enableEnterConfirmDropOffPage = sourcePoi.extend_info.enableEnterConfirmDropOffPage;
            copyPoi.extend_info.transitList = sourcePoi.extend_info.transitList;

            if (copyPoi.extend_info.jumpInfo != null) {
                copyPoi.extend_info.jumpInfo.content = "";
            }

            // These overrides run only when the source has extend info; otherwise the copy keeps
            // its newly constructed extend object and sub_poi_list is not touched here.
            copyPoi.extend_info.pointOpType = "1";
            copyPoi.extend_info.displayname_attribute = null;
            copyPoi.extend_info.distance = "";
            copyPoi.sub_poi_list = null;
            copyPoi.extend_info.enableEnterConfirmDropOffPage = sourcePoi.extend_info.enableEnterConfirmDropOffPage;

            //通用icon
            copyPoi.extend_info.poi_left_icon = DEFAULT_ICON_URL;
        }

        if (sourcePoi.base_info != null) {
            copyPoi.base_info.canonicalCountryCode = sourcePoi.base_info.canonicalCountryCode;
            copyPoi.base_info.coordinate_type = sourcePoi.base_info.coordinate_type;
            copyPoi.base_info.city_id = sourcePoi.base_info.city_id;
            copyPoi.base_info.countryCode = sourcePoi.base_info.countryCode;
            copyPoi.base_info.lng = sourcePoi.base_info.lng;
            copyPoi.base_info.city_name = sourcePoi.base_info.city_name;
            copyPoi.base_info.displayname = sourcePoi.base_info.displayname;
            copyPoi.base_info.categoryCode = sourcePoi.base_info.categoryCode;
            copyPoi.base_info.addressAll = sourcePoi.base_info.addressAll;
            copyPoi.base_info.countryId = sourcePoi.base_info.countryId;
            copyPoi.base_info.poi_id = sourcePoi.base_info.poi_id;
            copyPoi.base_info.lat = sourcePoi.base_info.lat;
            copyPoi.base_info.srctag = sourcePoi.base_info.srctag;
            copyPoi.base_info.type = sourcePoi.base_info.type;
            copyPoi.base_info.specialPoiTag = sourcePoi.base_info.specialPoiTag;

            // srctag 加 “_local” 后缀
            if (!TextUtils.isEmpty(copyPoi.base_info.srctag) && !copyPoi.base_info.srctag.endsWith("_local")) {
                copyPoi.base_info.srctag = copyPoi.base_info.srctag + "_local";
            }
            copyPoi.base_info.address = sourcePoi.base_info.address;
        }
        // Language is copied whether or not base or extend info exist.
        copyPoi.lang = sourcePoi.lang;
        return copyPoi;
    }

    /**
     * 从记录集合中解析出 rpc poi 数据
     *
     * @param datas 数据
     * @return 最终需要的数据
     */
    public static ArrayList<RpcPoi> parsePois(List<PoiRecord> datas) {
        ArrayList<RpcPoi> result = new ArrayList<>();
        // An empty input yields an empty, non-null list.
        if (CollectionUtil.isEmpty(datas)) {
            return result;
        }
        // One try wraps the whole loop, so an exception on any record stops parsing there, keeping
        // the pois already added and dropping the rest.
        try {
            Gson gson = new Gson();
            for (int i = 0; i < datas.size(); i++) {
                // Gson returns null for null JSON text, in which case a null entry is added to the
                // result.
                RpcPoi foot = gson.fromJson(datas.get(i).getPoiJson(), RpcPoi.class);
                result.add(foot);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将记录数据转换为批量更新参数
     *
     * @param result 记录数据
     * @return 批量更新参数
     */
    public static List<BatchUpdateParam.PoiGroup> toBatchParams(List<PoiRecord> result) {
        List<BatchUpdateParam.PoiGroup> params = new ArrayList<>();
        if (CollectionUtil.isEmpty(result)) {
            return params;
        }

        // Both groups are added up front in status order 1 then 2, so a non-empty input always
        // returns two groups even when none of the records match.
        BatchUpdateParam.PoiGroup unUseBean = new BatchUpdateParam.PoiGroup(SOURCE_NAME, STATUS_ONE);
        BatchUpdateParam.PoiGroup usedBean = new BatchUpdateParam.PoiGroup(SOURCE_NAME, STATUS_TWO);

        params.add(unUseBean);
        params.add(usedBean);

        // An exception stops the loop but still returns both groups with whatever pois were added
        // before it.
        try {
            // 只处理 car_hailing 的记录，按状态分别加入对应参数
            Gson gson = new Gson();
            for (PoiRecord footNode : result) {
                RpcPoi poi = gson.fromJson(footNode.getPoiJson(), RpcPoi.class);
                // The record count is copied into the poi status before the scene filter, so it is
                // set on every parsed poi.
                poi.status = footNode.getCount();
                // Only records whose scene is "car_hailing" are grouped; a record saved by
                // toRecordResult with canModify true has state 1 and lands in the first group.
                if ("car_hailing".equals(footNode.getScene())) {
                    if (STATUS_ONE == footNode.getState()) {
                        unUseBean.addPoi(poi);
                    } else if (STATUS_TWO == footNode.getState()) {
                        usedBean.addPoi(poi);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

}
