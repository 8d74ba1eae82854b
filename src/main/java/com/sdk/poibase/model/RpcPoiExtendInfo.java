package com.sdk.poibase.model;

import com.sdk.poibase.model.startpoint.StartBubbleInfo;

import com.sdk.poibase.model.poi.AddressAttribute;

import java.io.Serializable;
import java.util.ArrayList;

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
    /** The bubble over a drop-off point. */
    public StartBubbleInfo dropOffBubbleInfo;
    /** The bottom card of a drop-off point. */
    public com.sdk.poibase.model.startpoint.StartBottomCardInfo dropOffCardInfo;
    /** The bottom card of a pick-up point. */
    public com.sdk.poibase.model.startpoint.StartBottomCardInfo startBottonCardInfo;
    public String pointOpType;
    public String distance;
    public String poi_left_icon;
    /** The search map's marker icons' addresses, selected and not. */
    public String selectMarkerIcon;
    public String nonSelectMarkerIcon;
    /** The link the POI card opens, with its text. */
    public JumpInfo jumpInfo;
    /** 1 when choosing this POI opens the drop-off confirm page. */
    public int enableEnterConfirmDropOffPage;
    /** The tags shown beside the place's name. */
    public ArrayList<RpcPoiBaseInfoTag> tagList;
    /** Names of the transit lines that stop here, shown in place of the address. */
    public ArrayList<String> transitList;
    /** Spans of the display name to colour. */
    public ArrayList<AddressAttribute> displayname_attribute;
    /** Spans of the address to colour. */
    public ArrayList<AddressAttribute> address_attribute;
    /** The list icon's address, without its density suffix. */
    public String pre_logo_url;
    /** The business district shown before the address. */
    public String business_district;
    /** The business district's highlight: its text and colours; without it the district shows plain. */
    public RpcPoiBaseInfoTag business_district_attribute;
    /** The text of the drop-off entrance beside the name, when the POI opens the drop-off page. */
    public String drop_Off_right_side_desc;
    /** The recommendation tag shown beside the POI's name on the guide cards. */
    public RpcPoiBaseInfoTag recTag;
    /** The POI's raw tag, as the server gives it. */
    public String rawtag;

    /** A link the POI card opens. */
    public static class JumpInfo implements Serializable {
        public String content;
        public String url;
    }
}
