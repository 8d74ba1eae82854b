package com.fennevex.pay.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.onehybrid.FusionWebActivity;

import java.util.Map;

/** The finance pay kit's pages: a web page opens in the app's own web container. */
public final class FinPayPageSDK {
    private FinPayPageSDK() {
    }

    /** Opens the page; the container carries the app's sign-in itself, so the token and extras add nothing to it. */
    public static void openNativeWeb(Context context, String url, String token, Map<String, String> extras) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, FusionWebActivity.class);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
