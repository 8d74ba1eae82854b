/*
 * Gson-mapped model of a carpool trip detail response, whose "data" part holds the trip's order
 * list, a pickup/drop-off ordering flag, serial info and a tip banner. Each OrderInfo carries the
 * passenger, buttons, price and contact controls for one order. OrderInfo also implements the IM
 * and contact service interfaces, so one order object can be handed straight to those services.
 * Its getters read the nested order_detail and passenger objects and return defaults when they are
 * null. The driver id, signature and URLs come from the app-wide AppInfo and AppConfig rather than
 * from the JSON.
 */
package com.peltelin.driver.order_serving.traveldetail.model;

import android.text.TextUtils;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.ContactServiceProvider;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.tools.widgets.tag.TagItem;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppConfig;
import com.peltelin.driver.order_serving.carpool.model.PriceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 拼车行程详情
 *
 */
public class NTripInfoResponse extends BaseNetResponse implements Serializable {

    /**
     * Holds the whole payload under the JSON key "data"; it stays null when the response has no
     * data, which TravelDetailModel.getTravelDetail checks.
     */
    @SerializedName("data")
    public TravelDetail travel_list;

    public static class TravelDetail implements Serializable{

        @SerializedName("order_list")
        public ArrayList<OrderInfo> order_list;
        /**
         * Raw server flag; read it through hasPickupSendSequence rather than comparing it
         * directly.
         */
        @SerializedName("show_pickup_send_sequence")
        public int showPickupSendSequence;  //是否显示行程先接先送排序位
        @SerializedName("serial_info")
        public SerialInfo serial_info;
        @SerializedName("special_tag")
        public SpecialTag tips;

        /**
         * Only the exact value 1 counts as enabled; 0, any other number, or a missing field (Gson
         * leaves the int at 0) give false.
         */
        public boolean hasPickupSendSequence() {
            return showPickupSendSequence == 1;
        }
    }

    /**
     * Colors and links are kept as the strings received, with no parsing or checking here.
     */
    public static class SpecialTag implements Serializable{
        @SerializedName("text")
        public String tipsText;
        @SerializedName("icon")
        public String tipsIcon;
        @SerializedName("url")
        public String url;
        @SerializedName("background_color")
        public String backgroundColor;
        @SerializedName("font_color")
        public String fontColor;
    }

    /**
     * Most getters below read order_detail or passenger, and either may be null after parsing, so
     * each getter supplies its own fallback.
     */
    public static class OrderInfo implements IMServiceProvider.ImOrderInfo, ContactServiceProvider.ContactOrderInfo, Serializable{
        @SerializedName("passenger")
        public PassengerInfo passenger;

        @SerializedName("operations")
        public List<Operation> operations;

        @SerializedName("im_passenger_id")
        public long im_passenger_id;

        @SerializedName("im_key")
        public String imSecretKey;

        @SerializedName("price_info")
        public PriceInfo priceInfo;

        @SerializedName("customer_link")
        public String customerLink;

        @SerializedName("tag_list")
        public List<TagItem> tagList;

        /**
         * “聊天”与“电话”控制逻辑
         */
        @SerializedName("phone_control")
        public IMServiceProvider.ContactBtnControlInfo phoneControlInfo;
        @SerializedName("im_control")
        public IMServiceProvider.ContactBtnControlInfo imControlInfo;
        @SerializedName("im_product_id")
        public int imProductId;

        @SerializedName("order_tag_desc")
        public String orderTagDesc;


        /**
         * Gives "" when order_detail is missing, but a present order_detail without an oid still
         * yields null.
         */
        @Override
        public String getOrderId() {
            return order_detail != null ? order_detail.oid : "";
        }

        @Override
        public int getOrderStatus() {
            // Falls back to 12 when order_detail is missing; getTrackParams reports this same
            // fallback.
            return order_detail != null ? order_detail.status : 12;
        }

        /**
         * Read from the global AppInfo, not from the response, so every order in the list reports
         * the same driver.
         */
        @Override
        public long getDriverId() {
            //司机id
            return AppInfo.getInstance().getDriverId();
        }

        @Override
        public String getImSign() {
            //im需要的签名等字段
            return AppInfo.getInstance().getSignature();
        }

        /**
         * getExtraUrl, getExtraInfo and getExtraText all return null, isExtraFeatureEnabled
         * returns false and getExtraType returns 0, so these interface features stay off for every
         * order.
         */
        @Override
        public String getExtraUrl() {
            return null;
        }

        @Override
        public String getExtraInfo() {
            return null;
        }

        @Override
        public String getImSecretKey() {
            //对方加密过的id
            return imSecretKey;
        }

        /**
         * Comes from im_passenger_id, not passenger.passenger_id; the two are separate JSON fields
         * and may differ.
         */
        @Override
        public long getPassengerId() {
            //乘客id
            return im_passenger_id;
        }

        /**
         * Strips every curly brace from the nickname, e.g. "{abc}" becomes "abc"; a missing
         * passenger gives "乘客", while a passenger with a null nickname returns null.
         */
        @Override
        public String getPassengerName() {
            //乘客名称
            String passengerName = passenger != null ? passenger.nickname : "乘客";
            // The emptiness check keeps replace from being called on a null nickname, which would
            // throw a NullPointerException.
            if (!TextUtils.isEmpty(passengerName)) {
                passengerName = passengerName.replace("{", "").replace("}", "");
            }
            return passengerName;
        }

        @Override
        public String getPassengerAvatar() {
            //乘客头像
            return passenger != null ? passenger.headpic : "";
        }

        /**
         * Returns 0 when order_detail is missing; getTrackParams reports the same value.
         */
        @Override
        public int getSid() {
            return order_detail != null ? order_detail.sid : 0;
        }

        /**
         * Both URL getters return the app-wide AppConfig values, so they are the same for every
         * order.
         */
        @Override
        public String getAddressUrl() {
            //获取地址url
            return AppConfig.getAddressUrl();//获取地址的url
        }

        @Override
        public String getParamsUrl() {
            //获取参数url
            return AppConfig.getParamsUrl();//获取参数的URL
        }

        @Override
        public boolean isExtraFeatureEnabled() {
            return false;
        }

        @Override
        public int getExtraType() {
            return 0;
        }

        /**
         * A fixed drawable resource, independent of the order data.
         */
        @Override
        public int getImBubbleBackground() {
            //返回IM 发消息选中气泡
            return R.drawable.hh_main_im_text_bg;
        }

        @Override
        public String getArea() {
            return order_detail != null ? order_detail.area : "";
        }

        @Override
        public int getImProductId() {
            return imProductId;
        }

        /**
         * Reads bussines_id, the field that the JSON key "business_id" is mapped to.
         */
        @Override
        public int getBusinessId() {
            return order_detail != null ? order_detail.bussines_id : 0;
        }

        @Override
        public String getCarLevel() {
            return order_detail != null ? order_detail.strive_car_level : "";
        }

        @Override
        public String getExtraText() {
            return null;
        }

        /** What the order's analytics events carry about it. */
        public java.util.Map<String, Object> getTrackParams() {
            // Builds a new HashMap on each call from the three getters, so without order_detail it
            // holds status 12, sid 0 and business_id 0; changing the returned map does not affect
            // the order.
            java.util.Map<String, Object> params = new java.util.HashMap<>();
            params.put("status", getOrderStatus());
            params.put("sid", getSid());
            params.put("business_id", getBusinessId());
            return params;
        }

        /**
         * Declared last but read by most getters above; null when the JSON has no "order_detail"
         * object.
         */
        @SerializedName("order_detail")
        public OrderDetail order_detail;
    }

    public static class PassengerInfo implements Serializable{

        /**
         * IM lookups use im_passenger_id on OrderInfo instead of this id.
         */
        @SerializedName("passenger_id")
        public long passenger_id;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("headpic")
        public String headpic;

        @SerializedName("star")
        public String star;
    }

    public static class OrderDetail implements Serializable {
        @SerializedName("oid")
        public String oid;

        @SerializedName("sid")
        public int sid;

        @SerializedName("business_id")
        public int bussines_id;

        @SerializedName("area")
        public String area;

        @SerializedName("status")
        public int status;

        @SerializedName("from")
        public String from;

        @SerializedName("to")
        public String to;

        @SerializedName("order_departure_time")
        public String orderDepartureTime;

        /**
         * The JSON key passenger_count_desc is mapped here, and the value is kept as a string, not
         * a number.
         */
        @SerializedName("passenger_count_desc")
        public String passenger_count;

        @SerializedName("strive_car_level")
        public String strive_car_level;

        @SerializedName("stopover_point_text")
        public String stopoverPointText;//途经点文案
    }

    public static class Operation implements Serializable {
        /**
         * True only when an alert exists and its type is not ALERT_TYPE_0, e.g. type 2 gives true,
         * while type 0 or a missing alert gives false.
         */
        public boolean hasAlert() {
            return alert != null && alert.type != OperationAlert.ALERT_TYPE_0;
        }

        /**
         * 文案
         */
        @SerializedName("title")
        public String title;

        /**
         * 二级文案
         */
        @SerializedName("sub_title")
        public String subTitle;

        /**
         * 是否disable
         */
        @SerializedName("disabled")
        public boolean disabled;

        /**
         * disable时展示的文案
         */
        @SerializedName("disabled_title")
        public String disabledTips;

        /**
         * 按钮点击跳转的URL
         */
        @SerializedName("url")
        public String url;

        /**
         * 按钮icon展示的URL
         */
        @SerializedName("icon_url")
        public String icon;

        /**
         * 弹框的信息
         */
        @SerializedName("alert")
        public OperationAlert alert;

        /**
         * 扩展信息
         */
        @SerializedName("extra_info")
        public ExtraInfo extraInfo;

        @SerializedName("page_type")
        public int page_type;

        @SerializedName("event_id")
        public String event_id;

        /**
         * 距离按钮可点击，剩余多少秒
         */
        @SerializedName("countdown_left_time")
        public int countdownLeftTime;

        public static class ExtraInfo implements Serializable {
            /**
             * 子问题ID
             * */
            @SerializedName("question_id")
            public String drunkReportQuestionId;
        }
    }

    public static class OperationAlert implements Serializable{
        /**
         * ALERT_TYPE_0 is the value Operation.hasAlert treats as no alert.
         */
        public static final int ALERT_TYPE_0 = 0;
        public static final int ALERT_TYPE_1 = 1;
        public static final int ALERT_TYPE_2 = 2;
        public static final int ALERT_TYPE_3 = 3;
        public static final int ALERT_TYPE_4 = 4;

        /**
         * Gson leaves this at 0 when absent, which equals ALERT_TYPE_0, so an alert without a type
         * counts as no alert.
         */
        @SerializedName("type")
        public int type;

        @SerializedName("msg")
        public String msg;

        @SerializedName("tts")
        public String tts;

        /**
         * Dialog data passed in the DialogServiceProvider format; it may be null when the JSON
         * omits hook_info.
         */
        @SerializedName("hook_info")
        public DialogServiceProvider.DialogInfo hook_info;

        @SerializedName("btn_cancel")
        public String btn_cancel;

        @SerializedName("btn_submit")
        public String btn_submit;

        @SerializedName("interrupt_url")
        public String interrupt_url;

        @SerializedName("submit_url")
        public String submit_url;
    }

    /**
     * 序号配置信息
     */
    public static class SerialInfo implements Serializable {
        /**
         * 上线说明
         */
        @SerializedName("online_text")
        public String online_text;
        /**
         * 下线说明
         */
        @SerializedName("offline_text")
        public String offline_text;
        @SerializedName("explain_text")
        public String explain_text;
        /**
         * 首页是否显示接单按钮
         */
        @SerializedName("show_button")
        public int show_button;
    }

}
