package com.kf.universal.pay.sdk.method.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

/**
 * A see-through page that hands a UnionPay order to UnionPay's payment control and passes its
 * answer ("success", "cancel" or "fail") to the waiting callback.
 */
public class UnionPayTransparentActivity extends Activity {
    private static IUPPayCallBack upCallBack;

    public static void setUpCallBack(IUPPayCallBack callBack) {
        upCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String orderInfo = getIntent().getStringExtra("orderInfo");
        if (UPPayAssistEx.startPay(this, null, null, orderInfo, "00") != UPPayAssistEx.PLUGIN_VALID) {
            deliver("fail");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        deliver(data == null ? null : data.getStringExtra("pay_result"));
    }

    private void deliver(String result) {
        IUPPayCallBack callBack = upCallBack;
        upCallBack = null;
        if (callBack != null) {
            callBack.onResult(result);
        }
        finish();
    }
}
