package com.fennevex.pay.web;

import android.os.Bundle;

import com.didi.onehybrid.FusionWebActivity;
import com.fennevex.pay.pay.FinPayPageSDK;
import com.fennevex.pay.pay.model.pay.FinPayWebParams;

/** The pay kit's web page: the app's web container showing the model's address; leaving it answers the page's callback. */
public class FinPayWebActivity extends FusionWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Object model = getIntent().getSerializableExtra("didipay_extra_key_model");
        if (model instanceof FinPayWebParams) {
            getIntent().putExtra("url", ((FinPayWebParams) model).url);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        FinPayPageSDK.onPageClosed();
        super.onDestroy();
    }
}
