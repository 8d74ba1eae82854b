/*
 * Uploads a captured image and video for the video player screen and reports each outcome through
 * UploadCallback. The two multipart methods and the gift3 method run their network work as tasks
 * on the supplied executor, then pass the outcome to notifyResult, which posts the callback to the
 * main handler. uploadImage takes a different route: it encrypts the image bytes and image file
 * under a freshly generated key, adds the encrypted key to the parameters as "sc", and sends
 * everything through the RPC upload service, forwarding that service's callback directly. shutdown
 * stops the shared executor, so the executor paths cannot be used afterwards.
 */
package com.didichuxing.divideo.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.didichuxing.dfbasesdk.crypto.CryptoUtils;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.http.AbsRpcCallback;
import com.didichuxing.dfbasesdk.http.request.NewUploadVideoImgReq;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import com.didichuxing.dfbasesdk.utils.LogUtils;
import com.didichuxing.dfbasesdk.thread.MainHandler;
import com.didichuxing.divideo.act.DiVideoPlayerActivity;
import com.didichuxing.divideo.http.data.ViewUploadResult;
import com.didichuxing.divideo.http.gift3.Gift3Uploader;
import com.didichuxing.divideo.http.gift3.RequestMethodEnum;
import com.didichuxing.divideo.report.ReportParamHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * 负责图片和视频的上传，结果通过 UploadCallback 回调。
 */
public class ViewUploader {

    /**
     * Held weakly so a pending upload does not keep a finished activity alive; uploadImage returns
     * without any callback once it has been collected.
     */
    private final WeakReference<DiVideoPlayerActivity> activityRef;
    private final int mode;
    /**
     * Shared by every background upload; shutdown() closes it for all of them.
     */
    private final ExecutorService executor;

    /**
     * On failure the result is null; the executor-based paths use code -1 for an empty response or
     * a thrown exception.
     */
    public interface UploadCallback {
        void onResult(ViewUploadResult result, int code, String msg);
    }


    public ViewUploader(DiVideoPlayerActivity activity, int mode, ExecutorService executor) {
        this.activityRef = new WeakReference<>(activity);
        this.mode = mode;
        this.executor = executor;
    }

    /**
     * 以 multipart 表单上传图片字节和视频文件
     */
    private void postMultipartWithBytes(final String url, final byte[] bytes, final String params, final File file, final UploadCallback callback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Declared outside the try so the finally block can disconnect even when building
                // the request or reading the response throws.
                MultipartRequest request = null;
                try {
                    request = new MultipartRequest(url);
                    request.addParam("extraJsonObj", params);
                    request.addBytes("img", bytes);
                    request.addFile("video", file);
                    LogUtils.d("begin get response...");
                    final String resp = request.getResponse();
                    LogUtils.d("url connection response===" + resp);
                    // These defaults are what the callback receives when the response body is
                    // empty: a null result, code -1 and "empty resp!!!".
                    ViewUploadResult result = null;
                    int code = -1;
                    String msg = "empty resp!!!";
                    if (!TextUtils.isEmpty(resp)) {
                        // The body is expected to look like
                        // {"data":{"code":0,"message":"...","result":"{...}"}}, where result is
                        // itself a JSON string that is parsed a second time into ViewUploadResult;
                        // a missing code reads as 0.
                        JSONObject jsonResp = new JSONObject(resp);
                        JSONObject dataData = jsonResp.optJSONObject("data");
                        result = JsonUtils.fromJson(dataData.optString("result"), ViewUploadResult.class);
                        code = dataData.optInt("code");
                        msg = dataData.optString("message");
                    }
                    notifyResult(callback, result, code, msg);
                } catch (Exception e) {
                    LogUtils.e(e);
                    // Any exception, including malformed JSON, is reported with a null result,
                    // code -1 and the exception message.
                    notifyResult(callback, null, -1, e.getMessage());
                } finally {
                    if (request != null) {
                        request.disconnect();
                    }
                }
            }
        });
    }

    /**
     * 以 multipart 表单上传图片文件和视频文件
     */
    private void postMultipart(final String url, final File img, final String params, final File file, final UploadCallback callback) {
        // Same flow and response parsing as postMultipartWithBytes, except the image is sent as a
        // file part rather than as raw bytes.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                MultipartRequest request = null;
                try {
                    request = new MultipartRequest(url);
                    request.addParam("extraJsonObj", params);
                    request.addFile("img", img);
                    request.addFile("video", file);
                    LogUtils.d("begin get response...");
                    final String resp = request.getResponse();
                    LogUtils.d("url connection response===" + resp);
                    ViewUploadResult result = null;
                    int code = -1;
                    String msg = "empty resp!!!";
                    if (!TextUtils.isEmpty(resp)) {
                        JSONObject jsonResp = new JSONObject(resp);
                        JSONObject dataData = jsonResp.optJSONObject("data");
                        result = JsonUtils.fromJson(dataData.optString("result"), ViewUploadResult.class);
                        code = dataData.optInt("code");
                        msg = dataData.optString("message");
                    }
                    notifyResult(callback, result, code, msg);
                } catch (Exception e) {
                    LogUtils.e(e);
                    notifyResult(callback, null, -1, e.getMessage());
                } finally {
                    if (request != null) {
                        request.disconnect();
                    }
                }
            }
        });
    }


    /**
     * 通过 gift3 以 PUT 方式上传视频文件
     */
    private void uploadToGift3(final String url, final File img, final String extraData, final File file, final UploadCallback callback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d("uploader_dev", "uploadToGift3  start time : " + System.currentTimeMillis());
                    // Only the video file is sent, by PUT; the returned status code becomes the
                    // callback code unchanged.
                    int resCode = Gift3Uploader.upload(url, RequestMethodEnum.PUT, null, file, 1);
                    Log.d("uploader_dev", "uploadToGift3  end time : " + System.currentTimeMillis());
                    Log.d("uploader_dev", "uploadToGift3  resCode : " + resCode);
                    // The message is "ok" and the result is an empty object whatever resCode is,
                    // so callers must judge success from the code alone.
                    notifyResult(callback, new ViewUploadResult(), resCode, "ok");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    notifyResult(callback, null, -1, ex.getMessage());
                }
            }
        });
    }


    private void notifyResult(final UploadCallback callback, final ViewUploadResult result, final int code, final String msg) {
        // Posting to the main handler means callbacks from the worker threads run on the main
        // thread, in the order they were posted.
        MainHandler.get().post(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("upload url connection done, code===" + code + ", msg=" + msg);
                callback.onResult(result, code, msg);
            }
        });
    }

    /**
     * 关闭上传线程池。
     */
    public void shutdown() {
        if (executor != null) {
            // Tasks already submitted keep running, but later uploads on the executor paths will
            // be rejected.
            executor.shutdown();
        }
    }


    /**
     * 用生成的密钥加密图片和文件，再通过 rpc 上传，结果回调给 callback。
     */
    public void uploadImage(final byte[] bytes, final File img, final String params, final UploadCallback callback) {
        // The activity serves only as the Context for the upload service; if it is gone, the
        // caller is never called back.
        final Context ctx = activityRef.get();
        if (ctx == null) {
            return;
        }
        // A new key is made for every upload; only its encrypted form, sc, travels with the
        // request, merged into the caller's params.
        byte[] aesKey = CryptoUtils.generateKey();
        String sc = CryptoUtils.encryptKey(aesKey);
        String extraRpcParam = ReportParamHelper.getInstance().addParam("sc", (Object) sc, params);

        // The image bytes and the image file are encrypted with the same key that sc carries.
        NewUploadVideoImgReq req = new NewUploadVideoImgReq(CryptoUtils.encrypt(bytes, aesKey), "img");
        UploadServiceManager.getInstance(ctx)
                .getService()
                .uploadImg(req, CryptoUtils.encryptFile(img, aesKey), extraRpcParam,
                        new AbsRpcCallback<NewBaseResult<ViewUploadResult>, ViewUploadResult>() {
                            @Override
                            protected void onSuccess(ViewUploadResult data, int code, String msg) {
                                LogUtils.d("upload rpc done, code===" + code + ", msg=" + msg);
                                callback.onResult(data, code, msg);
                            }

                            @Override
                            protected void onFailed(int code, String errMsg) {
                                // Failures reach the caller with a null result and the RPC error
                                // code and message.
                                callback.onResult(null, code, errMsg);
                            }
                        });
    }

}
