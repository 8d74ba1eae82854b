/*
 * Sends the voiceprint agreement-signing request. It builds an RPC proxy for a URL made from the
 * common base path plus a fixed endpoint, adds three fields to the parameter's data JSON, and
 * posts the parameter as a Gson-serialized body. The transport callback is mapped onto the
 * caller's callback: code 1 for I/O failure and code 2 for a missing or non-200 result.
 */
package com.didi.security.diaudio.model;

import android.content.Context;

import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.security.diaudio.common.CommonParams;
import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.diface.utils.http.AbsHttpCallback;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.FormBody;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.security.safecollector.DeviceInfo;

import java.io.IOException;
import java.util.Map;

public class AudioSynRequester {

    private static final String SIGN_AGREEMENT_PATH = "/verification_voiceprint_signAgreement";
    private Context context;

    public AudioSynRequester(Context context) {
        // Keeps only the application context, so the requester holds no reference to a
        // shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The interceptor on the interface applies to every method of the proxy, and the method-level
     * ones apply only to signAgreement.
     */
    @Interception(value = BizAccessInterceptor.class)
    public interface AudioSynApi extends RpcService {

        @FormBody(value = "application/json")
        @Deserialization(value = GsonDeserializer.class)
        @Serialization(value = GsonSerializer.class)
        @Interception(value = {SignerRpcInterceptor.class, SecurityAccessWsgInterceptor.class})
        void signAgreement(
                @QueryParameter(value = "") Map<String, Object> params,
                @BodyParameter(value = "") AudioSynParam param,
                RpcService.Callback<AudioSynResult> callback);
    }

    public void signAgreement(AudioSynParam param, final AbsHttpCallback<AudioSynResult> callback) {
        RpcRequest rpcRequest = new RpcRequest(context);
        String bath = CommonParams.BASE_PATH;
        // The endpoint is BASE_PATH plus SIGN_AGREEMENT_PATH, that is
        // sec/risk-gateway/common/verification_voiceprint_signAgreement, passed through buildUrl.
        AudioSynApi api = rpcRequest.create(AudioSynApi.class, OneSdkManager.buildUrl(bath + SIGN_AGREEMENT_PATH));
        // These calls change the caller's param, so reusing one param just overwrites the same
        // three keys. clientOS here has no space, so a common value of Android 13 becomes
        // Android13.
        param.buildDataJson("q", OneSdkManager.getEncodedBackupInfo());
        param.buildDataJson("clientOS", "Android" + DeviceInfo.getOsVersion());
        param.buildDataJson("channel", "1");
        api.signAgreement(null, param, new RpcService.Callback<AudioSynResult>() {
            @Override
            public void onSuccess(AudioSynResult audioSynResult) {
                handleResult(audioSynResult);
            }

            private void handleResult(AudioSynResult audioSynResult) {
                // Only a non-null result with apiCode 200 counts as success. A null body and, for
                // example, apiCode 500 both end as code 2.
                if (audioSynResult != null && audioSynResult.apiCode == 200) {
                    callback.onSuccess(audioSynResult);
                    return;
                }
                callback.onFailed(2, "server error");
            }

            @Override
            public void onFailure(IOException e) {
                // A transport failure gives code 1 with the exception message as the text, which
                // may be null.
                callback.onFailed(1, e.getMessage());
            }
        });
    }
}
