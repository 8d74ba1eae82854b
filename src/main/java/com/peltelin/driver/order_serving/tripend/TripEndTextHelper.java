/*
 * Stateless helpers that pick the text for the trip-end screen. resolveStatus turns the title type
 * into canceled when every order carries status 7, 11 or 12. getTitle uses a given title when it
 * has text and otherwise maps the title type to a string resource. getPayText prefers payTypeTxt,
 * then payStatusTitle, and otherwise picks a waiting-to-pay or paid string from isPay.
 */
package com.peltelin.driver.order_serving.tripend;

import android.content.Context;

import com.didi.sdk.util.collection.CollectionUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.pojo.OrderImInfo;
import com.peltelin.driver.util.StringUtils;

public class TripEndTextHelper {

    public int resolveStatus(int currentStatus, TripEndDetail info) {

        // A null detail or an empty order list keeps currentStatus; without this guard an empty
        // loop would leave valued true and report canceled.
        if (info != null && !CollectionUtil.isEmpty(info.getAllOrders())) {
            // Starts true and turns false at any order outside 7, 11 and 12. For example, statuses
            // {7, 12} give TITLE_CANCELED, while {7, 3} return currentStatus.
            boolean valued = true;

            // 全部订单状态都为 7、11 或 12 时，返回取消状态
            for (OrderImInfo order : info.getAllOrders()) {
                if (7 != order.status
                        && 11 != order.status
                        && 12 != order.status) {
                    valued = false;
                }
            }

            if (valued) {
                return TripEndTitle.TITLE_CANCELED;
            }
        }

        return currentStatus;
    }

    public String getTitle(Context context, String title, @TripEndTitle int type) {
        // Any non-empty title passed in wins over the type-based resource.
        if (!StringUtils.isEmpty(title)) {
            return title;
        }

        switch (type) {
            case TripEndTitle.TITLE_DETAIL:
                return context.getString(R.string.hh_main_title_trip_detail);

            case TripEndTitle.TITLE_CANCELED:
                return context.getString(R.string.hh_main_title_trip_canceled);

            case TripEndTitle.TITLE_END:
                return context.getString(R.string.hh_main_title_trip_end);

            // An unknown type returns null, so callers must handle a missing title.
            default:
                return null;
        }
    }

    public boolean isCompleted(int status) {
        return status == 1;
    }

    public boolean isPayable(int payType) {
        return payType == 1;
    }

    /**
     * info is dereferenced at once and must not be null.
     */
    public String getPayText(TripEndDetail info) {
        if (!StringUtils.isEmpty(info.payTypeTxt)) {
            return info.payTypeTxt;
        }

        if (!StringUtils.isEmpty(info.payStatusTitle)) {
            return info.payStatusTitle;
        }

        Context context = AppAccess.getContext();
        // isPay 0 gives the waiting-to-pay string, and any other value gives the paid string.
        return info.isPay == 0 ? context.getString(R.string.hh_main_trip_end_order_wait_pay) : context.getString(R.string.hh_main_trip_end_order_pay);
    }
}
