package com.didi.sdk.foundation.hybrid.view;

import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.sdk.business.view.titlebar.TitleBar;
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;
import com.didi.sdk.foundation.hybrid.customer.CustomerServiceSupport;
import com.didi.sdk.foundation.hybrid.model.HybridModel;
import com.didi.sdk.foundation.hybrid.view.titlebar.WebTitleLeftView;
import com.didi.sdk.foundation.hybrid.view.titlebar.WebTitleRightView;

import org.json.JSONObject;

/**
 * The hybrid kit's page contract: what holds a {@link DriverWebView} (a page or a card) and hears
 * its page's events and its bridge modules' requests (size, share, title bar, finish), on top of
 * what a bridge module sees of it ({@link HybridableContainer}).
 */
public interface HybridContainer extends HybridableContainer {

    HybridModel getHybridModel();

    boolean shouldOverrideUrlLoading(String url);

    void handleFaceVerifySucceed();

    void setOnBackPressListener(OnBackPressListener onBackPressListener);

    CustomerServiceSupport getCustomerServiceSupport();

    void showShareEntrance();

    void hideShareEntrance();

    void onReceiveError(String url, int errorCode, String description);

    void invokeEntrance(HybridSpiDepsApi.HybridShareModel model, HybridSpiDepsApi.HybridShareCallback callback);

    TitleBar getTitleBar();

    WebTitleRightView getTitleBarRightView();

    WebTitleLeftView getTitleBarLeftView();

    void setShareModule(HybridSpiDepsApi.HybridShareModel model);

    void onReceivedTitle(String title);

    void onReceiveHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    void confirmGoBack(JSONObject args);

    void onPageFinished(String url);

    void finish(Intent intent);

    void setFinishAction(int actionId);

    /** The page asks its holder to take this height to width ratio. */
    void adjustSize(float ratio);

    void updateIMCount(int num);

    void showIMMsgView();

    FileChooser getFileChooser();

    PageTimeRecorder getPageTimeRecorder();

    FusionTimeRecorder getFusionTimeRecorder();

    void dispose();

    void onPageStart(String url);

    void setResultOk();

    /** Told of the back key while the page holds it. */
    interface OnBackPressListener {
    }
}
