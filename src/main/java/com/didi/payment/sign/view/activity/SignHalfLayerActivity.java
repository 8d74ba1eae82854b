package com.didi.payment.sign.view.activity;

import android.content.Context;

import com.didi.payment.sign.constant.KFSignParms;

/** The sign list as a half layer over the page that opened it: compact rows, closed once a sign is done. */
public class SignHalfLayerActivity extends SignListActivity {
    public static void launch(Context context, KFSignParms params) {
        open(context, SignHalfLayerActivity.class, params);
    }

    @Override
    protected boolean isHalfLayer() {
        return true;
    }
}
