/*
 * Gson model of one stopover on an order's route, holding its name, address, coordinates, POI and
 * stop ids, and a status code. NOrderInfo.getStopoverPois turns each non-null point into a map
 * Poi.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StopoverPoint implements Serializable {
    /**
     * 经停点状态
     */
    public static final int STATUS_1 = 1;
    /**
     * The status constants are plain ints compared against status; the code here gives no meaning
     * to 0 or 2.
     */
    public static final int STATUS_0 = 0;
    public static final int STATUS_2 = 2;
    /**
     * 经停点名称
     */
    @SerializedName("name")
    public String name;
    /**
     * 经停点地址
     */
    @SerializedName("address")
    public String address;
    /**
     * 纬度
     */
    @SerializedName("lat")
    public double lat;
    /**
     * 经度
     */
    @SerializedName("lng")
    public double lng;
    /**
     * poi_id
     */
    @SerializedName("poi_id")
    public String poiId;
    /**
     * stop_id
     */
    @SerializedName("stop_id")
    public int stopId;
    /**
     * 状态
     */
    @SerializedName("status")
    public int status;

    @Override
    public String toString() {
        // Debug text listing all seven instance fields; the static status constants are left out.
        return "StopoverPoint{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", poiId='" + poiId + '\'' +
                ", stopId=" + stopId +
                ", status=" + status +
                '}';
    }
}
