/*
 * Exposes a React Native module named RTNUnifyBridge that forwards JS calls to an RNUniBridge and
 * answers them through Promises. callNative sends the "localEvent" command to LocalEventManager
 * and posts every other command to the UI thread, as callFusion also does, while loadAllMethods
 * calls the bridge directly. Bridge results go through resolveResult, and failures reject with
 * ERROR_INVALID_UNIFY_BRIDGE_MODULE plus a map built by getWritableMap. postDRNMessage notifies
 * the matching container when an after-render lifecycle message arrives.
 */
package com.didi.drn.turbo;

import android.content.Context;
import android.os.SystemClock;

import com.didi.drn.bridge.JsCallback;
import com.didi.drn.api.core.DRNContainer;
import com.didi.drn.exception.ContainerRegistry;
import com.didi.drn.event.LocalEventManager;
import com.didi.drn.util.Logger;
import com.didichuxing.unifybridge.adapter.rn.IRNUniBridge;
import com.didichuxing.unifybridge.adapter.rn.RNUniBridge;
import com.facebook.fbreact.specs.NativeDRNUnifyBridgeSpec;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSONArguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "RTNUnifyBridge")
public class UnifyBridgeModule extends NativeDRNUnifyBridgeSpec {
    /**
     * DrnTurboPackage reads this value both for the module-info key and for the match in
     * getModule.
     */
    public static String NAME = "RTNUnifyBridge";
    /**
     * Every promise.reject in this class uses this code, and the errCode in the map (-1 or -2)
     * tells the failure kinds apart.
     */
    private static final String ERROR_INVALID_UNIFY_BRIDGE_MODULE = "ERROR_INVALID_UNIFY_BRIDGE_MODULE";
    /**
     * Each module instance has its own bridge, which receives the React context in the
     * constructor.
     */
    private final IRNUniBridge uniBridge = new RNUniBridge();
    /**
     * postDRNMessage acts only when its type equals DRN_LIFECYCLE and the eventName equals
     * DRN_LIFECYCLE_AFTER_RENDER.
     */
    public static final String DRN_LIFECYCLE = "DRN_LIFECYCLE";
    public static final String DRN_LIFECYCLE_AFTER_RENDER = "DRN_LIFECYCLE_AFTER_RENDER";
    public static final String DRN_LIFECYCLE_BEFORE_CREATE = "DRN_LIFECYCLE_BEFORE_CREATE";

    private ReactApplicationContext mReactApplicationContext;

    UnifyBridgeModule(ReactApplicationContext context) {
        super(context);

        uniBridge.setContext(context);
        mReactApplicationContext = context;
    }

    /**
     * Hands the bridge a context other than the React context it was given at construction.
     */
    public void setUniBridgeContext(Context context) {
        if (uniBridge != null) {
            uniBridge.setContext(context);
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    @ReactMethod
    public void callNative(final String func, final ReadableMap param, final Promise promise) {
        Logger.INSTANCE.info("UnifyBridgeModule", "callNative: func is: " + func
                + ",param is: " + param.toString());

        try {
            // localEvent does not use the bridge: the parameter map's string form goes to
            // LocalEventManager, its callback result is converted into a React map, and a
            // JSONException rejects with errCode -1.
            if ("localEvent".equals(func)) {

                LocalEventManager.INSTANCE.dispatch(param.toString(), new JsCallback() {
                    @Override
                    public void onResult(JSONObject jsonObject) {
                        try {
                            promise.resolve(JSONArguments.fromJSONObject(jsonObject));
                        } catch (JSONException e) {
                            WritableMap errWritableMap = getWritableMap(-1, "rootViewTag or localEvent is illegal");
                            promise.reject(ERROR_INVALID_UNIFY_BRIDGE_MODULE, errWritableMap);
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Every other command runs on the UI thread, and its result goes through
                // resolveResult.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        uniBridge.callNative(func, param.toString(), result -> {
                            // 需要将返回的结果，进行二次拆分
                            resolveResult(promise, result);
                        });
                    }
                });
            }
        } catch (Exception e) {
            // This catch covers the localEvent dispatch and the scheduling of the Runnable, and it
            // rejects with errCode -1.
            e.printStackTrace();
            WritableMap errWritableMap = getWritableMap(-1, "invoke is failed");
            promise.reject(ERROR_INVALID_UNIFY_BRIDGE_MODULE, errWritableMap);
        }
    }

    @Override
    @ReactMethod
    public void callFusion(String cmd, ReadableMap obj, final Promise promise) {
        Logger.INSTANCE.info("UnifyBridgeModule", "callFusion: func is: " + cmd
                + ",param is: " + obj.toString());

        // Takes the same UI-thread path as the non-local branch of callNative, but has no
        // localEvent case and no surrounding catch.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                uniBridge.callFusion(cmd, obj.toString(), result -> {
                    // 需要将返回的结果，进行二次拆分
                    resolveResult(promise, result);
                });
            }
        });
    }

    @Override
    public void postDRNMessage(String type, ReadableMap msg, Promise promise) {
        Logger.INSTANCE.info("UnifyBridgeModule", "postDRNMessage: func is: " + type
                + ",param is: " + msg.toString());
        // rootTag selects the container through ContainerRegistry, and if no container is found
        // the callbacks are skipped.
        if (mReactApplicationContext != null && UnifyBridgeModule.DRN_LIFECYCLE.equals(type)) {
            String eventName = msg.getString("eventName");
            int rootTag = msg.getInt("rootTag");
            DRNContainer container =
                (DRNContainer) ContainerRegistry.resolve(rootTag);
            // The renderFinish timing, taken from SystemClock.uptimeMillis, is reported before
            // onRenderSuccess fires.
            if (UnifyBridgeModule.DRN_LIFECYCLE_AFTER_RENDER.equals(eventName)
                && container != null) {
                // 将容器的runtime窗口耗时上报
                container.onPerformanceItem("renderFinish", SystemClock.uptimeMillis());
                // 容器渲染结束回调
                container.onRenderSuccess();
            }
        }
        // Unless reading the message throws, the promise resolves with success true whatever the
        // type, the event name or the container lookup.
        WritableMap writableMap = Arguments.createMap();
        writableMap.putBoolean("success", true);
        promise.resolve(writableMap);
    }

    @ReactMethod
    @Override
    public void loadAllMethods(final Promise promise) {
        Logger.INSTANCE.info("UnifyBridgeModule", "loadAllMethods start");
        // Unlike the other bridge calls, this one is not posted to the UI thread.
        uniBridge.loadAllMethods(result -> resolveResult(promise, result));
    }

    private void resolveResult(Promise promise, Object obj) {

        // A null result rejects with errCode -2.
        if (obj == null) {
            WritableMap writableMap = getWritableMap(-2, "return data is null");
            promise.reject(ERROR_INVALID_UNIFY_BRIDGE_MODULE, writableMap);
            return;
        }
        try {

            // JSON objects and arrays become React maps and arrays, so JS receives structured
            // values.
            if (obj instanceof JSONObject) {
                promise.resolve(JSONArguments.fromJSONObject((JSONObject) obj));
            } else if (obj instanceof JSONArray) {
                promise.resolve(JSONArguments.fromJSONArray((JSONArray) obj));
            } else {
                // Any other type is serialised by Gson and resolved as a JSON string that JS must
                // parse itself; for example the Java string ok arrives as "\"ok\"".
                Logger.INSTANCE.info("UnifyBridgeModule", "result is object,auto covert to json");
                Gson gson = new Gson();
                String json = gson.toJson(obj);
                promise.resolve(json);
            }
        } catch (Exception e) {
            // Conversion failures, such as a JSONException from JSONArguments, reject with errCode
            // -1.
            e.printStackTrace();
            WritableMap errWritableMap = getWritableMap(-1, "invoke is failed");
            promise.reject(ERROR_INVALID_UNIFY_BRIDGE_MODULE, errWritableMap);
        }
    }

    /**
     * Builds the payload for every rejection: errCode, errMsg and success set to false, which
     * mirrors the success flag that postDRNMessage resolves with.
     */
    private static WritableMap getWritableMap(int errCode, String errMsg) {
        WritableMap errWritableMap = Arguments.createMap();
        errWritableMap.putInt("errCode", errCode);
        errWritableMap.putString("errMsg", errMsg);
        errWritableMap.putBoolean("success", false);
        return errWritableMap;
    }

}
