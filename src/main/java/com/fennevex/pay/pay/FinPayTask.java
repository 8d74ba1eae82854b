package com.fennevex.pay.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fennevex.pay.pay.model.pay.FinPaySDKPayParams;

/** The pay kit's payment: opens the cashier for the params and tells the callback how it ended. */
public final class FinPayTask {
    private static final FinPayTask INSTANCE = new FinPayTask();

    /** How a payment ended: paid, left, or the balance was short. */
    public interface CallBack {
        void onSuccess();

        void onCancel();

        void onLessBalance();
    }

    public static FinPayTask getInstance() {
        return INSTANCE;
    }

    public void startPay(Context context, FinPaySDKPayParams params, CallBack callBack) {
        FinPayStateHolder.getInstance().restoreState(params, callBack);
        Intent intent = new Intent(context, FinPayActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public FinPaySDKPayParams getPayParams() {
        return FinPayStateHolder.getInstance().getPayParams();
    }

    public CallBack getPayListener() {
        return FinPayStateHolder.getInstance().getCallback();
    }
}
