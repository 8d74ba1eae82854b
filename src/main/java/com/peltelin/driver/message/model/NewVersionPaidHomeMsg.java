/*
 * Parses a payment-status push into a message and announces it to the app through a local
 * ACTION_GET_PAYMENT broadcast carrying the order id, pay status and status text. A static
 * last-order id suppresses a second broadcast for the same order. That id is recorded only when
 * OrderServingManager knows the order.
 */
package com.peltelin.driver.message.model;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.util.StringUtils;

public class NewVersionPaidHomeMsg extends HomeMsg {

    @SerializedName("pay_status")
    public int mPayStatus = 1;
    @SerializedName("pay_status_txt")
    public String mPayStatusText;

    /**
     * Order id of the last broadcast for a known order, shared by all parses.
     */
    private static String lastPaidOid = "";

    public static NewVersionPaidHomeMsg parse(String json) throws JsonSyntaxException {

        Gson gson = new Gson();
        NewVersionPaidHomeMsg msg = gson.fromJson(json, NewVersionPaidHomeMsg.class);

        // Gson returns null for empty input, in which case nothing is broadcast and null is
        // returned.
        if (msg != null) {
            //使用当前用户的UID
            msg.mUid = AppInfo.getInstance().getUid();

            String oid = msg.mOid;
            // Example: oid "A1" for a serving order is broadcast and stored. A later "a1" is
            // skipped because the compare ignores case. An empty oid is broadcast every time.
            Logger.getInstance().log("kPushMessageTypeDriverMsgPayReq_VALUE oid: " + oid);
            // 防止消息重复处理
            if (StringUtils.isEmpty(oid) || !oid.equalsIgnoreCase(lastPaidOid)) {
                Intent intent = new Intent("ACTION_GET_PAYMENT");
                intent.putExtra("params_oid", oid);
                intent.putExtra("params_pay_status", msg.mPayStatus);
                String payStatusText = msg.mPayStatusText;
                // Falls back to the app's own order-paid string when the push has no status text.
                if (StringUtils.isEmpty(payStatusText)) {
                    payStatusText = StringUtils.getString(AppAccess.getApplication(), R.string.hh_main_trip_end_order_pay);
                }
                intent.putExtra("params_pay_type_txt", payStatusText);
                LocalBroadcastManager.getInstance(AppAccess.getApplication()).sendBroadcast(intent);

                // For an order that is not found, the id is not stored, so a repeat push for it is
                // broadcast again.
                if (OrderServingManager.getOrderInfo(oid) != null) {
                    lastPaidOid = oid;
                }
            }
        }
        return msg;
    }

}
