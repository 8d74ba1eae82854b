/*
 * The verification-flow kit's server calls: the scene, component-init, result-sync and submit requests, sent through the RPC kit
 * to the app's host (AppConfig, the "driver.host" setting), and how their codes are read.
 */
package com.didi.greatwall.frame.http;

import android.content.Context;

import com.didi.greatwall.frame.hundredthirtysixqveafzck.ComponentInitCallback;
import com.didi.greatwall.protocol.Component;
import com.didi.greatwall.protocol.FinishCallback;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.peltelin.driver.app.AppConfig;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GreatWallHttp {

    public static final String BASE_URL = AppConfig.getHost() + "/sec/greatwall/component";

    public static final String SERVICE_URL = AppConfig.getHost() + "/sec/greatwall/scene";

    /** Business code of a request that went through. */
    private static final int CODE_OK = 100000;

    public enum HttpAction {
        SUCCESS, RETRY, FAIL
    }

    public interface Api extends RpcService {

        @Path("/init")
        void initComponent(@BodyParameter("") Map<String, Object> params,
                           RpcService.Callback<GreatWallResponse<ComponentInitResponse>> callback);

        @Path("/sync")
        void syncResult(@BodyParameter("") Map<String, Object> params,
                        RpcService.Callback<GreatWallResponse<BaseData>> callback);

        @Path("/submit")
        void submit(@BodyParameter("") Map<String, Object> params,
                    RpcService.Callback<GreatWallResponse<BaseData>> callback);
    }

    public interface ComponentService extends RpcService {

        @Path("/start")
        void request(@BodyParameter("") Map<String, Object> params,
                     RpcCallbacks.Callback<GreatWallResponse<StartSceneResponseData>> callback);
    }

    /** errno 0 passes, a server-side error (5xx) may be tried again, anything else fails. */
    public static HttpAction checkErrno(int errno) {
        return errno == 0 ? HttpAction.SUCCESS : retryOrFail(errno);
    }

    /** The business code 100000 passes, a server-side error (5xx) may be tried again. */
    public static HttpAction checkCode(int code) {
        return code == CODE_OK ? HttpAction.SUCCESS : retryOrFail(code);
    }

    /** The envelope's transport code: 0 or 200 pass. */
    public static HttpAction fromHttpCode(int code) {
        return code == 0 || code == 200 ? HttpAction.SUCCESS : retryOrFail(code);
    }

    public static HttpAction fromBizCode(int code) {
        return checkCode(code);
    }

    private static HttpAction retryOrFail(int code) {
        return code >= 500 && code < 600 ? HttpAction.RETRY : HttpAction.FAIL;
    }

    /** Fetches a component's init data; failures end with 4 and the server's code (-1 for none). */
    public void initComp(Context context, Map<String, Object> params, final ComponentInitCallback callback) {
        new RpcRequest(context).create(Api.class, BASE_URL).initComponent(params,
                new RpcService.Callback<GreatWallResponse<ComponentInitResponse>>() {
                    @Override
                    public void onSuccess(GreatWallResponse<ComponentInitResponse> response) {
                        ComponentInitResponse data = response == null ? null : response.getData();
                        if (response == null || checkErrno(response.getErrno()) != HttpAction.SUCCESS) {
                            callback.onFail(4, error(response == null ? -1 : response.getErrno(), null));
                        } else if (data == null) {
                            callback.onFail(4, error(-1, null));
                        } else if (checkCode(data.code) != HttpAction.SUCCESS) {
                            callback.onFail(4, error(data.code, data.msg));
                        } else {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        callback.onFail(4, error(-1, e == null ? null : e.getMessage()));
                    }
                });
    }

    /** Sends one component's result; the caller reads the answer's code. */
    public void syncCompState(Context context, Map<String, Object> params, Component component,
                              final RpcService.Callback<BaseData> callback) {
        new RpcRequest(context).create(Api.class, BASE_URL).syncResult(params,
                new RpcService.Callback<GreatWallResponse<BaseData>>() {
                    @Override
                    public void onSuccess(GreatWallResponse<BaseData> response) {
                        if (response == null || response.getData() == null
                                || checkErrno(response.getErrno()) != HttpAction.SUCCESS) {
                            callback.onFailure(new IOException("sync failed: " + response));
                        } else {
                            callback.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        callback.onFailure(e);
                    }
                });
    }

    /** Submits the whole group: 0 when the server takes it, else 4, with the server's code. */
    public void syncGroup(Context context, final FinishCallback callback, Map<String, Object> params) {
        new RpcRequest(context).create(Api.class, BASE_URL).submit(params,
                new RpcService.Callback<GreatWallResponse<BaseData>>() {
                    @Override
                    public void onSuccess(GreatWallResponse<BaseData> response) {
                        BaseData data = response == null ? null : response.getData();
                        if (response == null || checkErrno(response.getErrno()) != HttpAction.SUCCESS || data == null) {
                            callback.onFinish(4, error(response == null ? -1 : response.getErrno(), null));
                        } else {
                            callback.onFinish(checkCode(data.code) == HttpAction.SUCCESS ? 0 : 4,
                                    error(data.code, data.msg));
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        callback.onFinish(4, error(-1, e == null ? null : e.getMessage()));
                    }
                });
    }

    private static JSONObject error(int code, String msg) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg == null ? "" : msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
