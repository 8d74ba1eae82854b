package com.didi.payment.base.web;

import android.content.Intent;
import android.text.TextUtils;

import com.didi.onehybrid.FusionWebActivity;

/** Opens a pay kit's web page in the hybrid container over the page it names; without a page nothing opens. */
public final class WebLauncher {
    private WebLauncher() {
    }

    public static void open(WebModel model) {
        if (model == null || model.activity == null || TextUtils.isEmpty(model.url)) {
            return;
        }
        Intent intent = new Intent(model.activity, FusionWebActivity.class);
        intent.putExtra("url", model.url);
        model.activity.startActivity(intent);
    }
}
