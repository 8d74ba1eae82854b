/*
 * Holds one entry of a route list: its POI and city, an address-type code, a passed flag, an edit
 * flag and a source tag string.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;

/**
 * 地址item封装
 */

public class WayPointDataPair implements Serializable {

    private static final long serialVersionUID = 44383079964702234L;

    public WayPointDataPair() {
    }

    /**
     * sourceSug and TYPE_END both hold "sug", and sourceRec and TYPE_VIA both hold "rec". Compare
     * source tags with equals, not by which constant they came from.
     */
    static public String sourceSug = "sug";
    static public String sourceRec = "rec";

    /** The source tags the waypoint page gives a place picked from its recommendations and from its search results. */
    public static final String TYPE_VIA = "rec";
    public static final String TYPE_END = "sug";

    /**
     * 0 起点属性(显示文字"出发")
     * 1 终点属性(显示文字"到达")
     * 2 途经点属性
     */
    public int addressType;
    public boolean isHasPass;

    public RpcPoi rpcPoi;

    /**
     * 是否可快速编辑
     */
    public boolean isEnableEdit = true;
    public String sourceType = "";
    public RpcCity rpcCity;

    /**
     * Leaves isEnableEdit true, sourceType empty and rpcCity null.
     */
    public WayPointDataPair(int addressType, boolean isHasPass, RpcPoi rpcPoi) {
        this.addressType = addressType;
        this.isHasPass = isHasPass;
        this.rpcPoi = rpcPoi;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("WayPointDataPair{");
        sb.append("addressType=").append(addressType);
        sb.append(", mRpcPoi=").append(rpcPoi == null ? "null" : rpcPoi);
        sb.append('}');
        return sb.toString();
    }

}
