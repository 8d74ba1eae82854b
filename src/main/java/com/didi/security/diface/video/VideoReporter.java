/*
 * Decides from network type and file size whether a recorded video is sent or deleted, then either
 * uploads it encrypted or reports it with camera settings and stats. Both public entry points
 * share one gate: on Wi-Fi the wifiMaxKb limit applies, on 4G or 5G the mobileMaxKb limit applies,
 * and on any other connection the file is deleted. Each send generates a fresh key, encrypts the
 * video with it and ships that key, encrypted, in the JSON data. All exceptions are caught inside,
 * so callers never see one.
 */
package com.didi.security.diface.video;

import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.CameraSettings;
import com.didi.safety.onesdk.business.CameraStats;
import com.didi.safety.onesdk.business.model.ReportVideoFailService;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.security.diface.net.ApiHost;
import com.didichuxing.dfbasesdk.crypto.CryptoUtils;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.data.ResultNothing;
import com.didichuxing.dfbasesdk.http.AbsRpcCallback;
import com.didichuxing.dfbasesdk.thread.ThreadHelper;
import com.didichuxing.dfbasesdk.utils.NetworkUtils;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.security.safecollector.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoReporter {

    // size limits in MB; file sizes are compared in KB
    private int     mobileMaxKb = 2;
    private int     wifiMaxKb   = 20;

    private Context context;

    /**
     * Both limits are in MB and are multiplied by 1024 before comparison; the context comes from
     * the SDK manager, not from the caller.
     */
    public VideoReporter(int mobileMaxKb, int wifiMaxKb) {
        this.mobileMaxKb = mobileMaxKb;
        this.wifiMaxKb = wifiMaxKb;
        this.context = OneSdkManager.getContext();
    }

    /**
     * Reports the failure with the video attached when the gate allows it, otherwise deletes the
     * file. Example: on Wi-Fi with wifiMaxKb 20 the limit is 20480 KB, so a 15 MB file (15360 KB)
     * is reported and a 25 MB file (25600 KB) is deleted.
     */
    public void reportVideoFail(final String videoPath) {
        try {
            File file = new File(videoPath);
            // Integer division truncates, so a file under 1 KB counts as 0; a missing file has
            // length 0 and also passes the size check.
            long fileSize = file.length() / 1024;
            if (NetworkUtils.isWifi(context)) {
                if (fileSize <= wifiMaxKb * 1024) {
                    reportVideoFail(file);
                } else {
                    file.delete();
                }
            } else {
                // Only 4G and 5G count as mobile here, so any other non-Wi-Fi type falls through
                // to deletion.
                boolean isMobileNet = isMobileNetwork();
                if (isMobileNet) {
                    if (fileSize <= mobileMaxKb * 1024) {
                        reportVideoFail(file);
                    } else {
                        file.delete();
                    }
                } else {
                    file.delete();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Same gate as reportVideoFail, but a passing file goes to the upload endpoint without camera
     * diagnostics.
     */
    public void uploadVideo(String path) {
        try {
            File file = new File(path);
            long fileSize = file.length() / 1024;
            if (NetworkUtils.isWifi(context)) {
                if (fileSize <= wifiMaxKb * 1024) {
                    uploadFile(file);
                } else {
                    file.delete();
                }
            } else {
                boolean isMobileNet = isMobileNetwork();
                if (isMobileNet) {
                    if (fileSize <= mobileMaxKb * 1024) {
                        uploadFile(file);
                    } else {
                        file.delete();
                    }
                } else {
                    file.delete();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Builds the extra JSON, encrypts the file with a new key and uploads it with the current
     * session's token, business code and one ID; the callback ignores both outcomes.
     */
    private void uploadFile(File file) {
        // This one key both encrypts the file and is sent encrypted in the sc field, so the two
        // always match.
        byte[] sc = CryptoUtils.generateKey();
        JSONObject json = new JSONObject();
        try {
            json.put("sc", CryptoUtils.encryptKey(sc));
            json.put("channel", "1");
            json.put("sdkVersion", OneSdkManager.getSdkVersion());
            json.put("appVersion", context != null ? SystemUtils.getAppVersionName(context) : SystemUtils.getDefaultAppVersion());
            json.put("q", OneSdkManager.getEncodedBackupInfo());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // JSON errors are caught separately, so the upload still runs with whatever fields were
        // added before the failure.
        try {
            File encryptedFile = CryptoUtils.encryptFile(file, sc);
            OneSdkParam params = OneSdkManager.getCurrentSession().getParam();
            // bizCode is concatenated with an empty string because the API takes a String; oneId
            // is sent under the sessionId form name.
            VideoUploadApi.Creator.create(context).upload(params.token, params.bizCode + "", params.oneId,
                    encryptedFile, json.toString(), new AbsRpcCallback<NewBaseResult<ResultNothing>, ResultNothing>() {
                        @Override protected void onFailure(int i, String s) {
                        }

                        @Override protected void onSuccess(ResultNothing response,
                                                           int i, String s) {

                        }
                    });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Collects session IDs and a JSON snapshot of camera settings and stats on the caller's
     * thread, then encrypts and sends the video on the work handler.
     */
    private void reportVideoFail(final File file) {
        try {
            OneSdkParam params = OneSdkManager.getCurrentSession().getParam();
            final Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("oneId", params.oneId);
            dataMap.put("token", params.token);
            dataMap.put("bizCode", params.bizCode);
            JSONObject json = new JSONObject();
            // The same key fills the sc field and later encrypts the file inside the posted task,
            // which is why it is final.
            final byte[] sc = CryptoUtils.generateKey();
            json.put("sc", CryptoUtils.encryptKey(sc));
            json.put("channel", "1");
            json.put("sdkVersion", OneSdkManager.getSdkVersion());
            json.put("clientOS", "Android" + SystemUtils.getOsVersion());
            json.put("appVersion", context != null ? SystemUtils.getAppVersionName(context) : SystemUtils.getDefaultAppVersion());
            json.put("temperature1", CameraSettings.getTemperature1().toString());
            json.put("temperature2", CameraSettings.getTemperature2().toString());
            json.put("fingerprintCameraSwitch", CameraSettings.getFingerprintCameraSwitch());
            json.put("fingerprintCameraLength", CameraSettings.getFingerprintCameraLength());
            json.put("temperature1SetupTemperatureStarTime", CameraStats.getTemperature1SetupStartTime());
            json.put("temperature2SetupTemperatureStarTime", CameraStats.getTemperature2SetupStartTime());
            json.put("temperature1SetupTemperatureEndTime", CameraStats.getTemperature1SetupEndTime());
            json.put("temperature2SetupTemperatureEndTime", CameraStats.getTemperature2SetupEndTime());
            json.put("temperature1SetupTemperatureSuccess", CameraStats.getTemperature1SetupSuccess());
            json.put("temperature2SetupTemperatureSuccess", CameraStats.getTemperature2SetupSuccess());
            json.put("recorderStarTime", CameraStats.getRecorderStartTime());
            json.put("allCount", CameraStats.getAllCount());
            json.put("hardwareSupportLevel", CameraStats.getHardwareSupportLevel());
            json.put("isUseCamera2", CameraSettings.isUseCamera2());
            json.put("isEnableManualWB", CameraStats.isEnableManualWB());
            dataMap.put("dataJson", json.toString());
            // reset the recorded setup times
            CameraStats.setTemperature1SetupStartTime(0L);
            CameraStats.setTemperature2SetupStartTime(0L);
            CameraStats.setTemperature1SetupEndTime(0L);
            CameraStats.setTemperature2SetupEndTime(0L);
            // A zero delay still moves file encryption and the request off the calling thread;
            // exceptions thrown inside run() occur later on that thread, outside the surrounding
            // try.
            ThreadHelper.getWorkHandler().postDelayed(new Runnable() {
                @Override public void run() {
                    if (!TextUtils.isEmpty(file.getAbsolutePath())) {
                        File encryptedFile = CryptoUtils.encryptFile(new File(file.getAbsolutePath()), sc);
                        // The encrypted file joins the IDs and dataJson in the same map, which is
                        // passed whole to report.
                        dataMap.put("video1", encryptedFile);
                    }
                    RpcRequest request = new RpcRequest(OneSdkManager.getContext());
                    String baseUrl = ApiHost.baseUrl;
                    request.create(ReportVideoFailService.class, OneSdkManager.buildUrl(baseUrl + "/dd_face_report_video_fail?apiVersion=1.0.0"))
                            .report(dataMap, null, new RpcService.Callback() {
                                @Override
                                public void onSuccess(Object result) {
                                    onSuccessString((String) result);
                                }

                                public void onSuccessString(String result) {

                                }

                                @Override
                                public void onFailure(IOException exception) {

                                }
                            });
                }
            }, 0);

        } catch (Throwable throwable) {
            // do nothing
        }
    }


    /**
     * Compares the type string exactly against lowercase "4g" and "5g", so any other value returns
     * false.
     */
    private boolean isMobileNetwork() {
        String netTypeStr = NetworkUtils.getNetType(context).type;
        return "4g".equals(netTypeStr) || "5g".equals(netTypeStr);
    }

}
