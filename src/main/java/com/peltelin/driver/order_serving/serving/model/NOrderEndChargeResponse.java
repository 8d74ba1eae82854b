/*
 * Models the reply to the end-of-charge request. BaseNetResponse carries the status, and data
 * holds a ChargeData with the total fee, its texts, the itemized bill lines as OrderFeeInfo
 * entries and tag information, all mapped by Gson.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NOrderEndChargeResponse extends BaseNetResponse implements Serializable {

    @SerializedName("data")
    public ChargeData mData;

    public static class ChargeData implements Serializable {
        /**
         * The Java name differs from the JSON key total_fee_text, and Gson matches on the key.
         */
        @SerializedName("total_fee_text")
        public String fee_title;

        /**
         * Kept as a String, so the amount is passed through as sent and is not parsed into a
         * number.
         */
        @SerializedName("total_fee")
        public String total_fee;

        @SerializedName("fee_txt")
        public String fee_txt;

        @SerializedName("bill_txt")
        public String bill_txt;

        @SerializedName("bill_info")
        public List<OrderFeeInfo> bill_info;

        @SerializedName("tag_info")
        public TagInfo tag_info;

        @SerializedName("small_tag_info")
        public ArrayList<SmallTagInfo> tagEntities;

        @SerializedName("sub_tips")
        public String sub_tips;

        @SerializedName("customer_link")
        public String customerLink;

    }

    public static class OrderFeeInfo implements Serializable {
        @SerializedName("fee_key")
        public String fee_key;

        @SerializedName("fee_label")
        public String fee_label;

        @SerializedName("fee_value")
        public String fee_value;

        @SerializedName("fee_type")
        public int fee_type;
    }
}
