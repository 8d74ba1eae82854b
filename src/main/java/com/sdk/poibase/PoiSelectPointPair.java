/*
 * Holds one picked point: its POI, its city, an address-type code and a source code. A pair counts
 * as valid only when its POI has valid base info, and clone gives a shallow copy.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;

/**
 * 各产品选择起点、终点的数据容器
 */
public class PoiSelectPointPair implements Serializable, Cloneable {
    /**
     * Changing it breaks reading previously serialized pairs.
     */
    private static final long serialVersionUID = -8924097149589702118L;

    /**
     * 0 起点属性(显示文字"出发")
     * 1 终点属性(显示文字"到达")
     * 2 途经点属性
     */
    public int addressType;

    public RpcPoi rpcPoi; // rpcPoi接口，包含baseinfo和extendinfo

    public int sourceType;        // rpc poi的来源类型
                                // 0 来自页面 gps/wifi 定位(默认)
                                // 1 小马存点
                                // 2 微信
                                // 3 历史点

    public RpcCity rpcCity; // 起点和终点的城市信息

    public PoiSelectPointPair() {
    }

    public PoiSelectPointPair(RpcPoi rpcPoi) {
        this.rpcPoi = rpcPoi;
    }

    public boolean isValid() {
        return (rpcPoi != null && rpcPoi.isBaseInfoValid());
    }

    /** The pair holds the placeholder POI a failed reverse geocoding leaves (poi id "rgeo_default"). */
    public boolean isDefault() {
        // Null-safe: a missing POI or base info gives false instead of throwing.
        return rpcPoi != null && rpcPoi.base_info != null && "rgeo_default".equals(rpcPoi.base_info.poi_id);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copyPair();
    }

    /**
     * The copy shares rpcPoi and rpcCity with the original, so editing the POI through one affects
     * the other. The catch is not reached because the class implements Cloneable.
     */
    public PoiSelectPointPair copyPair() {
        PoiSelectPointPair pair = null;
        try {
            pair = (PoiSelectPointPair) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return pair;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PoiSelectPointPair{");
        sb.append("addressType=").append(addressType);
        sb.append(", rpcPoi=").append(rpcPoi);
        sb.append(", sourceType=").append(sourceType);
        sb.append(", rpcCity=").append(rpcCity);
        sb.append('}');
        return sb.toString();
    }
}
