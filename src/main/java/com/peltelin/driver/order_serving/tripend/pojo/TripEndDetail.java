/*
 * Extends the IM order record with the fields of a completed-trip page: fee text, tags, cards,
 * countdown, popup, control detail, evaluation card and a list of further orders. All fields are
 * filled by Gson from the payload. getAllOrders flattens this order and orderList into one list of
 * IM orders. hasOrderId and isFeeDetailShown are small checks over parsed fields.
 */
package com.peltelin.driver.order_serving.tripend.pojo;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.util.collection.CollectionUtil;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.order_serving.serving.component.scenecard.model.RightCard;
import com.didi.sdk.tools.widgets.tag.TagEntity;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits every OrderImInfo field and getter, so a trip-end payload can be used directly as the
 * IM order of its own trip.
 */
public class TripEndDetail extends OrderImInfo {
    @SerializedName("total_fee")
    public String totalFee;

    /**
     * Inner class; hookInfo is parsed straight into a DialogInfo, unlike BanInfo, which builds its
     * dialog from confirm texts.
     */
    public class PopInfo {
        @SerializedName("type")
        public int type;
        @SerializedName("hook_info")
        public DialogServiceProvider.DialogInfo hookInfo;
    }

    @SerializedName("right_card")
    public RightCard rightCard;

    @SerializedName("top_tag_list")
    public ArrayList<TopTag> topTags;

    @SerializedName("control_title")
    public String controlTitle;

    @SerializedName("dest_remind")
    public String destRemind; // 到达目的地提醒

    @SerializedName("customer_link")
    public String customerLink; // 客服链接

    @SerializedName("pay_status_title")
    public String payStatusTitle; // 支付状态

    @SerializedName("pay_status_message")
    public String payStatusMessage; // 支付状态提示

    @SerializedName("countdown_title")
    public String countdownTitle;

    /**
     * Stays 0 when countdown_seconds is missing, which is indistinguishable from an explicit 0.
     */
    @SerializedName("countdown_seconds")
    public int countdownSeconds;

    @SerializedName("play_txt")
    public String playTxt;

    @SerializedName("sub_icon")
    public String subIcon;

    @SerializedName("sub_text")
    public String subText;

    @SerializedName("pop_info")
    public PopInfo popInfo;

    @SerializedName("soter_detail")
    public SoterDetail soterDetail;

    @SerializedName("special_price_tag")
    public SpecialPriceTag feeTips;

    @SerializedName("common_cards")
    public List<CommonCard> commonCards;

    /**
     * Parsed as TripEndCancelControlDetail, so the link's title_color and hook_info are available
     * here.
     */
    @SerializedName("service_control_detail")
    public TripEndCancelControlDetail controlDetail; //服务分管控信息

    /**
     * Read through isFeeDetailShown rather than compared directly.
     */
    @SerializedName("is_show_fee_detail")
    public int isShowFeeDetail; // 是否显示费用详情

    @SerializedName("serial_order_id")
    public String serialOid; // 所属行程号

    /**
     * Each entry is parsed as a plain OrderImInfo, so entries carry IM and trip fields but none of
     * this class's trip-end fields.
     */
    @SerializedName("order_list")
    public List<OrderImInfo> orderList;

    @SerializedName("fee_tag")
    public FeeTag feeTag; // tripend费用卡片标签

    @SerializedName("small_tag_info")
    public ArrayList<TagEntity> tagEntities;

    @SerializedName("currency_symbol")
    public String currencySymbol; // 货币符号

    @SerializedName("evaluate_info")
    public EvaluateInfo evaluateInfo; // 评价底部卡片

    @SerializedName("page_title")
    public String pageTitle; //成单详情页标题

    public static class CommonCard {
        @SerializedName("icon")
        public String icon;
        @SerializedName("fee_text")
        public String feeText;
        @SerializedName("title")
        public String title;
        @SerializedName("sub_title")
        public String subTitle;
        @SerializedName("url")
        public String url;
    }

    public static class SpecialPriceTag {
        @SerializedName("text")
        public String feeTipsText;
        @SerializedName("icon")
        public String feeTipsIcon;
        @SerializedName("font_color")
        public String fontColor;
        @SerializedName("background_color")
        public String backgroundColor;
        @SerializedName("url")
        public String url; // 跳转地址url
    }

    public static class FeeTag {
        @SerializedName("icon")
        public String icon; // 卡片icon
        @SerializedName("text")
        public String text;
        @SerializedName("status_text")
        public String statusText; // 支付状态 已支付、去支付等文字
    }

    public boolean hasOrderId() {
        // The CharSequence cast selects that overload of TextUtil.isEmpty for the inherited oid.
        return !TextUtil.isEmpty((CharSequence) this.oid);
    }

    /**
     * Builds a new list on each call, so callers may modify it without affecting this object.
     * Example: oid "A" and orderList [B, C] give [this, B, C]; an empty oid with a null orderList
     * gives an empty list. Entries are not de-duplicated.
     */
    public List<OrderImInfo> getAllOrders() {
        List<OrderImInfo> orders = new ArrayList<>();
        if (!TextUtil.isEmpty((CharSequence) oid)) {
            // This object comes first, and only when it has its own order id.
            orders.add(this);
        }
        if (!CollectionUtil.isEmpty(this.orderList)) {
            orders.addAll(this.orderList);
        }
        return orders;
    }

    /**
     * Only the icon URL is parsed for each top tag.
     */
    public static class TopTag {
        @SerializedName("icon_url")
        public String iconUrl;

    }

    public boolean isFeeDetailShown() {
        // Only the value 1 shows the fee detail; 0, a missing key or any other number such as 2
        // hides it.
        return isShowFeeDetail == 1;
    }
}
