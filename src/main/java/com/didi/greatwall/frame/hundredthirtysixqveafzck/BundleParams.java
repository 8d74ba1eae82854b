/*
 * Sends a component request built from a Bundle and turns the reply into one FinishCallback
 * result, a retry, or a hand-off to ComponentInitializer. initScene fills the shared params map
 * with the bundle entries, a cmd entry, the bundle as JSON and, later, the business code. That map
 * is reported after each reply or failure. retryCount is an instance field that every retry shares
 * and that is never reset.
 */
package com.didi.greatwall.frame.hundredthirtysixqveafzck;

import android.app.Activity;
import android.os.Bundle;

import com.didi.greatwall.callback.FinishCallback;
import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.frame.http.GreatWallHttp.HttpAction;
import com.didi.greatwall.frame.http.GreatWallReporter;
import com.didi.greatwall.frame.http.GreatWallResponse;
import com.didi.greatwall.frame.http.StartSceneResponseData;
import com.didi.greatwall.util.log.Logger;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BundleParams {

    private Activity activity;

    /**
     * Checked with post-increment against 2, so one instance allows at most two retries in total,
     * whether they come from HTTP or business codes.
     */
    private int retryCount;

    private Logger logger = Logger.getLogger("ComponentManagerService");

    private Map<String,Object> params = new HashMap<>();

    public BundleParams(Activity activity) {
        this.activity = activity;
        SystemUtil.init(activity.getApplicationContext());
    }

    public void initScene(Bundle bundle, FinishCallback callback) {
        GreatWallHttp.ComponentService service =
                new RpcRequest(activity).create(GreatWallHttp.ComponentService.class, GreatWallHttp.SERVICE_URL);
        HashMap<String, Object> map = new HashMap<>();
        // The request map carries only the raw bundle entries; the cmd entry and the JSON copy of
        // the bundle go into params alone, which only feeds the report.
        copyBundle(bundle, map);
        params.putAll(map);
        params.put("cmd","REQCOMP");
        params.put("params", bundleToJson(bundle));
        service.request(map, new RpcCallbacks.Callback() {
            @Override
            public void onSuccess(Object value) {
                GreatWallResponse<StartSceneResponseData> response = (GreatWallResponse<StartSceneResponseData>) value;
                logger.debug("init scene success,retryCount = " + retryCount + ",value = " + response);
                if (response == null) {//返回数据为null，整个流程结束
                    callback.onFinish(4, null);
                } else {//异常分发处理
                    int httpCode = response.getCode();
                    final StartSceneResponseData responseData = response.getData();

                    // responseData may be null; a response with null data reaches the later
                    // data == null branch on success.
                    if (responseData != null) {
                        params.put("code",responseData.getCode());
                    }

                    // Gives {"result":{"code":..,"msg":..}}; when responseData is null, put with a
                    // null value stores nothing, so the result is {"result":{}}.
                    final JSONObject result = new JSONObject();
                    try {
                        JSONObject resultSub = new JSONObject();
                        resultSub.put("code", responseData != null ? responseData.getCode() : null);
                        resultSub.put("msg", responseData != null ? responseData.getMsg() : null);
                        result.put("result", resultSub);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    HttpAction action = GreatWallHttp.fromHttpCode(httpCode);
                    if (action == HttpAction.SUCCESS) {//请求成功
                        HttpAction bizAction = responseData == null ? HttpAction.SUCCESS : GreatWallHttp.fromBizCode(responseData.getCode());
                        // responseData is non-null whenever the code checks run, because a null
                        // responseData makes bizAction SUCCESS and short-circuits them; 100003 and
                        // 100001 pass even when fromBizCode does not map them to SUCCESS.
                        if ((bizAction == HttpAction.SUCCESS || responseData.getCode() == 100003 || responseData.getCode() == 100001)) {
                            StartSceneResponseData data  = response.getData();
                            if (callback != null) {
                                if (data == null) {
                                    callback.onFinish(4,result);
                                } else  if(data.getCode() == 100000){
                                    callback.onFinish(0, null);
                                }else {
                                    dispatch(bundle, callback, data);
                                }
                            }
                        } else if (bizAction == HttpAction.RETRY && retryCount++ < 2) {
                            // Trace: with retryCount 0 the check passes and leaves 1, then 1
                            // leaves 2, and a third RETRY fails 2 < 2 and ends with onFinish(4,
                            // result).
                            initScene(bundle, callback);
                        } else {
                            if (callback != null) {
                                callback.onFinish(4,result);
                            }
                        }
                    } else if (action == HttpAction.RETRY && retryCount++ < 2) {
                        //重试处理
                        initScene(bundle, callback);
                    } else {
                        if (callback != null) {
                            callback.onFinish(4,result);
                        }
                    }
                }

                // Runs after every reply, including replies that started a retry, so each attempt
                // is reported.
                GreatWallReporter.report(params);
            }

            @Override
            public void onFailure(IOException e) {
                logger.error("init scene onFailure",e);
                if(callback != null){
                    callback.onFinish(4,null);
                }
                params.put("code",-1);
                GreatWallReporter.report(params);
            }
        });
    }

    private void dispatch(Bundle bundle, FinishCallback callback, StartSceneResponseData data) {
        // While the activity is finishing, dispatch returns without calling the callback, so the
        // caller gets no onFinish for this reply.
        boolean finish = activity.isFinishing();
        logger.info("begin doBrick....... activity finish = " + finish);
        if (finish) {
            return;
        }
        // 100003 and 100001 both pass the bundle, callback and reply to a new
        // ComponentInitializer; any other code returns without calling the callback.
        int processCode = data.getCode();
        if (processCode == 100000) {
            if (callback != null) {
                callback.onFinish(0,null);
            }
        }else if (processCode == 100003) {
            ComponentInitializer initializer = new ComponentInitializer();
            initializer.start(activity, bundle, callback, data);
        }else if (processCode == 100001) {
            ComponentInitializer initializer = new ComponentInitializer();
            initializer.start(activity, bundle, callback, data);
        }
    }

    /**
     * Overwrites equal keys already in params; does nothing when either argument is null or the
     * bundle is empty.
     */
    public static void copyBundle(Bundle bundle, Map<String,Object> params) {
        if (bundle != null && params != null && !bundle.isEmpty()) {
            Set<String> keySet = bundle.keySet();
            for (String key : keySet) {
                Object value = bundle.get(key);
                params.put(key, value);
            }
        }
    }

    /**
     * A key whose put throws JSONException is printed and left out; a null bundle yields an empty
     * object.
     */
    static JSONObject bundleToJson(Bundle bundle) {
        JSONObject jsonObject = new JSONObject();
        if (bundle != null) {
            Set<String> keySet = bundle.keySet();
            for (String key : keySet) {
                Object value = bundle.get(key);
                try {
                    jsonObject.put(key,bundle.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }
}
