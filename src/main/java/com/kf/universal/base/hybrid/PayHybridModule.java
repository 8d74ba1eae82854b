/*
 * Handles JavaScript calls from a hybrid web page under the module name PayHybridModule and turns
 * each call into an activity result. Coupon selection and cancellation store the chosen coupon id
 * and the best-combination flag in fields, and finishWithResult then sends them. Deduction and
 * refresh each build their own result Intent. Every handler sets RESULT_OK and finishes the
 * container's activity.
 */
package com.kf.universal.base.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsInterface;
import com.didi.onehybrid.jsbridge.CallbackFunction;
import com.kf.universal.base.log.LogUtil;

import org.json.JSONObject;

public class PayHybridModule extends BaseHybridModule {

    public static final String HYBRID_MODULE_NAME = "PayHybridModule";

    private final String TAG = PayHybridModule.class.getSimpleName();

    private String mTicketId;

    private int selectBestCombination = 0;

    public PayHybridModule(HybridableContainer hybridContainer) {
        super(hybridContainer);
    }

    @JsInterface("selectedCoupon")
    public void selectedCoupon(JSONObject jsonObject, CallbackFunction callback) {
        // optString yields an empty string and optInt yields 0 when a key is absent, so a missing
        // coupon_id sends an empty id.
        mTicketId = jsonObject.optString("coupon_id");
        selectBestCombination = jsonObject.optInt("select_best_combination");
        finishWithResult();
    }

    @JsInterface("cancelSelectedCoupon")
    public void cancelSelectedCoupon(JSONObject jsonObject, CallbackFunction callback) {
        // Cancelling clears only the id; selectBestCombination keeps any value from an earlier
        // selection, and finishWithResult still sends it.
        mTicketId = "";
        finishWithResult();
    }

    @JsInterface("selectDeduction")
    public void selectDeduction(JSONObject jsonObject, CallbackFunction callback) {
        Intent data = new Intent();
        // The whole JSON payload is passed on as one string for the receiving activity to parse.
        data.putExtra("param_change_dachejin", jsonObject.toString());
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, data);
        mHybridContainer.getActivity().finish();
    }

    @JsInterface("refreshPayInfo")
    public void refreshPayInfo(JSONObject jsonObject, CallbackFunction callback) {
        LogUtil.fi(TAG, "refreshPayInfo");
        Intent data = new Intent();
        data.putExtra("param_refresh_payinfo", true);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, data);
        mHybridContainer.getActivity().finish();
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("para_coupons_select", mTicketId);
        data.putExtra("para_select_best_combination", selectBestCombination);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, data);
        mHybridContainer.getActivity().finish();
    }
}
