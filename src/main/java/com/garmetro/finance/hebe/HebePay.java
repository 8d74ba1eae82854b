package com.garmetro.finance.hebe;

import android.app.Activity;
import android.content.Intent;

import com.garmetro.finance.hebe.activity.HebeBaseActivity;

/** Entry of the finance pay: the payer first confirms the real name, then the payment runs. */
public class HebePay {
    private static final HebePay INSTANCE = new HebePay();

    public static HebePay getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, HebePayKfParams params, IHebeCallBack.PayCallBack callBack) {
        HebePayManager.getInstance().start(params, callBack);
        HebeManager.getInstance().attach(activity);
        Intent intent = new Intent(activity, HebeBaseActivity.class);
        intent.putExtra(HebeConstants.EXTRA_PAGE, HebeConstants.PAGE_IDENTIFY);
        activity.startActivity(intent);
    }
}
