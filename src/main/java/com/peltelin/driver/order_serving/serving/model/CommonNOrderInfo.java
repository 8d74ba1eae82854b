/*
 * Holds one order as the server sends it, read by Gson into public fields whose JSON keys are set
 * by each SerializedName, so a Java field can be renamed but changing a key string breaks the
 * mapping. Numeric fields absent from the JSON keep their Java defaults, which is 0 for the ints,
 * longs and doubles here; mSid starts at 0 explicitly. The class is Serializable, so any nested
 * value it holds, such as the late-control, record, tag or stopover objects, is serialized with it
 * and must itself be serializable when set.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.business.api.IMServiceProvider;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommonNOrderInfo implements Serializable {

    @SerializedName("order_id")
    public String mOrderId;

    @SerializedName("order_status")
    public int mStatus;

    @SerializedName("from_addr")
    public String mFromAddr;

    @SerializedName("from_lat")
    public double mFromLat;

    @SerializedName("from_lng")
    public double mFromLng;

    @SerializedName("from_poi_id")
    public String mFromPoiId;

    @SerializedName("area")
    public String area;

    @SerializedName("to_addr")
    public String mToAddr;

    @SerializedName("to_lat")
    public double mToLat;

    @SerializedName("to_lng")
    public double mToLng;

    @SerializedName("to_poi_id")
    public String mToPoiId;

    /**
     * 订单来源类型
     */
    @SerializedName("business_id")
    public int business_id;

    @SerializedName("phone")
    public String mPhone;

    @SerializedName("im_product_id")
    public int mImProductId;

    @SerializedName("passenger_id")
    public long passenger_id;

    @SerializedName("im_key")
    public String imSecretKey;

    @SerializedName("im_passenger_id")
    public long im_passenger_id;

    @SerializedName("passenger_nickname")
    public String mNickName;

    @SerializedName("passenger_headpic")
    public String mPsgHeadUrl;
    
    @SerializedName("drvBindData")
    public String mDrvBindData;

    @SerializedName("sid")
    public int mSid = 0;

    @SerializedName("strive_car_level")
    public String strive_car_level;

    /**
     * Only the exact value 1 counts as displayable; 0, a missing key or any other number gives
     * false. The flag it reads is declared just below.
     */
    public boolean isPsgLocInfoDisplayable() {
        return psgLocInfoCanDisplay == 1;
    }

    @SerializedName("psg_loc_info_can_display")
    public int psgLocInfoCanDisplay;

    @SerializedName("serial_oid")
    public String serialOid;

    @SerializedName("order_departure_time")
    public String orderDepartureTime;

    @SerializedName("price_type")
    public int priceType;

    @SerializedName("price_type_text")
    public String priceTypeText;

    @SerializedName("late_control_info")
    public OrderLateControl lateControl;

    @SerializedName("is_pay")
    public int is_pay;

    @SerializedName("type")
    public int mOrderType;

    @SerializedName("im_driver_head_url")
    public String imDriverAvatarUrl;

    @SerializedName("sound_record_info")
    public RecordInfo mRecordInfo;

    @SerializedName("im_control")
    public IMServiceProvider.ContactBtnControlInfo imControlInfo;

    /**
     * Gson leaves this null, not empty, when the key is absent, so callers must null-check before
     * iterating; the same holds for tagInfoList.
     */
    @SerializedName("stopover_points")
    public List<StopoverPoint> stopoverPoints;

    @SerializedName("tag_info")
    public TagInfo tagInfo;

    @SerializedName("tag_info_list")
    public List<TagInfo> tagInfoList;

    @SerializedName("passenger_count_desc")
    public String passengerCountDesc;

    @SerializedName("order_category_icon")
    public String orderCategoryIcon;
}
