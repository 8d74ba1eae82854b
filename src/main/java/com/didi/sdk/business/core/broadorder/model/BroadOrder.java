package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.broadorder.api.BroadOrderTypes;
import com.didi.sdk.business.core.broadorder.api.model.OrderInfo;
import com.didi.sdk.tools.widgets.tag.TagEntity;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A broadcast order as the push delivers it: what the order card shows and says, and how the app
 * handles it (pull, top speed, skip the card). The order id is also read as oid / orderId.
 */
public class BroadOrder implements OrderInfo, BroadOrderApi.Order, BroadOrderTypes.BroadOrderInfo, Serializable {

    /** Order type of a top-speed (straight to serving) order. */
    public static final int ORDER_TYPE_TOP_SPEED = 4;

    @SerializedName("oid")
    public String mOid;
    @SerializedName("order_key")
    public String mOrderKey;
    @SerializedName("push_token")
    public String mPushToken;
    @SerializedName("order_type")
    public int mOrderType;
    @SerializedName("status")
    public int status;
    @SerializedName("product_category")
    public int productCategory;
    @SerializedName("trans_params")
    public Map<String, Object> transParams;
    /** 1: the order's details are pulled (strive request) before it is shown. */
    @SerializedName("pull_type")
    public int mPullType;
    @SerializedName("is_serial")
    public int mIsSerial;
    @SerializedName("is_zhipai")
    public int mIsZhipaiOrder;
    /** 1: played even where orders are otherwise held back. */
    @SerializedName("force_play")
    public int mForcePlay;
    /** 1: no card is shown for the order. */
    @SerializedName("skip_show")
    public int mSkipShow;
    /** 1: the strive waits longer for its answer. */
    @SerializedName("long_wait")
    public int mLongWait;
    /** 1: the card shows the placeholder background. */
    @SerializedName("show_placeholder")
    public int mShowPlaceholder;
    @SerializedName("play_txt")
    public String mPlayTxt;
    @SerializedName("confirm_play_txt")
    public String mConfirmPlayTxt;
    @SerializedName("extra_info")
    public String mExtraInfo;
    /** How long the driver has to answer, in seconds. */
    @SerializedName("t_wait")
    public int mTWait;
    @SerializedName("t_wait_desc")
    public String mTWaitDesc;
    @SerializedName("price_type")
    public int mPriceType;
    @SerializedName("price_info")
    public List<PriceInfo> mPriceInfo;
    @SerializedName("additional_info")
    public AdditionalInfo mAdditionalInfo;
    @SerializedName("tag_info")
    public TagInfo tagInfo;
    @SerializedName("tag_list")
    public List<TagEntity> tagEntities;
    @SerializedName("right_info")
    public List<TagEntity> rightInfo;
    @SerializedName("order_category_icon")
    public String orderCategoryIcon;
    @SerializedName("serial_order_category_icon")
    public String serialOrderCategoryIcon;
    @SerializedName("order_animation_url")
    public String orderAnimationUrl;

    /** When the app received the order (ms); set on parsing. */
    @SerializedName("from_name")
    public String mFromName;
    @SerializedName("to_name")
    public String mToName;
    @SerializedName("way_points")
    public List<String> mWayPoints;
    @SerializedName("key_info")
    public List<String> mKeyInfo;
    @SerializedName("broadcast_type")
    public int mBroadcastType;
    @SerializedName("history_num")
    public int mHistoryNum;

    public long receiveTime;
    public boolean isAutoBroadOrder;
    public boolean isRecoveryFromCache;

    /** The order of a push body; null when there is none or it is not an order. */
    public static BroadOrder parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        BroadOrder order;
        try {
            order = new Gson().fromJson(json.toString(), BroadOrder.class);
        } catch (Exception e) {
            return null;
        }
        if (order != null) {
            order.receiveTime = System.currentTimeMillis();
        }
        return order;
    }

    public String getOid() {
        return mOid;
    }

    @Override
    public String getOrderId() {
        return mOid;
    }

    @Override
    public int getBroadcastType() {
        return mBroadcastType;
    }

    @Override
    public int getHistoryNum() {
        return mHistoryNum;
    }

    public String getOrderKey() {
        return mOrderKey;
    }

    public String getPushToken() {
        return mPushToken;
    }

    @Override
    public int getOrderType() {
        return mOrderType;
    }

    @Override
    public boolean isForcePlay() {
        return mForcePlay == 1;
    }

    @Override
    public boolean isSerialOrder() {
        return mIsSerial == 1;
    }

    @Override
    public boolean isFastOrder() {
        return isTopSpeed();
    }

    public boolean isTopSpeed() {
        return mOrderType == ORDER_TYPE_TOP_SPEED;
    }

    public boolean isPullable() {
        return mPullType == 1;
    }

    public boolean isSkipShow() {
        return mSkipShow == 1;
    }

    public boolean isLongWait() {
        return mLongWait == 1;
    }

    public boolean needsPlaceholder() {
        return mShowPlaceholder == 1;
    }

    /** Past its answer time, counted from when it was received; an order without one never expires. */
    public boolean isExpired() {
        return receiveTime > 0 && mTWait > 0
                && System.currentTimeMillis() > receiveTime + mTWait * 1000L;
    }

    @Override
    public String toString() {
        return "BroadOrder{oid=" + mOid + ", orderType=" + mOrderType + ", pullType=" + mPullType
                + ", serial=" + mIsSerial + ", zhipai=" + mIsZhipaiOrder + ", tWait=" + mTWait + "}";
    }

    /** One price line of the card: up to three texts side by side. */
    public static class PriceInfo implements Serializable {
        @SerializedName("price1")
        public String price1;
        @SerializedName("price2")
        public String price2;
        @SerializedName("price3")
        public String price3;
    }

    /** The line of extra information on the card. */
    public static class AdditionalInfo implements Serializable {
        @SerializedName("content")
        private String content;
        @SerializedName("bg_color")
        private String bgColor;
        @SerializedName("text_color")
        private String textColor;
        @SerializedName("highlight_color")
        private String highlightColor;
        @SerializedName("icon_url")
        private String iconUrl;

        public String getContent() {
            return content;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getHighlightColor() {
            return highlightColor;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }

    /** The big tag over the card. */
    public static class TagInfo implements Serializable {
        @SerializedName("tag_icon_url")
        public String tagIconUrl;
    }
}
