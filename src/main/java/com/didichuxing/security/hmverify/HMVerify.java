/*
 * Runs slider captcha verification. init stores the application context and registers the hybrid
 * module, and it must run first. The one-argument startVerify warms a WebView on the main thread
 * and fetches a captcha appId, caching it by bizAppId and sceneId. The two-argument startVerify
 * checks its input and allows only one run at a time through the static sliderCallback. It takes
 * the cached appId or requests a new one, then starts HMSliderVerifyAct. The outcome comes back
 * through notifyResult, which delivers it and frees the slot for the next run.
 */
package com.didichuxing.security.hmverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didi.onehybrid.FusionEngine;
import com.didichuxing.foundation.rpc.RpcCallback;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyAct;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyData;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyModule;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;
import com.didichuxing.security.hmverify.slider.SliderCallback;
import com.didichuxing.security.hmverify.slider.SliderReporter;
import com.didichuxing.security.hmverify.slider.SliderManager;
import com.didichuxing.security.hmverify.slider.model.AppIdApplyModel;
import com.didichuxing.security.safecollector.DeviceInfo;
import com.didichuxing.apollo.sdk.ApolloSdk;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HMVerify {

    /**
     * Set once by init; null means not initialized, and both startVerify overloads check it.
     */
    private static Context appContext;
    /**
     * Callback of the verification now in progress; while it is non-null, new starts are rejected,
     * and only notifyResult clears it.
     */
    private static SliderCallback sliderCallback;
    // 按bizAppId和sceneId缓存的验证码数据
    private static Map<String, String> tokenCache = new ConcurrentHashMap<>();

    /**
     * Idempotent: after the first success, later calls return at once, so the context they pass is
     * ignored and not null-checked.
     */
    public static void init(Context context) {
        if (appContext != null) {
            return;
        }
        Objects.requireNonNull(context, "context is null when init HMVerify");
        appContext = context.getApplicationContext();

        // Registers HMSliderVerifyModule with FusionEngine under the name "DiSliderVerifyModule".
        FusionEngine.registerModule("DiSliderVerifyModule", HMSliderVerifyModule.class);
    }

    /**
     * 预加载验证码页面，并预拉取验证码appId
     *
     * @param paramInput 必要参数, bizAppId及sceneId不能为空
     */
    public static void startVerify(HMSliderVerifyParam paramInput) {
        // Without init this returns silently, with no preload and no request.
        if (appContext == null) {
            return;
        }

        // 预加载验证码WebView
        final WebViewPreloader preloader = new WebViewPreloader(Looper.getMainLooper());
        // Posted before the parameters are checked, so the WebView is built even when the appId
        // fetch is skipped for bad input.
        preloader.preload();

        // Works on a new param object built from the input, so the asynchronous callback below
        // reads that object rather than the caller's.
        final HMSliderVerifyParam paramCopy = paramInput == null ? null : new HMSliderVerifyParam(paramInput);
        if (paramCopy == null || TextUtils.isEmpty(paramCopy.bizAppId) || TextUtils.isEmpty(paramCopy.sceneId)) {
            return;
        }

        final String token = generateUuid();
        final RpcCallback.Callback callback = new RpcCallback.Callback() {

            // Ensures handleResponse acts at most once for this callback instance.
            private boolean responded = false;

            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            // A failed prefetch leaves the cache empty, so a later full verification requests the
            // appId itself.
            @Override
            public void onFailure(IOException e) {

            }

            public void handleResponse(String response) {
                if (responded) {
                    return;
                }
                responded = true;

                if (TextUtils.isEmpty(response)) {
                    return;
                }

                try {
                    JSONObject root = new JSONObject(response);
                    JSONObject resultJson = root.optJSONObject("data");
                    if (resultJson == null) {
                        return;
                    }

                    // Only code 100000 counts as success; any other code leaves both the cache and
                    // the WebView untouched.
                    int code = resultJson.optInt("code");
                    if (100000 != code) {
                        return;
                    }

                    // optString yields an empty string when "data" is missing; that value is still
                    // cached and loaded, and a later full verification sees it as empty and
                    // requests again.
                    String result = resultJson.optString("data");

                    // 以bizAppId和sceneId为key缓存
                    tokenCache.put(buildCacheKey(paramCopy), result);

                    // 加载带appId的验证码页面
                    preloader.load(result, paramCopy.lang);

                } catch (Throwable e) {
                    // no-op
                }
            }
        };

        requestCaptchaAppId(paramCopy.bizAppId, paramCopy.sceneId, paramCopy.sid, token, callback);
    }

    private static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * 启动滑块验证
     *
     * @param paramInput 参数信息，bizAppId及sceneId不能为空
     * @param callback   回调
     */
    public static void startVerify(HMSliderVerifyParam paramInput, SliderCallback callback) {
        // reportStart runs before validation, so it may receive a null param.
        final HMSliderVerifyParam paramCopy = paramInput == null ? null : new HMSliderVerifyParam(paramInput);

        // 生成uuid用于上报关联
        final String token = generateUuid();

        // 验证开始
        SliderReporter.reportStart(paramCopy, token);

        // 参数验证
        if (paramCopy == null || TextUtils.isEmpty(paramCopy.bizAppId) || TextUtils.isEmpty(paramCopy.sceneId)) {
            // Parameter errors are checked before initialization, so an uninitialized call with
            // bad parameters reports CODE_INVALID_PARAM.
            int code = ErrorCodes.CODE_INVALID_PARAM;
            String msg = "";
            SliderReporter.reportError(paramCopy, token, code, msg);
            if (callback != null) {
                // Goes through notifyCallback, which leaves sliderCallback alone, so an early
                // rejection never frees or takes the in-progress slot.
                notifyCallback(new HMSliderVerifyData.Builder().code(code).message(msg).build(), callback);
            }

            return;
        }

        // 检查是否已初始化
        if (appContext == null) {
            int code = ErrorCodes.CODE_NOT_INITIALIZED; // 未初始化
            String msg = "";
            SliderReporter.reportError(paramCopy, token, code, msg);
            if (callback != null) {
                notifyCallback(new HMSliderVerifyData.Builder().code(code).message(msg).build(), callback);
            }

            return;
        }

        // 已有验证进行中，不重复发起
        if (sliderCallback != null) {
            // Reports a duplicate start using CODE_TIMEOUT and answers only the new caller. A null
            // callback stored below leaves sliderCallback null, so such a run does not block later
            // starts.
            int code = ErrorCodes.CODE_TIMEOUT;
            String msg = "重复拉起验证码";
            SliderReporter.reportError(paramCopy, token, code, msg);
            if (callback != null) {
                notifyCallback(new HMSliderVerifyData.Builder().code(code).message(msg).build(), callback);
            }
            return;
        }

        // 缓存验证回调，验证结果返回后回调结果
        sliderCallback = callback;

        // 优先使用预请求返回的数据
        String result = tokenCache.get(buildCacheKey(paramCopy));
        // A cache hit starts the Activity at once with the cached appId and this run's new token;
        // nothing here removes cache entries, so the same appId serves later runs too.
        if (!TextUtils.isEmpty(result)) {
            HMSliderVerifyAct.start(appContext, paramCopy, token, result);
            return;
        }

        // 预请求数据不可用，则重新请求
        final RpcCallback.Callback callback1 = new RpcCallback.Callback() {

            // Ensures handleResponse acts at most once for this callback instance.
            private boolean responded = false;

            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onFailure(IOException e) {
                // Network failure is reported as step sub-code 1; notifyResult then clears
                // sliderCallback so a new verification can start.
                SliderReporter.reportStep(paramCopy, token, 1, "");
                SliderReporter.reportError(paramCopy, token, ErrorCodes.CODE_NETWORK_ERROR, errorJson(1, "")); // 网络错误
                notifyResult(new HMSliderVerifyData.Builder().code(ErrorCodes.CODE_NETWORK_ERROR).message("").build()); // 服务端调用失败
            }

            public void handleResponse(String response) {
                if (responded) {
                    return;
                }
                responded = true;

                if (TextUtils.isEmpty(response)) {
                    reportParseError();
                    return;
                }

                String result;
                try {
                    JSONObject root = new JSONObject(response);
                    // A non-200 apiCode is only reported as a step; processing still goes on to
                    // inspect "data".
                    int apiCode = root.optInt("apiCode");
                    if (200 != apiCode) {
                        String apiMsg = root.optString("apiMsg");
                        SliderReporter.reportStep(paramCopy, token, apiCode, apiMsg);
                    }

                    final JSONObject resultJson = root.optJSONObject("data");
                    if (resultJson == null) {
                        reportParseError();
                        return;
                    }

                    int code = resultJson.optInt("code");
                    // The caller receives the server's own code, but the report uses
                    // CODE_NETWORK_ERROR with the server code as sub-code. Example: code 100003
                    // and message "x" give callback code 100003 and report
                    // {"subcode":100003,"message":"x"}.
                    if (100000 != code) {
                        String msg = resultJson.optString("message");
                        SliderReporter.reportStep(paramCopy, token, code, msg);
                        SliderReporter.reportError(paramCopy, token, ErrorCodes.CODE_NETWORK_ERROR, errorJson(code, msg));
                        notifyResult(new HMSliderVerifyData.Builder().code(code).message(msg).build()); // 服务端调用失败
                        return;
                    }

                    // A missing "data" yields an empty string, which is still cached and passed to
                    // the Activity.
                    result = resultJson.optString("data");
                } catch (Throwable e) {
                    // Any exception from parsing takes the parse-error path.
                    reportParseError();
                    return;
                }

                // Success is reported as step 100000 before caching, and the Activity is started
                // with the fresh appId.
                SliderReporter.reportStep(paramCopy, token, 100000, "");
                // 以bizAppId和sceneId为key缓存
                tokenCache.put(buildCacheKey(paramCopy), result);
                // The verification result arrives later through notifyResult.
                HMSliderVerifyAct.start(appContext, paramCopy, token, result);
            }

            // Parse failures reach the caller as CODE_NETWORK_ERROR and are reported with sub-code
            // CODE_PARSE_ERROR (2).
            private void reportParseError() {
                SliderReporter.reportStep(paramCopy, token, ErrorCodes.CODE_PARSE_ERROR, "");
                SliderReporter.reportError(paramCopy, token, ErrorCodes.CODE_NETWORK_ERROR, errorJson(ErrorCodes.CODE_PARSE_ERROR, ""));
                notifyResult(new HMSliderVerifyData.Builder().code(ErrorCodes.CODE_NETWORK_ERROR).message("").build());
            }
        };

        requestCaptchaAppId(paramCopy.bizAppId, paramCopy.sceneId, paramCopy.sid, token, callback1);
    }

    /**
     * Joins the two ids with an underscore; for example bizAppId "a1" and sceneId "login" give
     * "a1_login".
     */
    private static String buildCacheKey(HMSliderVerifyParam param) {
        return param.bizAppId + "_" + param.sceneId;
    }

    /**
     * Delivers the data to the given callback without touching sliderCallback, then calls
     * SliderManager.dismiss() in every case.
     */
    private static void notifyCallback(HMSliderVerifyData data, SliderCallback callback) {
        if (callback != null) {
            callback.onResult(data);
        }

        SliderManager.dismiss();
    }

    /**
     * 验证码WebView预加载
     */
    private static class WebViewPreloader extends Handler {

        /**
         * Written and read only in runnables posted to this handler. preload is posted before any
         * load, so the handler's FIFO order means load sees the WebView once creation succeeded.
         */
        private WebView webView = null;

        public WebViewPreloader(Looper looper) {
            super(looper);
        }

        public void preload() {

            // Runs on the main looper, the thread where the WebView is created and used.
            post(new Runnable() {
                @Override
                public void run() {
                    // 开关打开时不走预加载
                    boolean  preload = false;
                    try {
                        // If the toggle lookup throws, the value stays false and the preload goes
                        // ahead.
                        preload = ApolloSdk.getToggle("slider_verify_preload", false).allow();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    if (preload) {
                        return;
                    }

                    try {
                        // Built with the application context; any failure here is caught below and
                        // leaves webView null, so later load calls do nothing.
                        webView = new WebView(appContext);
                        final WebSettings settings = webView.getSettings();
                        // DOM storage and JavaScript are enabled, with the default cache mode.
                        settings.setDomStorageEnabled(true);
                        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                        settings.setJavaScriptEnabled(true);

                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                                // Non-GET requests are passed to the default handling without
                                // interception.
                                if (!request.getMethod().toUpperCase().equals("GET")) {
                                    return super.shouldInterceptRequest(view, request);
                                }

                                if (null != request.getUrl()) {
                                    String url = request.getUrl().toString();
                                    // A new SliderManager is built for each request; a non-null
                                    // response is served in place of the network, and null falls
                                    // back to normal loading.
                                    WebResourceResponse response = new SliderManager().intercept(HMVerify.appContext, url);
                                    if (response != null) {
                                        return response;
                                    }
                                }

                                return super.shouldInterceptRequest(view, request);
                            }

                            @Override
                            public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                                WebResourceResponse response = new SliderManager().intercept(HMVerify.appContext, url);
                                if (response != null) {
                                    return response;
                                }

                                return super.shouldInterceptRequest(view, url);
                            }

                        });
                        // First load without an appid; load later reloads the page with appid and
                        // language parameters.
                        webView.loadUrl("https://access-web.example/captcha");
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        }

        /**
         * The appId and language are joined into the URL unencoded, so a null language becomes the
         * text "null".
         */
        public void load(final String appId, final String language) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Does nothing when the preload was skipped by the toggle or creating the
                    // WebView failed.
                    if (webView != null) {
                        webView.loadUrl("https://access-web.example/captcha?appid=" + appId + "&userLanguage=" + language);
                    }
                }
            });
        }
    }

    /**
     * 申请appId
     */
    public static void requestCaptchaAppId(String bizAppId, String sceneId, String sid, String token, RpcCallback.Callback<String> callback) {

        // Builds a new RPC model for the appid-apply endpoint on every call.
        AppIdApplyModel appIdApplyModel = new RpcRequest(appContext).get(AppIdApplyModel.class,
                "https://security.example/sec/risk-gateway/common/risk_captcha_appid_apply?apiVersion=1.0.0");
        Map<String, Object> data = new HashMap<>();
        data.put("", bizAppId);
        data.put("sceneId", sceneId);

        // 设备及版本信息
        JSONObject extraData = new JSONObject();
        try {
            extraData.put("sdkVersion", BuildConfig.VERSION_NAME);
            // Falls back to the DeviceInfo overloads without a context when appContext is null,
            // since this public method can be called before init.
            extraData.put("appVersion", appContext != null ? DeviceInfo.appVersion(appContext) : DeviceInfo.appVersion());
            extraData.put("sysVersion", appContext != null ? DeviceInfo.sysVersion(appContext) : DeviceInfo.sysVersion());
            extraData.put("packageName", appContext != null ? DeviceInfo.packageName(appContext) : DeviceInfo.packageName());
            extraData.put("system", "Android");
            extraData.put("model", appContext != null ? DeviceInfo.model(appContext) : DeviceInfo.model());
            extraData.put("brand", appContext != null ? DeviceInfo.brand(appContext) : DeviceInfo.brand());
            extraData.put("channel", 1); // 固定值
            extraData.put("accessType", "SDK"); // 固定值
            extraData.put("", sid);
            extraData.put("", token);
        } catch (Throwable e){
            // no-op
        }
        // extraData is sent as a JSON string, not a nested object; if a put failed partway, it
        // holds only the fields added before the failure.
        data.put("extraData", extraData.toString());
        appIdApplyModel.execute(data, null, callback);
    }

    /**
     * Delivers the result once and clears sliderCallback; a second call only dismisses, and
     * dismiss runs in every case.
     */
    public static void notifyResult(HMSliderVerifyData dataOutPut) {
        if (sliderCallback != null) {
            sliderCallback.onResult(dataOutPut);
            sliderCallback = null;
        }

        SliderManager.dismiss();
    }

    /**
     * Builds the report payload; for example errorJson(1, "") gives {"subcode":1,"message":""}.
     */
    public static String errorJson(int errorCode, String msg) {
        JSONObject param = new JSONObject();
        try {
            param.put("subcode",errorCode);
            param.put("message", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param.toString();
    }

}
