/*
 * Models the reply to the finish-order request. data carries a pre-finish flag, optional
 * record-delay details and an optional bargain prompt, each filled by Gson from its SerializedName
 * key; a nested object stays null when its key is absent. The bargain prompt offers two choices,
 * leftData and rightData, which share the CommonData shape, so code that reads them must handle
 * either one being null.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NOrderFinishResponse extends BaseNetResponse implements Serializable {
    public static int ORDER_FINISH_STATE_ONE = 1;
    public static int ORDER_FINISH_STATE_MINUS_ONE = -1;
    public static int ORDER_FINISH_STATE_TWO = 2;
    /** A finish that answers no offer: it sends no select_type (an offer without one reads 0 too). */
    public static final int SELECT_TYPE_NONE = 0;
    @SerializedName("data")
    public NOrderFinishData data;

    public static class NOrderFinishData implements Serializable {
        @SerializedName("is_pre_finish")
        public int isOrderPreFinished;

        @SerializedName("record_delay_info")
        public RecordDelayInfo recordDelayInfo;

        @SerializedName("bargain_intercept_info")
        public BargainInterceptInfo bargainInterceptInfo;

        /**
         * True only when is_pre_finish is exactly 1; a missing key leaves the field at 0 and
         * yields false.
         */
        public boolean isPreFinished() {
            return isOrderPreFinished == 1;
        }

        public static class RecordDelayInfo implements Serializable {

            @SerializedName("oid")
            public String oid;//当前价格拓展ID

            @SerializedName("prolonged_duration")
            public int prolongedDuration;//延长时间
        }

        public static class BargainInterceptInfo implements Serializable {

            /**
             * One button choice in the bargain prompt: the price and texts to show, the token and
             * label of its button, a next-step code, and the select type that choice answers with.
             */
            public static class CommonData implements Serializable {

                @SerializedName("price")
                public String price;

                @SerializedName("tips")
                public String tips;

                @SerializedName("content")
                public String content;

                @SerializedName("next_step")
                public int nextStep;

                @SerializedName("button_token")
                public String buttonToken;

                @SerializedName("button_text")
                public String buttonText;

                @SerializedName("select_type")
                public int selectType;
            }

            @SerializedName("play_txt")
            public String playTxt;

            @SerializedName("title")
            public String title;

            @SerializedName("strategy_type")
            public String strategyType;

            @SerializedName("left_data")
            public CommonData leftData;

            @SerializedName("right_data")
            public CommonData rightData;
        }

    }

}
