package com.sdk.poibase.model;

import com.sdk.poibase.model.startpoint.StartBubbleInfo;

import java.io.Serializable;

/**
 * Display extras of a POI: the texts and cards shown around a start point, the list icon and distance.
 */
public class RpcPoiExtendInfo implements Serializable {
    public String bubble_desc;
    public String start_bottom_side_desc;
    public String start_right_side_desc;
    public String start_parking_property;
    public ContentAndColor startConfirmButtonInfo;
    public ContentAndColor startTagRecommendInfo;
    public StartBubbleInfo startBubbleInfo;
    public String pointOpType;
    public String distance;
    public String poi_left_icon;
}
