/*
 * Runs a card-capture OCR session through OneSdk and delivers its outcome to one of several
 * callback shapes. Each collectOcr overload builds a OneSdkParam from its input, which is either
 * an OcrParam or a JSON object. In debug mode it also points EidConfig at the debug server in the
 * static fields. Then it starts collection. The CollectCallback first may drop an EID cancel. It
 * then takes one of three paths: upload through SafetyHttp when needUpload is set and the code is
 * 100000, forward the raw code when needUpload is set and the code is outside 700000 to 800000, or
 * map the code through resultToJson when no upload is wanted. The callback-less overload reads the
 * shared static jsCallback only when a result arrives.
 */
package com.didi.safety.ocr;

import android.content.Context;
import android.text.TextUtils;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.safety.god.ResultListener;
import com.didi.safety.god.http.SafetyHttp;
import com.didi.safety.god.ocr.OcrConfig;
import com.didi.safety.god.log.SafetyLogger;
import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectCallback;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.eid.EidListener;
import com.didi.safety.shannon.api.model.OcrResult;
import com.didi.safety.shannon.api.model.OcrResultHandler;
import com.didi.security.onesdk.OneSdk;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.dfbasesdk.ContextHolder;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.security.eid.config.EidConfig;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrManager {
    /**
     * Card token tested by substring in the raw card string on EID cancel. isEidWhiteList returns
     * true as soon as the split card list contains this exact token.
     */
    public static final String EID_S1 = "EID_S1";
    /**
     * Key read from the collect result on EID cancel. A non-empty value there makes every overload
     * return without calling any callback.
     */
    public static final String BACKUP_CARD = "backupCard";
    /**
     * Toggle name looked up by isEidWhiteList; a missing or disallowed toggle makes that check
     * false unless EID_S1 is already in the card list.
     */
    private static final String OCR_TOGGLE_NAME = "OneSDK_Ocr";


    /**
     * Single shared slot read by the collectOcr overload that takes no callback. Each
     * setJsCallback call replaces it, and while it is null those results are dropped.
     */
    private static JsCallback jsCallback;

    /**
     * These four values are used only as the arguments to EidConfig.setDebugServer. The call
     * passes the timeout before the port, so keep that order if the values change.
     */
    private static String productCode = "14C1800";
    private static String eidHost = "testeidcloudread.veltefen.com";
    private static int eidPort = 9989;
    private static int eidTimeout = 26814;

    /**
     * Only forwards the context to OneSdk.init.
     */
    public static void init(Context context) {
        OneSdk.init(context);
    }

    /**
     * The field is read when a result arrives, not when collection starts, so replacing it during
     * a session redirects that session's result.
     */
    public static void setJsCallback(JsCallback c) {
        jsCallback = c;
    }

    /**
     * Registers an EidListener with OneSdk. Only its string onResult is forwarded, and only when
     * callback is non-null; onEidResult payloads are ignored.
     */
    public static void setCallback(final ResultListener callback) {
        OneSdk.setEidListener(new EidListener() {
            @Override
            public void onResult(String result) {
                if (callback != null) {
                    callback.onResult(result);
                }

            }

            @Override
            public void onEidResult(JSONObject eidResult) {
            }
        }
        );
    }

    /**
     * 拍照描述
     * @param desc 若设置了 desc 使用desc
     *             否则使用云控描述
     *             若都没配置则为 用于拍摄证件，识别证件信息
     * @return 返回拍照描述
     */
    private static String defaultDesc(String desc) {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the configured
        // description.
        if (TextUtils.isEmpty(desc)) {
            desc = OcrConfig.getCameraPermissionDesc();
        }
        // Example: a null desc with an empty configured value ends on the built-in text; a caller
        // value such as "scan card" is returned untouched.
        if (TextUtils.isEmpty(desc)) {
            desc = "用于拍摄证件，识别证件信息";
        }
        return desc;
    }


    public static void collectOcr(final OcrConfig.OcrParam ocrParam,
                                  final OcrConfig.OcrResultListener callback,
                                  final boolean needUpload, String tag) {
        OneSdkParam.Builder builder = new OneSdkParam.Builder();
        // The card list comes from splitToList, so " A ,,B " becomes [A, B], and a null or blank
        // card string becomes an empty list.
        builder.setToken(ocrParam.getToken()).setBizCode(ocrParam.getBizCode())
                .setKeeperId(ocrParam.getKeeperId())
                .setBizType(BIZ_TYPE.TYPE_OCR)
                .setCardArray(splitToList(ocrParam.getCardArray()))
                .setCameraPermissionDesc(defaultDesc(ocrParam.getCameraPermissionInstructions()));
        // Of the four overloads, this is the only one that applies a non-debug env. The others set
        // env only in debug mode and otherwise leave the builder default. setDebugServer changes
        // global EID config, not just this builder.
        if (ocrParam.isDebug()) {
            EidConfig.setDebugServer(productCode, eidHost, eidTimeout, eidPort);
            if (!TextUtils.isEmpty(ocrParam.getDebugEnv())) {
                builder.setEnv(ocrParam.getDebugEnv());
            }
        } else {
            if (!TextUtils.isEmpty(ocrParam.getEnv())) {
                builder.setEnv(ocrParam.getEnv());
            }
        }
        builder.setTag(tag);
        // The session outcome arrives asynchronously in onResult. Every reporting branch below
        // runs from there.
        OneSdk.startCollect(builder.build(), new CollectCallback() {
            @Override
            public void onResult(CollectResult collectResult) {
                if (ResultCode.EID_CANCEL.code == collectResult.code) { //EID 取消时，仅当证件列表含 EID_S1 且无备用证件才继续处理
                    // Example: cards "EID_S1,ID" with no backupCard fall through to the branches
                    // below. The same cards with backupCard "ID" return here, and the listener
                    // hears nothing.
                    String cardArray = ocrParam.getCardArray();
                    // A null result gives a null backupCard, which TextUtils.isEmpty counts as
                    // empty, so it does not block processing.
                    String backupCard = collectResult.result == null ? null : collectResult.result.optString(BACKUP_CARD);
                    if (cardArray == null || !cardArray.contains(EID_S1) || !TextUtils.isEmpty(backupCard))
                        return;
                }
                // Only code 100000 triggers the upload. With needUpload set, every other code
                // takes the else-if branch, and with needUpload clear every code goes to
                // resultToJson.
                if (needUpload && collectResult.code == 100000) {
                    RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(ContextHolder.getContext());
                    // SafetyHttp.init must run before the four puts and the upload, because the
                    // upload sends whatever getParams() and getExtraParams() hold at that moment.
                    SafetyHttp.init(ContextHolder.getContext());
                    SafetyHttp.getParams().put("keeperId", ocrParam.getKeeperId());
                    SafetyHttp.getParams().put("bizCode", ocrParam.getBizCode());
                    SafetyHttp.getParams().put("cardArray", ocrParam.getCardArray());
                    SafetyHttp.getParams().put("token", ocrParam.getToken());
                    // Network success is parsed into an OcrResult; an IOException reports
                    // noResult() instead.
                    rpcServiceFactory.newRpcService(SafetyHttp.Service.class, SafetyHttp.getHost())
                            .upload(SafetyHttp.getParams(), SafetyHttp.getExtraParams(), new RpcService.Callback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    parseResponse(result);
                                }

                                public void parseResponse(String result) {
                                    try {
                                        OcrResult ocrResult = new OcrResult();
                                        JSONObject jsonObject = new JSONObject(result);
                                        // getInt and getString throw when "code" or "message" is
                                        // missing. The catch then reports no result.
                                        ocrResult.setCode(jsonObject.getInt("code"));
                                        ocrResult.setMessage(jsonObject.getString("message"));
                                        // optJSONObject yields null when "data" is missing or is
                                        // not an object, such as a string or array. In that case
                                        // setData is skipped and the result carries only code and
                                        // message.
                                        JSONObject data = jsonObject.optJSONObject("data");
                                        if (data != null) {
                                            ocrResult.setData(data);
                                        }
                                        callback.onResult(ocrResult);
                                    } catch (JSONException e) {
                                        SafetyLogger.log(e);
                                        callback.onResult(noResult());
                                    }
                                }

                                @Override
                                public void onFailure(IOException exception) {
                                    // Transport failure becomes ResultCode.NO_RESULT with its
                                    // message and no data, the same as a malformed reply.
                                    callback.onResult(noResult());
                                }
                            });
                } else if (needUpload) {
                    // Codes strictly between 700000 and 800000 produce no callback at all. For
                    // example, 750000 is silent, while 700000 and 800000 are forwarded. Codes are
                    // passed raw here, not remapped.
                    if (collectResult.code <= 700000 || collectResult.code >= 800000) {
                        if (callback != null) {
                            OcrResult ocrResult = new OcrResult();
                            // The Throwable catch lets a failing setter still end in a callback,
                            // carrying whatever fields were set before the failure.
                            try {
                                ocrResult.setCode(collectResult.code);
                                ocrResult.setMessage(collectResult.message);
                                ocrResult.setData(collectResult.result);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            callback.onResult(ocrResult);
                        }
                    }
                } else {
                    // Without upload, the code is remapped by resultToJson. For example, a
                    // USER_CANCEL collect code reaches the listener as 100 "Cancel".
                    if (callback != null) {
                        OcrResult ocrResult = new OcrResult();
                        JSONObject json = resultToJson(collectResult);
                        try {
                            ocrResult.setCode(json.getInt("code"));
                            ocrResult.setMessage(json.getString("message"));
                            // org.json drops a key put with a null value, so a null collect result
                            // leaves "result" absent, and optJSONObject then hands null to
                            // setData.
                            ocrResult.setData(json.optJSONObject("result"));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        callback.onResult(ocrResult);
                    }
                }
            }
        });
    }

    public static void collectOcr(final JSONObject ocrParam,
                                  final OcrResultHandler callback,
                                  final boolean needUpload, String tag) {
        OneSdkParam.Builder builder = new OneSdkParam.Builder();
        // opt* readers never throw: a missing token gives "", a missing bizCode gives 0, and a
        // missing debug flag gives false.
        builder.setToken(ocrParam.optString("token")).setBizCode(ocrParam.optInt("bizCode"))
                .setKeeperId(ocrParam.optString("keeperId"))
                .setBizType(BIZ_TYPE.TYPE_OCR)
                .setCardArray(splitToList(ocrParam.optString("cardArray")))
                .setCameraPermissionDesc(defaultDesc(ocrParam.optString("cameraPermissionInstructions")));
        boolean debug = ocrParam.optBoolean("debug");
        if (debug) {
            EidConfig.setDebugServer(productCode, eidHost, eidTimeout, eidPort);
            if (!TextUtils.isEmpty(ocrParam.optString("debugEnv"))) {
                builder.setEnv(ocrParam.optString("debugEnv"));
            }
        }
        builder.setTag(tag);
        OneSdk.startCollect(builder.build(),
                new CollectCallback() {
                    @Override
                    public void onResult(CollectResult collectResult) {
                        if (ResultCode.EID_CANCEL.code == collectResult.code) {
                            // optString returns "" for a missing key. That string cannot contain
                            // EID_S1, so an EID cancel without a card list is dropped.
                            String cardArray = ocrParam.optString("cardArray");
                            String backupCard = collectResult.result == null ? null : collectResult.result.optString(BACKUP_CARD);
                            if (cardArray == null || !cardArray.contains(EID_S1) || !TextUtils.isEmpty(backupCard))
                                return;
                        }
                        if (needUpload && collectResult.code == 100000) {
                            RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(ContextHolder.getContext());
                            SafetyHttp.init(ContextHolder.getContext());
                            SafetyHttp.getParams().put("keeperId", ocrParam.optString("keeperId"));
                            // bizCode is stored as an int here, read with optInt, while the other
                            // three keys are strings.
                            SafetyHttp.getParams().put("bizCode", ocrParam.optInt("bizCode"));
                            SafetyHttp.getParams().put("cardArray", ocrParam.optString("cardArray"));
                            SafetyHttp.getParams().put("token", ocrParam.optString("token"));
                            rpcServiceFactory.newRpcService(SafetyHttp.Service.class, SafetyHttp.getHost())
                                    .upload(SafetyHttp.getParams(), SafetyHttp.getExtraParams(), new RpcService.Callback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            parseResponse(result);
                                        }

                                        public void parseResponse(String result) {
                                            try {
                                                OcrResult ocrResult = new OcrResult();
                                                JSONObject jsonObject = new JSONObject(result);
                                                // getInt and getString throw when "code" or
                                                // "message" is missing. The catch then sends
                                                // noResult() to the handler.
                                                ocrResult.setCode(jsonObject.getInt("code"));
                                                ocrResult.setMessage(jsonObject.getString("message"));
                                                JSONObject data = jsonObject.optJSONObject("data");
                                                if (data != null) {
                                                    ocrResult.setData(data);
                                                }
                                                callback.onResult(ocrResult);
                                            } catch (JSONException e) {
                                                SafetyLogger.log(e);
                                                callback.onResult(noResult());
                                            }
                                        }

                                        @Override
                                        public void onFailure(IOException exception) {
                                            callback.onResult(noResult());
                                        }
                                    });
                        } else if (needUpload) {
                            // Same gate as the OcrParam overload: codes strictly between 700000
                            // and 800000 are swallowed, and the rest are forwarded unmapped.
                            if (collectResult.code <= 700000 || collectResult.code >= 800000) {
                                if (callback != null) {
                                    OcrResult ocrResult = new OcrResult();
                                    try {
                                        ocrResult.setCode(collectResult.code);
                                        ocrResult.setMessage(collectResult.message);
                                        ocrResult.setData(collectResult.result);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    callback.onResult(ocrResult);
                                }
                            }
                        } else {
                            if (callback != null) {
                                OcrResult ocrResult = new OcrResult();
                                // resultToJson always puts code and message for a non-null collect
                                // result, so these getters find them unless a put failed inside
                                // it.
                                JSONObject json = resultToJson(collectResult);
                                try {
                                    ocrResult.setCode(json.getInt("code"));
                                    ocrResult.setMessage(json.getString("message"));
                                    ocrResult.setData(json.optJSONObject("result"));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                callback.onResult(ocrResult);
                            }

                        }
                    }
                });
    }


    /**
     * This bridge variant reports plain JSON through a JsCallback instead of OcrResult.
     */
    public static void collectOcr(final JSONObject jsonObject,
                                  final JsCallback callback,
                                  final boolean needUpload, String tag) {
        // Results go out as JSON objects with "code", "message" and optional "result" keys, or,
        // after a successful upload, as the reply's data.
        OneSdkParam.Builder builder = new OneSdkParam.Builder();
        builder.setToken(jsonObject.optString("token")).setBizCode(jsonObject.optInt("bizCode"))
                .setKeeperId(jsonObject.optString("keeperId"))
                .setBizType(BIZ_TYPE.TYPE_OCR)
                .setCardArray(splitToList(jsonObject.optString("cardArray")))
                .setCameraPermissionDesc(defaultDesc(jsonObject.optString("cameraPermissionInstructions")));
        boolean debug = jsonObject.optBoolean("debug");
        if (debug) {
            EidConfig.setDebugServer(productCode, eidHost, eidTimeout, eidPort);
            if (!TextUtils.isEmpty(jsonObject.optString("debugEnv"))) {
                builder.setEnv(jsonObject.optString("debugEnv"));
            }
        }
        builder.setTag(tag);
        OneSdk.startCollect(builder.build(),
                new CollectCallback() {
                    @Override
                    public void onResult(CollectResult collectResult) {
                        if (ResultCode.EID_CANCEL.code == collectResult.code) {
                            // As in the other overloads, a missing "cardArray" reads as "", so an
                            // EID cancel ends the session silently.
                            String cardArray = jsonObject.optString("cardArray");
                            String backupCard = collectResult.result == null ? null : collectResult.result.optString(BACKUP_CARD);
                            if (cardArray == null || !cardArray.contains(EID_S1) || !TextUtils.isEmpty(backupCard))
                                return;
                        }
                        if (needUpload && collectResult.code == 100000) {
                            RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(ContextHolder.getContext());
                            SafetyHttp.init(ContextHolder.getContext());
                            SafetyHttp.getParams().put("keeperId", jsonObject.optString("keeperId"));
                            SafetyHttp.getParams().put("bizCode", jsonObject.optInt("bizCode"));
                            SafetyHttp.getParams().put("cardArray", jsonObject.optString("cardArray"));
                            SafetyHttp.getParams().put("token", jsonObject.optString("token"));
                            rpcServiceFactory.newRpcService(SafetyHttp.Service.class, SafetyHttp.getHost())
                                    .upload(SafetyHttp.getParams(), SafetyHttp.getExtraParams(), new RpcService.Callback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            parseResponse(result);
                                        }

                                        public void parseResponse(String result) {
                                            try {
                                                // This local jsonObject shadows the request
                                                // parameter of the same name inside parseResponse.
                                                // References here mean the server reply.
                                                JSONObject jsonObject = new JSONObject(result);
                                                JSONObject data = jsonObject.optJSONObject("data");
                                                // The reply's "data" object reaches the callback;
                                                // a reply without one is passed whole, so its code
                                                // and message reach it.
                                                callback.onCallBack(data != null ? data : jsonObject);
                                            } catch (JSONException e) {
                                                SafetyLogger.log(e);
                                                // resultToJson(null) builds only the NO_RESULT code
                                                // and message, with no "result" key.
                                                callback.onCallBack(resultToJson(null));
                                            }
                                        }

                                        @Override
                                        public void onFailure(IOException exception) {
                                            callback.onCallBack(resultToJson(null));
                                        }
                                    });
                        } else if (needUpload) {
                            // Here the raw collect code is forwarded in JSON form, without the
                            // remapping that the no-upload branch applies.
                            if (collectResult.code <= 700000 || collectResult.code >= 800000) {
                                if (callback != null) {
                                    JSONObject resultJSONObject = new JSONObject();
                                    try {
                                        resultJSONObject.put("code", collectResult.code);
                                        resultJSONObject.put("message", collectResult.message);
                                        resultJSONObject.put("result", collectResult.result);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    callback.onCallBack(resultJSONObject);
                                }
                            }
                        } else {
                            if (callback != null) {
                                // Codes are remapped to the small codes in resultToJson before
                                // reaching the bridge callback.
                                JSONObject result = resultToJson(collectResult);
                                callback.onCallBack(result);
                            }
                        }
                    }
                });
    }

    /**
     * Without a callback parameter, every result goes to the static jsCallback as it stands when
     * the result arrives. setJsCallback must have been called by then, or the outcome is lost.
     */
    public static void collectOcr(final JSONObject jsonObject, boolean needUpload, String tag) {
        OneSdkParam.Builder builder = new OneSdkParam.Builder();
        builder.setToken(jsonObject.optString("token")).setBizCode(jsonObject.optInt("bizCode"))
                .setKeeperId(jsonObject.optString("keeperId"))
                .setBizType(BIZ_TYPE.TYPE_OCR)
                .setCardArray(splitToList(jsonObject.optString("cardArray")))
                .setCameraPermissionDesc(defaultDesc(jsonObject.optString("cameraPermissionInstructions")));
        boolean debug = jsonObject.optBoolean("debug");
        if (debug) {
            EidConfig.setDebugServer(productCode, eidHost, eidTimeout, eidPort);
            if (!TextUtils.isEmpty(jsonObject.optString("debugEnv"))) {
                builder.setEnv(jsonObject.optString("debugEnv"));
            }
        }
        builder.setTag(tag);
        OneSdk.startCollect(builder.build(),
                new CollectCallback() {
                    @Override
                    public void onResult(CollectResult collectResult) {
                        if (ResultCode.EID_CANCEL.code == collectResult.code) {
                            String cardArray = jsonObject.optString("cardArray");
                            String backupCard = collectResult.result == null ? null : collectResult.result.optString(BACKUP_CARD);
                            if (cardArray == null || !cardArray.contains(EID_S1) || !TextUtils.isEmpty(backupCard))
                                return;
                        }
                        if (needUpload && collectResult.code == 100000) {
                            RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(ContextHolder.getContext());
                            SafetyHttp.init(ContextHolder.getContext());
                            SafetyHttp.getParams().put("keeperId", jsonObject.optString("keeperId"));
                            SafetyHttp.getParams().put("bizCode", jsonObject.optInt("bizCode"));
                            SafetyHttp.getParams().put("cardArray", jsonObject.optString("cardArray"));
                            SafetyHttp.getParams().put("token", jsonObject.optString("token"));
                            rpcServiceFactory.newRpcService(SafetyHttp.Service.class, SafetyHttp.getHost())
                                    .upload(SafetyHttp.getParams(), SafetyHttp.getExtraParams(), new RpcService.Callback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            parseResponse(result);
                                        }

                                        public void parseResponse(String result) {
                                            try {
                                                // The reply parsed here shadows the jsonObject
                                                // parameter; the request values were already copied
                                                // into SafetyHttp params above.
                                                JSONObject jsonObject = new JSONObject(result);
                                                JSONObject data = jsonObject.optJSONObject("data");
                                                // Each delivery point in this overload checks
                                                // jsCallback for null, because the shared slot may
                                                // be cleared or never set.
                                                if (jsCallback != null) {
                                                    jsCallback.onCallBack(data != null ? data : jsonObject);
                                                }
                                            } catch (JSONException e) {
                                                SafetyLogger.log(e);
                                                if (jsCallback != null) {
                                                    jsCallback.onCallBack(resultToJson(null));
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(IOException exception) {
                                            if (jsCallback != null) {
                                                jsCallback.onCallBack(resultToJson(null));
                                            }
                                        }
                                    });
                        } else if (needUpload) {
                            // Codes strictly between 700000 and 800000 are dropped here too; other
                            // non-upload codes reach jsCallback raw.
                            if (collectResult.code <= 700000 || collectResult.code >= 800000) {
                                if (jsCallback != null) {
                                    JSONObject result = new JSONObject();
                                    try {
                                        result.put("code", collectResult.code);
                                        result.put("message", collectResult.message);
                                        result.put("result", collectResult.result);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    jsCallback.onCallBack(result);
                                }
                            }
                        } else {
                            if (jsCallback != null) {
                                JSONObject result = resultToJson(collectResult);
                                jsCallback.onCallBack(result);
                            }
                        }
                    }
                });
    }

    /**
     * Returns true at once when the cards include EID_S1. Otherwise every check must pass: the
     * toggle is allowed, its experiment is present, a non-empty card whitelist contains every
     * card, and a non-empty bizCode whitelist contains the bizCode as decimal text. Example: cards
     * "ID,DL" with whitelist "ID,DL,PP", and bizCode 42 with whitelist "42,7", gives true; cards
     * "ID,XX" gives false.
     */
    private static boolean isEidWhiteList(String cardArray, int bizCode) {
        List<String> cardList = splitToList(cardArray);
        if (cardList.contains(EID_S1)) {
            return true;
        }
        // A null toggle means the lookup found nothing usable, and the check ends false.
        IToggle oneSdkToggle = Apollo.getToggle(OCR_TOGGLE_NAME, true);
        if (oneSdkToggle == null) {
            return false;
        }
        if (!oneSdkToggle.allow()) {
            return false;
        }

        IExperiment params = oneSdkToggle.getExperiment();
        if (params == null) {
            return false;
        }
        // The parameter is cast to String with default "". A missing value therefore splits to an
        // empty list and returns false.
        List<String> cardListWhiteList = splitToList((String) params.getParam("cardArray_WhiteList", ""));
        if (cardListWhiteList.isEmpty()) {
            return false;
        }
        // An empty card list passes this loop vacuously, leaving the outcome to the bizCode
        // whitelist.
        for (String s : cardList) {
            if (!cardListWhiteList.contains(s)) {
                return false;
            }
        }
        List<String> bizCodeWhiteList = splitToList((String) params.getParam("bizCode_WhiteList", ""));
        if (bizCodeWhiteList.isEmpty()) {
            return false;
        }
        // bizCode is compared as text, so the whitelist entries must be plain decimal with no sign
        // or padding. For example, "042" does not match 42.
        if (!bizCodeWhiteList.contains(String.valueOf(bizCode))) {
            return false;
        }
        return true;
    }


    /**
     * Splits on commas, trims each piece and skips blanks. Each call returns a new mutable
     * LinkedList, so callers may change it without affecting others.
     */
    private static List<String> splitToList(String vl) {
        if (vl == null) {
            return new LinkedList<>();
        }
        // "".split(",") yields one empty element, which the blank check below skips, so an empty
        // input ends as an empty list.
        String[] cardItemArray = vl.split(",");
        if (cardItemArray == null || cardItemArray.length <= 0) {
            return new LinkedList<>();
        }
        List<String> list = new LinkedList<>();
        for (String s : cardItemArray) {
            s = s.trim();
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            list.add(s);
        }
        return list;
    }

    /**
     * Maps SDK collect codes to the small codes the callers report. SUCCESS keeps its code and
     * message. The named ResultCode checks run before the numeric switch, so they win if a
     * constant shares one of those numbers. Unmatched codes keep their original code and message.
     * A null input yields only the NO_RESULT code and message.
     */
    private static JSONObject resultToJson(CollectResult collectResult) {
        JSONObject result = new JSONObject();
        try {
            if (collectResult != null) {
                int code = collectResult.code;
                String msg = collectResult.message;
                if (ResultCode.SUCCESS.code != code) {
                    if (ResultCode.CAMERA_UNAVAILABLE.code == code) {
                        code = 109;
                        msg = "相机不可用";
                    } else if (ResultCode.INVALID_PARAM.code == code) {
                        code = 108;
                        msg = "调用入参不符合要求";
                    } else if (ResultCode.USER_CANCEL.code == code
                            || ResultCode.BACK_CANCEL.code == code) {
                        code = 100;
                        msg = "Cancel";
                    } else if (ResultCode.INIT_FAILED.code == code
                            || ResultCode.NOT_INITIALIZED.code == code
                            || ResultCode.SDK_UNAVAILABLE.code == code) {
                        code = 110;
                        msg = "init失败";
                    } else {
                        // Example: 100009 becomes 104, 100005 and 100008 both become 102, and
                        // 100013 and 100014 become 113 with the same message text as 102 but a
                        // different code.
                        switch (code) {
                            case 100001:
                                code = 110;
                                msg = "init失败";
                                break;
                            case 100004:
                                code = 101;
                                msg = "ocr字段缺失";
                                break;
                            case 100009:
                                code = 104;
                                msg = "车型不符合规则，换车绑定";
                                break;
                            case 100010:
                                code = 105;
                                msg = "车型申诉中";
                                break;
                            case 100011:
                                code = 106;
                                msg = "暂不支持公司车辆";
                                break;
                            case 100012:
                                code = 111;
                                msg = "vin码不一致";
                                break;
                            case 100005:
                            case 100008:
                                code = 102;
                                msg = "准入规则不通过";
                                break;
                            case 100013:
                            case 100014:
                                code = 113;
                                msg = "准入规则不通过";
                                break;
                        }
                    }
                }
                result.put("code", code);
                result.put("message", msg);
                // A null collect result removes the key under org.json put semantics, so the
                // output then has only code and message.
                result.put("result", collectResult.result);
            } else {
                result.put("code", ResultCode.NO_RESULT.code);
                result.put("message", ResultCode.NO_RESULT.message);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Used for upload failures and unparsable replies in the OcrResult-based overloads; it sets
     * code and message but no data.
     */
    private static OcrResult noResult() {
        OcrResult ocrResult = new OcrResult();
        ocrResult.setCode(ResultCode.NO_RESULT.code);
        ocrResult.setMessage(ResultCode.NO_RESULT.message);
        return ocrResult;
    }

    public interface OcrCallback {
        void onResult(String result);
    }

}
