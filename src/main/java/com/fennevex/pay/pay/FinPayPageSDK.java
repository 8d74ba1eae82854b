package com.fennevex.pay.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.onehybrid.FusionWebActivity;

import com.fennevex.pay.pay.model.pay.FinPaySDKCode;
import com.fennevex.pay.pay.model.pay.FinPaySDKPageParams;
import com.fennevex.pay.pay.model.pay.FinPaySDKVerifyPwdPageParams;
import com.fennevex.pay.pay.model.pay.PageType;
import com.fennevex.pay.pay.presenter.impl.VerifyPasswordPresenter;

import java.util.Map;

/** The finance pay kit's pages: a web page opens in the app's own web container. */
public final class FinPayPageSDK {
    /** The callback of the web page opened last; it hears once how the page ended. */
    private static PageCallback pageCallback;

    /** How a pay kit page ended. */
    public interface PageCallback {
        void onResult(FinPaySDKCode code, String message, Map extraMsg);
    }

    private FinPayPageSDK() {
    }

    /** The next page opened has no callback. */
    public static void addEmptyCallBack() {
        pageCallback = null;
    }

    public static void addCallBack(PageCallback callback) {
        pageCallback = callback;
    }

    /**
     * Opens the kit's page of the params' type (the pay password page); the callback hears how it
     * ended. A page the kit doesn't have answers Cancel at once.
     */
    public static void openPageWithParams(Context context, FinPaySDKPageParams params, PageCallback callback) {
        if (params.pageType != PageType.VERIFY_PASSWORD) {
            if (callback != null) {
                callback.onResult(FinPaySDKCode.Cancel, "No such page", null);
            }
            return;
        }
        VerifyPasswordPresenter.setSdkCallback(callback);
        FinPaySDKVerifyPwdPageParams page = new FinPaySDKVerifyPwdPageParams();
        page.token = params.token;
        Intent intent = new Intent(context, FinPayVerifyActivity.class).putExtra(FinPayVerifyActivity.EXTRA_PARAMS, page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The web page left: its callback hears that it was left. */
    public static void onPageClosed() {
        PageCallback callback = pageCallback;
        pageCallback = null;
        if (callback != null) {
            callback.onResult(FinPaySDKCode.Cancel, "", null);
        }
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
