/*
 * Static entry points that open the sign list screen or the half-layer sign screen, passing the
 * given parameters straight to each activity's launch method.
 */
package com.didi.payment.sign;

import android.content.Context;

import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.view.activity.SignHalfLayerActivity;
import com.didi.payment.sign.view.activity.SignListActivity;

/**
 * 签约页面导航Api
 */
public class SignNavigator {
    public static void openSignList(Context context, KFSignParms params) {
        SignListActivity.launch(context, params);
    }

    public static void openSignHalfLayer(Context context, KFSignParms params){
        SignHalfLayerActivity.launch(context, params);
    }
}
