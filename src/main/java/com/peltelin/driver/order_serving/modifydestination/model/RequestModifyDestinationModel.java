/*
 * Describes a destination-change request pushed to the driver, parsed from JSON with Gson: card
 * texts, button texts, speech text and a countdown length. parse returns null when Gson fails or
 * yields nothing, and otherwise fills in defaults. isValid tells whether there is any text to
 * show, and the presenter checks it together with showTimeInSeconds before showing the card.
 */
package com.peltelin.driver.order_serving.modifydestination.model;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.tools.utils.TextUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestModifyDestinationModel implements Serializable {
    /**
     * Countdown length in seconds, used when show_time is missing, zero or negative.
     */
    private static final int DEFAULT_SHOW_TIME = 20;

    @SerializedName("update_id")
    public String updateId; // 修改单唯一标志符

    @SerializedName("oid")
    public String oid; // 乘客单 oid

    @SerializedName("show_time")
    public int showTimeInSeconds;  // 卡片显示倒计时时间 单位秒, 默认20秒

    @SerializedName("update_type")
    public int updateType;

    @SerializedName("destination_point_card")
    public DestinationPointCard destinationPointCard; // 目的地点卡片文案

    @SerializedName("stopover_point_card")
    public StopoverPointCard stopoverPointCard; //经停点卡片文案

    @SerializedName("tts")
    public String tts;  // 播报文案

    @SerializedName("button")
    public ArrayList<InterceptDialogButtonInfo> buttons; // 按钮文案

    @SerializedName("content")
    public String showContent;

    @SerializedName("hook_info")
    public DialogServiceProvider.DialogInfo hookInfo;

    public static RequestModifyDestinationModel parse(String message) {
        RequestModifyDestinationModel model = null;
        try {
            Gson gson = new Gson();
            model = gson.fromJson(message, RequestModifyDestinationModel.class);
        } catch (Exception ignore) {
        }
        // applyDefaults runs only on a non-null model, so callers get either null or a model with
        // a positive countdown.
        return model != null ? model.applyDefaults() : null;
    }

    private RequestModifyDestinationModel applyDefaults() {
        // For example, a show_time of 0 or an absent show_time becomes 20, while a show_time of 15
        // stays 15.
        if (showTimeInSeconds <= 0) {
            showTimeInSeconds = DEFAULT_SHOW_TIME;
        }
        return this;
    }

    /**
     * The request is valid when at least one source has text: a stopover card with any of its
     * three lines, a destination card with a subtitle, or the content string. A request whose only
     * text is a destination title is invalid.
     */
    public boolean isValid(){
        return !((stopoverPointCard == null || !stopoverPointCard.hasContent())
                && (destinationPointCard == null || !destinationPointCard.hasContent())
                && TextUtil.isEmpty(showContent));
    }

    public static class DestinationPointCard implements Serializable {
        @SerializedName("title")
        public String title;

        @SerializedName("sub_title")
        public String subTitle;

        /**
         * Only the subtitle counts, so a destination card with just a title is treated as empty.
         */
        public boolean hasContent(){
            return !TextUtil.isEmpty(subTitle);
        }
    }

    public static class StopoverPointCard implements Serializable {
        @SerializedName("title")
        public String title;

        @SerializedName("sub_title1")
        public String subTitle1;

        @SerializedName("sub_title2")
        public String subTitle2;

        /**
         * Any one of the three lines is enough for the stopover card to count.
         */
        public boolean hasContent() {
            return !TextUtil.isEmpty(title)
                    || !TextUtil.isEmpty(subTitle1)
                    || !TextUtil.isEmpty(subTitle2);
        }
    }

    // 弹窗按钮定义
    public static class InterceptDialogButtonInfo implements Serializable {
        @SerializedName("text")
        public String text; //  按钮上的文字

        @SerializedName("show_hook")
        public boolean show_hook; // 是否显示小对勾

        @SerializedName("show_count_down")
        public boolean show_count_down; // true 是否在按钮下面显示倒计时时间

        @SerializedName("is_highlight")
        public boolean is_highlight; // true 是否高亮展示
    }
}
