package com.didichuxing.divideo.http;

import android.content.Context;

import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.security.diface.net.ApiHost;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.http.AbsRpcCallback;
import com.didichuxing.dfbasesdk.http.request.NewUploadVideoImgReq;
import com.didichuxing.divideo.http.data.ViewUploadResult;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.http.MultipartSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.FormBody;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Named;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.io.File;

/**
 * The video kit's upload service: its picture and video upload to the security gateway, one
 * service for the app.
 */
final class UploadServiceManager {

    private static UploadServiceManager instance;
    private final UploadService service;

    interface UploadService extends RpcService {
        /** The encrypted picture and video and the extra values (with the encrypted key) as a multipart form. */
        @FormBody("multipart/form-data")
        @Serialization(MultipartSerializer.class)
        @Deserialization(GsonDeserializer.class)
        void uploadImg(@Named("img") NewUploadVideoImgReq img,
                       @Named("video") File video,
                       @Named("extraJsonObj") String extra,
                       @TargetThread(ThreadType.MAIN) AbsRpcCallback<NewBaseResult<ViewUploadResult>, ViewUploadResult> callback);
    }

    private UploadServiceManager(Context context) {
        service = new RpcRequest(context).create(UploadService.class,
                OneSdkManager.buildUrl(ApiHost.baseUrl + "/dd_video_upload_img"));
    }

    static synchronized UploadServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new UploadServiceManager(context.getApplicationContext());
        }
        return instance;
    }

    UploadService getService() {
        return service;
    }
}
