package com.sdk.address.address.model;

import com.didi.common.map.model.LatLng;

/**
 * 对{@link LatLng}和{@code address}的包装类
 */
public class AddressHolder {
    /** 地址经纬度 */
    public LatLng latLng;
    /** 地址详情 */
    public String address;
    /** 坐标系 (wgs84, gcj02) */
    public String coordinateType;
}
