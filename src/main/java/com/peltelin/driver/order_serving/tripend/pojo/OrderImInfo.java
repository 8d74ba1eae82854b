/*
 * Maps an order's JSON payload onto public Gson fields and exposes them through the
 * IMServiceProvider.IMOrderInfo getters that an IM chat layer reads. Most getters return a parsed
 * field as is. Driver id, driver name and the IM access key and secret come from process-wide
 * singletons instead of the payload, so they are the same for every order. The IM secret key is
 * only handed out when the parsed im_control block enables IM. BanInfo turns an optional server
 * confirm block into a dialog description once and caches it for later calls.
 */
package com.peltelin.driver.order_serving.tripend.pojo;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.tools.widgets.tag.TagModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.carpool.model.PriceInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.List;

public class OrderImInfo implements IMServiceProvider.IMOrderInfo {

    @SerializedName("order_id")
    public String oid;

    @SerializedName("order_status")
    public int status;

    @SerializedName("im_product_id")
    public int mImProductId;

    @SerializedName("car_level")
    public String carLevel;

    /**
     * Returned by getPassengerId; stays 0 when im_passenger_id is absent.
     */
    @SerializedName("im_passenger_id")
    public long im_passenger_id;

    @SerializedName("im_driver_head_url")
    public String imDriverAvatarUrl;

    @SerializedName("passenger_nickname")
    public String nickname;

    @SerializedName("passenger_headpic")
    public String mPsgHeadUrl;

    @SerializedName("im_key")
    public String imSecretKey;

    /**
     * Raw pay_status integer; no getter in this class interprets it.
     */
    @SerializedName("pay_status")
    public int isPay;

    @SerializedName("pay_status_txt")
    public String payTypeTxt;

    @SerializedName("price_info")
    public PriceInfo priceInfo;

    @SerializedName("from")
    public String startPOIName;

    @SerializedName("stopover_point_text")
    public String stopoverPointText;

    @SerializedName("to")
    public String endPOIName;

    @SerializedName("im_control")
    public NOrderInfo.TripEndContactBtnControlInfo imControlInfo;

    @SerializedName("area")
    public String area;

    @SerializedName("tag_list")
    public List<TagModel> tagList;

    @SerializedName("ban_info")
    public BanInfo banInfo;

    @Override
    public String getOrderId() {
        return oid;
    }

    @Override
    public long getDriverId() {
        // Read from AppInfo on each call, so it reflects the logged-in driver rather than anything
        // in the order JSON.
        return AppInfo.getInstance().getDriverId();
    }

    @Override
    public String getDriverName() {
        return AppInfo.getInstance().getDriverNickName();
    }

    @Override
    public String getDriverAvatarUrl() {
        return imDriverAvatarUrl;
    }

    @Override
    public long getPassengerId() {
        return im_passenger_id;
    }

    @Override
    public int getChatType() {
        // Fixed at 0 for every order; the payload carries no chat type.
        return 0;
    }

    @Override
    public String getPassengerAvatarUrl() {
        return mPsgHeadUrl;
    }

    @Override
    public String getPassengerNickname() {
        return nickname;
    }

    @Override
    public int getOrderStatus() {
        return status;
    }

    @Override
    public int getImProductId() {
        return mImProductId;
    }

    @Override
    public String getCarLevel() {
        return carLevel;
    }

    @Override
    public String getImSecretKey() {
        // Both checks are needed: with im_control missing, or with it present but IM disabled,
        // this returns null even when im_key was sent, so callers must handle a null key.
        if (imControlInfo != null && imControlInfo.isImEnabled()) {
            return imSecretKey;
        }
        return null;
    }

    @Override
    public String getArea() {
        return area;
    }

    @Override
    public int getTextBackgroundRes() {
        // Same drawable for every order, independent of the payload.
        return R.drawable.hh_main_im_text_bg;
    }

    @Override
    public String getImAccessKey() {
        // Access key and secret both come from AccessKeyProvider at call time and are never part
        // of the order JSON.
        return AccessKeyProvider.getInstance().getAccessKey();
    }

    @Override
    public String getImAccessSecret() {
        return AccessKeyProvider.getInstance().getAccessSecret();
    }

    //风控限制IM变化数据
    public static class BanInfo {
        @SerializedName("has_baned")
        public int hasBaned; //1封禁 0未封禁
        @SerializedName("has_baned_title")
        public String hasBanedTitle; //封禁标题
        @SerializedName("not_ban_text")
        public String notBanText; //未封禁标题
        @SerializedName("not_ban_button_text")
        public String notBanButtonText;
        @SerializedName("is_show")
        public int isShow; //0隐藏 1显示
        @Expose
        public String banTip;//ban 提示
        @SerializedName("confirm")
        public BanConfirm confirm;

        /**
         * Cache for getDialogInfo. If it already holds a value, that value is returned as is and
         * confirm is not read again.
         */
        @Expose
        private DialogServiceProvider.DialogInfo dialogInfo;

        /**
         * Explicit no-arg constructor, which Gson can use to create instances.
         */
        public BanInfo() {
        }

        /**
         * Lazily builds the dialog from confirm and keeps it in dialogInfo, so repeated calls
         * return the same object.
         */
        public DialogServiceProvider.DialogInfo getDialogInfo() {
            if (dialogInfo != null) {
                return dialogInfo;
            }
            // With no cached dialog and no confirm block, this returns null; the check repeats on
            // every call until one of them is set.
            if (confirm != null) {
                // Dialog type 1 with two buttons added in this order: first button_left text as
                // type 2, not highlighted; then button_right text as type 1, highlighted. A null
                // text is passed through unchanged.
                dialogInfo = new DialogServiceProvider.DialogInfo.Builder()
                        .setTitle(confirm.title)
                        .setContent(confirm.content)
                        .setDialogType(1)
                        .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo
                                .Builder()
                                .setType(2)
                                .setHighlight(false)
                                .setText(confirm.cancel)
                                .build())
                        .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo
                                .Builder()
                                .setType(1)
                                .setHighlight(true)
                                .setText(confirm.confrim)
                                .build())
                        .build();
            }
            return dialogInfo;
        }

    }

    /**
     * Texts for the ban confirmation dialog, read only by BanInfo.getDialogInfo.
     */
    public class BanConfirm {
        @SerializedName("title")
        public String title;
        /**
         * Named content here but read from sub_title; it becomes the dialog body.
         */
        @SerializedName("sub_title")
        public String content;
        @SerializedName("button_left")
        public String cancel; //取消 左按钮
        @SerializedName("button_right")
        public String confrim; //确定按钮 右
    }
}
