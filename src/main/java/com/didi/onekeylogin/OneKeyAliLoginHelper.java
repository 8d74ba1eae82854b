/*
 * Offers one-tap phone login as a BaseOneKeyHelper channel built on the gateway auth SDK's
 * PhoneNumberAuthHelper. Every entry point goes through getAuthHelper, which creates the SDK
 * helper lazily. preGetPhone fetches the masked phone into btnView, and login then asks for a
 * token through fetchToken. The fields btnView, isGettingPhone and phoneUse are shared across the
 * asynchronous SDK callbacks: a prefetch must succeed before login proceeds, and after a token is
 * issued the next login fetches the phone again first. Each step reports its outcome and timing
 * through TrackEvent.
 */
package com.didi.onekeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.thirdpartylogin.base.LoginCallback;
import com.didi.thirdpartylogin.base.OneKey;
import com.didi.thirdpartylogin.base.TrackEvent;
import com.didi.thirdpartylogin.base.onekey.BaseOneKeyHelper;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.PhoneInfoCallback;
import com.didi.thirdpartylogin.base.onekey.RequestOneKeyScene;
import com.didi.thirdpartylogin.base.trace.TokenTrace;
import com.mobile.auth.gatewayauth.OnLoginPhoneListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class OneKeyAliLoginHelper extends BaseOneKeyHelper {

    private static final String LOG_PREFIX = "OneKeyAliLoginHelper->";
    /**
     * Holds the application context, not the one passed in, so keeping it does not hold on to a
     * caller's Activity; it is used to create the SDK helper and to read the default button text.
     */
    private Context appContext;
    /**
     * Stays null until the first getAuthHelper call, and stays null if getInstance returns null,
     * in which case each later call tries to create it again.
     */
    private PhoneNumberAuthHelper authHelper;
    /**
     * Set to true after a token is delivered and reset to false by each successful prefetch; login
     * reads it to decide whether the held phone is already spent.
     */
    private boolean phoneUse;
    /**
     * A single observer slot that gets onComplete after every prefetch outcome, success or
     * failure, in addition to the per-call callback.
     */
    private PhoneInfoCallback listener;
    /**
     * Timeout passed to both getLoginMaskPhone and getLoginToken: 10000 ms, which is 10 s.
     */
    private static final int TOKEN_TIMEOUT_MS = 10000;
    /**
     * Handed to setAuthSDKInfo only when the SDK helper is first created.
     */
    private String authSdkInfo;
    /**
     * START_INIT and INIT_SUCCESS are sent only when creation is attempted, GET_RESULT on every
     * getAuthHelper call, and SUPPORT_REASON from isSupport.
     */
    public static final String INIT_SUCCESS_EVENT = "pub_onekey_init_success_bt";
    public static final String START_INIT_EVENT = "pub_onekey_start_init_bt";
    public static final String GET_RESULT_EVENT = "pub_onekey_get_result_bt";
    public static final String SUPPORT_REASON_EVENT = "pub_onekey_support_reason_bt";
    private static final String ONE_KEY_STATUS_KEY = "onekeystatus";
    private static final String EVER_INIT_FAILURE_KEY = "EVER_INIT_FAILURE";
    /**
     * Key for the time getAuthHelper took inside preGetPhone, attached to the prefetch events.
     */
    public static final String INIT_COST = "init_cost";
    private SharedPreferences prefs;


    /**
     * Builds the helper without starting a prefetch.
     */
    public OneKeyAliLoginHelper(Context context, String authSdkInfo) {
        this(context, authSdkInfo, false);
    }

    /**
     * With preInit set, a prefetch starts at once; its only lasting effect is filling btnView so
     * that a later login or getPhone can use it.
     */
    public OneKeyAliLoginHelper(Context context, String authSdkInfo, boolean preInit) {
        super("");
        this.appContext = context.getApplicationContext();
        icon = R.drawable.one_key_login_image_icon;
        this.authSdkInfo = authSdkInfo;
        this.preInit = preInit;//pre init and pre get phoneNumber info
        if (preInit) {
            // Results are ignored here; the SCENE_ONE_KEY_INIT scene only tags the tracking
            // events.
            preGetPhone(new PhoneInfoCallback() {
                @Override
                public void onSuccess(OneKeyPhoneModel onePhoneModel) {

                }

                @Override
                public void onFailure(String errMsg) {
                }

                @Override
                public RequestOneKeyScene getScene() {
                    return RequestOneKeyScene.SCENE_ONE_KEY_INIT;
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Icon and text are assigned after the delegated constructor, so any prefetch it started is
     * already running; an empty text still falls back to the string resource in getText.
     */
    public OneKeyAliLoginHelper(Context context, String authSdkInfo, boolean preInit, int icon, String text) {
        this(context, authSdkInfo, preInit);
        this.icon = icon;
        this.buttonText = text;
    }

    @Override
    public void login(final Activity activity, final LoginCallback callback) {
        if (callback == null) {
            return;
        }
        // btnView is filled only by a successful prefetch, so login does nothing until preGetPhone
        // has delivered a phone. A missing helper or phone is reported through onFailure.
        if (getAuthHelper() == null || btnView == null) {
            log("mPhoneNumberAuthHelper init failure or mLoginPhoneInfo is null");
            callback.onFailure(new Exception("ali phoneNumberAuthHelper is null or phone info is null"));
            return;
        }
        log("isPhoneUse : " + phoneUse);
        // A spent phone (phoneUse true) is fetched again under SCENE_ONE_KEY_ENTER_PAGE, and a
        // token is requested only if that succeeds. A refused prefetch, for example one rejected
        // because another is in flight, reaches the caller as onFailure.
        if (phoneUse) {
            this.preGetPhone(new PhoneInfoCallback() {
                @Override
                public void onSuccess(OneKeyPhoneModel onePhoneModel) {
                    fetchToken(callback);
                }

                @Override
                public void onFailure(String errMsg) {
                    callback.onFailure(new Exception("pre get phone failure:" + errMsg));
                }

                @Override
                public RequestOneKeyScene getScene() {
                    return RequestOneKeyScene.SCENE_ONE_KEY_ENTER_PAGE;
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            fetchToken(callback);
        }
    }

    /**
     * Requests a token and turns the SDK's answer into one onSuccess or onFailure, followed by an
     * onTokenTrace with result 0 for success or 1 for failure.
     */
    private void fetchToken(final LoginCallback callback) {
        final PhoneNumberAuthHelper authHelper = getAuthHelper();
        if (authHelper != null) {
            // One start time serves both the cost in the events and the TokenTrace start.
            final long startTime = System.currentTimeMillis();
            authHelper.getLoginToken(TOKEN_TIMEOUT_MS, new TokenResultListener() {
                @Override
                public void onTokenSuccess(String s) {
                    long cost = System.currentTimeMillis() - startTime;
                    log("get Token success cost " + cost);
                    log("s");
                    // The success string is JSON that fastjson maps onto TokenRet; a null result
                    // or an empty token leads to the "tokenRet is empty" branch, which sends no
                    // tracking event.
                    TokenRet tokenRet = com.alibaba.fastjson.JSON.parseObject(s, TokenRet.class);
                    if (tokenRet != null && !TextUtils.isEmpty(tokenRet.getToken())) {
                        String token = tokenRet.getToken();
                        if (token != null) {
                            callback.onSuccess(token, OneKeyAliLoginHelper.this.oneKey);
                            callback.onTokenTrace(new TokenTrace()
                                    .setStartTime(startTime)
                                    .setResult(0));
                            // Marks the prefetched phone as spent, so the next login fetches it
                            // again before asking for another token.
                            phoneUse = true;

                            // The cost is elapsed time since the request: an answer arriving 1200
                            // ms after startTime sends cost 1200, with pre_state 0 for success.
                            new TrackEvent("pub_pas_one_click_login_token_ok_sw", "elapse")
                                    .put("token_from", 1)
                                    .put("cost", cost)
                                    .put("supplier", getSupplier())
                                    .put("pre_state", 0)
                                    .put("woater", false)
                                    .put("event", "passport_akey_token_el")
                                    .send(OneKeyAliLoginHelper.this);
                        } else {
                            Exception uniKeyUtilNoneTokenError = new Exception("token is empty");
                            callback.onFailure(uniKeyUtilNoneTokenError);
                            callback.onTokenTrace(new TokenTrace()
                                    .setStartTime(startTime)
                                    .setResult(1));

                            new TrackEvent("pub_pas_one_click_login_token_wrg_sw", "elapse")
                                    .put("errno", "empty")
                                    .put("token_from", 1)
                                    .put("cost", cost)
                                    .put("supplier", getSupplier())
                                    .put("pre_state", 1)
                                    .put("woater", false)
                                    .put("event", "passport_akey_token_el")
                                    .send(OneKeyAliLoginHelper.this);
                        }
                    } else {
                        Exception uniKeyUtilNoneTokenError = new Exception("tokenRet is empty");
                        callback.onFailure(uniKeyUtilNoneTokenError);
                        callback.onTokenTrace(new TokenTrace()
                                .setStartTime(startTime)
                                .setResult(1));
                    }
                }

                @Override
                public void onTokenFailed(String s) {
                    log("get Token failure: " + s);
                    long cost = System.currentTimeMillis() - startTime;
                    // The caller is told first; parsing the failure string afterwards only feeds
                    // the errno of the event, which is "unKnown" when parsing yields null.
                    callback.onFailure(new Exception("get token failure:" + s));
                    callback.onTokenTrace(new TokenTrace()
                            .setStartTime(startTime)
                            .setResult(1));


                    TokenRet tokenRet = com.alibaba.fastjson.JSON.parseObject(s, TokenRet.class);
                    String errorReason = "unKnown";
                    if (tokenRet != null) {
                        errorReason = tokenRet.getCode();
                    }
                    new TrackEvent("pub_pas_one_click_login_token_wrg_sw", "elapse")
                            .put("errno", errorReason)
                            .put("token_from", 1)
                            .put("cost", cost)
                            .put("supplier", getSupplier())
                            .put("pre_state", 1)
                            .put("woater", false)
                            .put("event", "passport_akey_token_el")
                            .send(OneKeyAliLoginHelper.this);
                }
            });
        }
    }

    /**
     * Sends GET_RESULT on every call, including when the helper already exists, so isSupport,
     * login and preGetPhone each emit one.
     */
    private PhoneNumberAuthHelper getAuthHelper() {
        log("getPhoneNumberAuthHelper");
        if (authHelper == null) {
            log("mPhoneNumberAuthHelper init");
            new TrackEvent(START_INIT_EVENT).send(OneKeyAliLoginHelper.this);
            authHelper = PhoneNumberAuthHelper.getInstance(appContext);
            if (authHelper != null) {
                // Configures the credential and turns off the SDK reporter's own logging before
                // the helper is used.
                authHelper.setAuthSDKInfo(authSdkInfo);
                authHelper.getReporter().setLoggerEnable(false);
                log("mPhoneNumberAuthHelper init success");
                new TrackEvent(INIT_SUCCESS_EVENT).send(OneKeyAliLoginHelper.this);
            }
        }
        new TrackEvent(GET_RESULT_EVENT).put("result",
                authHelper == null ? "fail" : "success").send(OneKeyAliLoginHelper.this);
        return authHelper;
    }

    @Override
    public boolean isSupport() {
        // When the helper cannot be created, the support event reason is "noInit"; otherwise it is
        // the boolean from checkEnvAvailable.
        final PhoneNumberAuthHelper authHelper = getAuthHelper();
        if (authHelper == null) {
            log("mPhoneNumberAuthHelper init failure");
            new TrackEvent(SUPPORT_REASON_EVENT).put("is_support",
                    "noInit").send(this);
            return false;
        }


        boolean isSupport = authHelper.checkEnvAvailable();
        log("onekey ali isSupport: " + isSupport);
        new TrackEvent(SUPPORT_REASON_EVENT).put("is_support", isSupport).send(this);

        // A second event splits the outcome into a check-passed name and a check-failed name.
        new TrackEvent(
                isSupport ? "pub_pas_one_click_login_check_sw" : "pub_pas_one_click_login_checkwrg_sw")
                .send(this);
        return isSupport;
    }

    @Override
    public String getText() {
        // A null or empty custom text falls back to the one_key_login_text resource.
        if (TextUtils.isEmpty(buttonText)) {
            return appContext.getString(R.string.one_key_login_text);
        } else {
            return buttonText;
        }
    }

    @Override
    public int getIconRes() {
        // Returns the icon field assigned in the constructors.
        return super.getIconRes();
    }

    @Override
    public void preGetPhone(final PhoneInfoCallback callback) {
        log("preGetPhoneInfo");
        // initCost includes SDK creation on the first call and is close to zero once the helper
        // exists.
        long currentTimeMillis = System.currentTimeMillis();
        final PhoneNumberAuthHelper authHelper = getAuthHelper();
        final long initCost = System.currentTimeMillis() - currentTimeMillis;
        log("getPhoneNumberAuthHelper cost : " + initCost);
        // A refusal leaves isGettingPhone unchanged and does not notify the listener.
        if (authHelper == null || isGettingPhone) {
            log("mPhoneNumberAuthHelper init failure");
            if (callback != null) {
                callback.onFailure("ali phoneNumberAuthHelper is null or isGettingPhone");
            }
            return;
        }
        // Set before the request and cleared in both SDK callbacks, so only one getLoginMaskPhone
        // request runs at a time.
        isGettingPhone = true;
        final long startTime = System.currentTimeMillis();
        authHelper.getLoginMaskPhone(TOKEN_TIMEOUT_MS, new OnLoginPhoneListener() {
            @Override
            public void onGetLoginPhone(LoginPhoneInfo loginPhoneInfo) {
                long cost = System.currentTimeMillis() - startTime;
                // A null LoginPhoneInfo maps to a null btnView; onSuccess still fires, but
                // hasPhone then returns false and login refuses.
                btnView = toPhoneModel(loginPhoneInfo);
                log("preGetPhoneInfo success cost " + cost);

                if (callback != null) {
                    callback.onSuccess(btnView);
                }
                if (listener != null) {
                    listener.onComplete();
                }
                isGettingPhone = false;
                // A freshly fetched phone is not yet spent, so the next login goes straight to
                // fetchToken.
                phoneUse = false;

                new TrackEvent("pub_passport_prenumber_bt")
                        .put("prenumber_scene", callback == null ? 0 : callback.getScene().getCode())
                        .put("cost", cost)
                        .put("prefetch_number_state", 0)
                        .send(OneKeyAliLoginHelper.this);

                new TrackEvent("pub_one_key_get_phone_result_bt")
                        .put("phone_result", "success")
                        .send(OneKeyAliLoginHelper.this);

                new TrackEvent("pub_one_click_login_prefetch_numberok_sw", "elapse")
                        .put("prefetch_number", 1)
                        .put("cost", cost)
                        .put("supplier", getSupplier())
                        .put("pre_state", 0)
                        .put("scene", callback != null && callback.getScene() != null ? callback.getScene().getCode() : 0)
                        .put("woater", true)
                        .put("event", "passport_prenumber_el")
                        .put(INIT_COST, initCost)
                        .send(OneKeyAliLoginHelper.this);
            }

            @Override
            public void onGetFailed(String s) {
                // btnView is left untouched on failure, so a phone from an earlier successful
                // prefetch stays usable.
                long endTime = System.currentTimeMillis();
                log("preGetPhoneInfo fail:" + s);
                long cost = endTime - startTime;
                if (callback != null) {
                    callback.onFailure("ali:" + s);
                }
                if (listener != null) {
                    listener.onComplete();
                }
                isGettingPhone = false;
                // The failure string is parsed only to take the SDK code; if parsing yields null,
                // the code stays "unKnown".
                TokenRet tokenRet = com.alibaba.fastjson.JSON.parseObject(s, TokenRet.class);
                String orcCode = "unKnown";
                if (tokenRet != null) {
                    orcCode = tokenRet.getCode();
                }

                new TrackEvent("pub_passport_prenumber_bt")
                        .put("prenumber_scene", callback == null ? 0 : callback.getScene().getCode())
                        .put("cost", cost)
                        .put("prefetch_number_state", 1)
                        .send(OneKeyAliLoginHelper.this);

                new TrackEvent("pub_one_key_get_phone_result_bt")
                        .put("phone_result", orcCode)
                        .send(OneKeyAliLoginHelper.this);

                new TrackEvent("pub_one_click_login_prefetch_numberwrg_sw", "elapse")
                        .put("errno", orcCode)
                        .put("prefetch_number", 1)
                        .put("cost", cost)
                        .put("supplier", getSupplier())
                        .put("pre_state", 1)
                        .put("scene", callback != null && callback.getScene() != null ? callback.getScene().getCode() : 0)
                        .put("woater", true)
                        .put("event", "passport_prenumber_el")
                        .put(INIT_COST, initCost)
                        .send(OneKeyAliLoginHelper.this);


            }
        });
    }

    /**
     * Copies number, protocol name and URL, and parses the operator from the vendor string through
     * OneKeyPhoneModel.parseOperator.
     */
    private OneKeyPhoneModel toPhoneModel(LoginPhoneInfo loginPhoneInfo) {
        if (loginPhoneInfo == null) return null;
        return new OneKeyPhoneModel(loginPhoneInfo.getPhoneNumber(),
                OneKeyPhoneModel.parseOperator(loginPhoneInfo.getVendor()),
                loginPhoneInfo.getProtocolName(),
                loginPhoneInfo.getProtocolUrl());
    }

    /**
     * Nothing to handle, since the SDK answers through its listeners.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void getPhone(PhoneInfoCallback callback) {
        // A held phone is returned at once without contacting the SDK; otherwise a prefetch runs,
        // which is refused while another is in flight. The callback must be non-null when a phone
        // is held.
        if (btnView != null) {
            callback.onSuccess(btnView);
        } else {
            preGetPhone(callback);
        }
    }

    @Override
    public boolean hasPhone() {
        // True only after a successful prefetch that produced a model.
        return btnView != null;
    }

    @Override
    public void setPhoneListener(PhoneInfoCallback listener) {
        // Replaces any earlier listener; removePhoneListener clears the slot.
        this.listener = listener;
    }

    @Override
    public void removePhoneListener() {
        this.listener = null;
    }

    @Override
    public OneKey getOneKey() {
        //one key name
        return OneKey.CHANNEL_ONE_KEY_ALI;
    }

    @Override
    protected void log(String txt) {
        // Prefixes every message so this channel's lines can be told apart in the shared log.
        super.log(LOG_PREFIX + txt);
    }

    @Override
    public String getSupplier() {
        // Value of the supplier field in every token and prefetch event.
        return "oneKeyAli";
    }
}
