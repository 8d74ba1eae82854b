/*
 * Builds payment request strings: the coupon id from a deduction array, and a comma-joined list of
 * the ids of selected pay items.
 */
package com.kf.universal.pay.biz.util;

import android.text.TextUtils;

import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.sdk.method.model.DeductionInfo;

import java.util.List;

public class DeductionUtil {

    /**
     * Only the first type-1 entry counts. A null array, an empty array or no match gives "".
     */
    public static String getCouponId(DeductionInfo[] items) {
        if (items != null && items.length > 0) {
            for (DeductionInfo item : items) {
                // type 1 is a coupon deduction
                if (item.type == 1) {
                    return item.couponId;
                }
            }
        }
        return "";
    }

    /**
     * Joins, in list order, the ids of models whose select status is 1. For example, selected ids
     * 7 and 9 give "7,9", and no selection gives "".
     */
    public static String getSelectedIds(List<UniversalPayItemModel> models) {
        String ids = "";
        if (models != null && models.size() > 0) {
            for (UniversalPayItemModel model : models) {
                if (model.getSelectStatus() == 1) {
                    if (TextUtils.isEmpty(ids)) {
                        ids += model.id;
                    } else {
                        ids += "," + model.id;
                    }
                }
            }
        }
        return ids;
    }

}
