/*
 * Keeps a driver's map navigation settings in step with a remote settings service by sending
 * protobuf requests over HTTP POST and reading protobuf responses. requestSettingData sends the
 * locally known config version and current settings, then compares the server's version with the
 * version in SettingConfigManager to decide whether to store the server copy or to push local
 * settings back. pushSettingData uploads settings and records the version the server assigned.
 * Both calls run asynchronously on a client built per call, and read the same per-instance store
 * through loadSettingData.
 */
package com.didi.map.setting.sdk.business.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.didi.map.certificateencryption.CertificateClientFactory;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didi.map.setting.sdk.MapSettingLogger;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.map.setting.sdk.SettingSource;
import com.didi.map.setting.sdk.StatReporter;
import com.didi.map.setting.sdk.business.DriverInfo;
import com.didi.map.setting.sdk.business.RequestType;
import com.didi.map.setting.sdk.business.data.MapSettingData;
import com.didi.map.setting.sdk.business.pb.ConfInfo;
import com.didi.map.setting.sdk.business.pb.MusicControl;
import com.didi.map.setting.sdk.business.pb.NaviType;
import com.didi.map.setting.sdk.business.pb.NightMode;
import com.didi.map.setting.sdk.business.pb.Request;
import com.didi.map.setting.sdk.business.pb.Response;
import com.didi.map.setting.sdk.business.pb.ViewMode;
import com.didichuxing.foundation.io.ByteArrayDeserializer;
import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class SettingModel extends BaseModel implements DriverInfoHolder {
    /**
     * When true, every read and write of the stored settings goes to the store for instanceId
     * instead of the shared default store.
     */
    private boolean multiInstance = false;
    /**
     * Only read when multiInstance is true; stays at -1 for models built with the single-argument
     * constructor.
     */
    private int instanceId = -1;
    private static final String TAG = "SettingModel ";

    public SettingModel(Context mcontext) {
        super(mcontext);
    }

    /**
     * Use this form when several map instances each need their own stored settings; instanceId
     * picks the store inside SettingConfigManager.
     */
    public SettingModel(Context mcontext, int instanceId, boolean multiInstance) {
        super(mcontext);
        this.instanceId = instanceId;
        this.multiInstance = multiInstance;
    }

    /**
     * Result hook for requestSettingData; onResult receives SUCCESS (0) or FAILURE (-1) and does
     * nothing unless overridden.
     */
    public static interface Callback {
        int SUCCESS = 0;
        int FAILURE = -1;

        default void onResult(int statu) {

        }
    }

    @Override
    public void requestSettingData(final SettingSource source, DriverInfo driverInfo) {
        requestSettingData(source, driverInfo, null);
    }

    @Override
    public void requestSettingData(final SettingSource source, final DriverInfo driverInfo, final Callback callback) {
        MapSettingLogger.log(TAG, "requestSettingData begin driverInfo=" + driverInfo);
        if (driverInfo == null || driverInfo.isInvalid()) {
            MapSettingLogger.log(TAG, "requestSettingData bug driverInfo is null");
            if (callback != null) {
                callback.onResult(Callback.FAILURE);
            }
            return;
        }
        // The callback is held weakly so a pending request does not keep it alive; if it has been
        // collected by the time the response arrives, no result is delivered.
        final WeakReference<Callback> weakReference = new WeakReference<Callback>(callback);
        final Request.Builder requestBuilder = newRequestBuilder(driverInfo);
        // The request carries the source's settings for this driver, or its defaults when it has
        // none, together with the local config version set by newRequestBuilder.
        requestBuilder.confInfo(buildConfInfo(driverInfo.getDriverId(), source));
        final HttpRpcRequest httpRequest =
                new HttpRpcRequest.Builder()
                        .setUrl(RequestType.GET_SETTING)
                        .setMethod(HttpMethod.POST, HttpEntity.newInstance(
                                MimeType.BINARY, requestBuilder.build().toByteArray()))
                        .build();
        // A new client is built for every call from the environment's security config, so a change
        // to that config applies to the next request.
        final HttpRpcClient.Builder client = CertificateClientFactory.newClientBuilder(environment.getSecurityConfig());
        client.addInterceptor(new UrlRpcInterceptorV2());
        final HttpRpcClient rpcClient =
                client.build();

        rpcClient
                .newRpc(httpRequest)
                .enqueue(
                        new HttpRpc.Callback() {

                            @Override
                            public void onSuccess(final HttpRpcResponse httpResponse) {
                                MapSettingLogger.log(TAG, "requestSettingData onSuccess");
                                try {
                                    // The whole response body is read into bytes; a null result
                                    // skips all handling and goes straight to the callback.
                                    final byte[] data =
                                            new ByteArrayDeserializer()
                                                    .deserialize(httpResponse.getEntity()
                                                            .getContent());
                                    if (data != null) {
                                        Response response = new Wire().parseFrom(data, Response.class);
                                        //解析出的response不为null，进一步处理
                                        if (response != null) {
                                            MapSettingLogger.log(TAG, "update version code is " + response.confVersion +
                                                    "response.errCode = " + response.errCode);
                                            // A missing errCode counts as success, the same as 0.
                                            if (response.errCode == null || response.errCode == 0) {
                                                // A server version of 0 means the server holds no
                                                // config for this driver, so the local settings are
                                                // uploaded instead.
                                                if (response.confVersion == 0) {
                                                    MapSettingLogger.log(TAG, "response response.confVersion == 0");
                                                    pushSettingData(source, driverInfo, null);
                                                } else if (response.confVersion > getLocalVersion()) {
                                                    MapSettingLogger.log(TAG, "response.confVersion is bigger " + response.confVersion + " the local version is " + getLocalVersion());
                                                    source.saveSetting(driverInfo.getDriverId(), response);
                                                    saveResponse(source, response);
                                                } else if (response.confVersion <= getLocalVersion()) {
                                                    MapSettingLogger.log(TAG, "response.confVersion is smaller " + response.confVersion + " the local version is " + getLocalVersion());
                                                    if (!isLocalUploaded()) {
                                                        pushSettingData(source, driverInfo, null);
                                                    }
                                                    if (source.getSettingData(driverInfo.getDriverId()) == null) {
                                                        source.saveSetting(driverInfo.getDriverId(), response);
                                                        saveResponse(source, response);
                                                    }
                                                }
                                            } else {
                                                MapSettingLogger.log(TAG, "response " + response.errCode + " errmsg" + response.errMsg);
                                            }
                                        }
                                    }
                                } catch (IOException e) {
                                    MapSettingLogger.log(TAG, "requestSettingData IOException, e:" + e);
                                    // A body that cannot be read or parsed is reported under the
                                    // same "getSetting" key as a transport failure.
                                    StatReporter.report("getSetting", 1);
                                    e.printStackTrace();
                                }
                                // SUCCESS here means the HTTP call completed; a server error code
                                // or a parse exception also reaches this line.
                                final Callback callback = weakReference.get();
                                if (callback != null) {
                                    callback.onResult(Callback.SUCCESS);
                                }
                            }

                            @Override
                            public void onFailure(final HttpRpcRequest request, final IOException e) {
                                MapSettingLogger.log(TAG, "requestSettingData onFailure + e = " + e);
                                // Transport failures are counted under "getSetting" before FAILURE
                                // is delivered.
                                StatReporter.report("getSetting", 1);
                                final Callback callback = weakReference.get();
                                if (callback != null) {
                                    callback.onResult(Callback.FAILURE);
                                }
                            }
                        });
    }

    /**
     * Converts the response through the source and stores it, either in the store for instanceId
     * or the shared store, matching where loadSettingData reads.
     */
    private void saveResponse(SettingSource source, Response response) {
        if (multiInstance) {
            SettingConfigManager.getInstance(context).forInstance(instanceId).save(source.parseSetting(response.confInfo, response.confVersion));
        } else {
            SettingConfigManager.getInstance(context).save(source.parseSetting(response.confInfo, response.confVersion));
        }
    }

    /**
     * May return null when nothing is stored yet; getLocalVersion and isLocalUploaded each treat
     * that case on their own terms.
     */
    private MapSettingData loadSettingData() {
        if (multiInstance) {
            return SettingConfigManager.getInstance(context).forInstance(instanceId).load();
        } else {
            return SettingConfigManager.getInstance(context).load();
        }
    }

    /**
     * Fills the fields common to get and push requests; the caller must still attach confInfo.
     */
    private Request.Builder newRequestBuilder(DriverInfo driverInfo) {
        String driverId = driverInfo.getDriverId();
        // An empty driver id is sent as 0. The idempotence key is the id text followed by the
        // current millisecond time, so driver "42" at time 1000 gives "421000".
        Request.Builder builder = new Request.Builder()
                .driverId(TextUtils.isEmpty(driverId) ? 0 : Long.valueOf(driverId))
                .bizType(driverInfo.getBizType())
                .confVersion(getLocalVersion())
                .version(driverInfo.getVersion())
                .timestamp(System.currentTimeMillis())
                .idempotence(String.valueOf(driverId + System.currentTimeMillis()))
                .token(driverInfo.getSecondaryId())
                .phone("");
        return builder;
    }

    /**
     * Each call reloads the stored settings, so versions read on the same response path can differ
     * if another save happens in between. No stored data gives version 0.
     */
    private long getLocalVersion() {
        MapSettingData data = loadSettingData();
        if (data != null) {
            return data.confVersion;
        }
        return 0;
    }

    /**
     * With no stored data this reports true, so requestSettingData does not push anything when the
     * store is empty.
     */
    private boolean isLocalUploaded() {
        MapSettingData data = loadSettingData();
        if (data != null) {
            return data.isUploadSuccess;
        }
        return true;
    }

    /**
     * Used when pushSettingData is given explicit settings, so the source is not consulted.
     */
    private ConfInfo buildConfInfo(MapSettingData mapSettingData) {
        ConfInfo.Builder builder = new ConfInfo.Builder();
        fillConfInfo(mapSettingData, builder);
        return builder.build();
    }

    /**
     * A null source yields an empty ConfInfo; a source with no data for this driver falls back to
     * its default settings.
     */
    private ConfInfo buildConfInfo(String driverId, SettingSource source) {
        ConfInfo.Builder builder = new ConfInfo.Builder();
        if (source != null) {
            MapSettingData mapSettingData = source.getSettingData(driverId);
            fillConfInfo(mapSettingData == null ? source.getDefaultSettingData() : mapSettingData, builder);
        }
        return builder.build();
    }

    @Override
    public void pushSettingData(final SettingSource source, final DriverInfo driverInfo, final MapSettingData mapSettingData) {
        MapSettingLogger.log(TAG, "pushSettingData begin");
        // Unlike requestSettingData, no callback exists here, so an invalid driver is only logged.
        if (driverInfo == null || driverInfo.isInvalid()) {
            MapSettingLogger.log(TAG, "pushSettingData bug driverInfo is null");
            return;
        }
        final Request.Builder requestBuilder = newRequestBuilder(driverInfo);
        if (mapSettingData == null) {
            requestBuilder.confInfo(buildConfInfo(driverInfo.getDriverId(), source));
        } else {
            requestBuilder.confInfo(buildConfInfo(mapSettingData));
            // Logs the version of the explicit settings before they are sent.
            Log.e("before push version", "  code is " + mapSettingData.confVersion);
        }
        final HttpRpcRequest httpRequest =
                new HttpRpcRequest.Builder()
                        .setUrl(RequestType.PUSH_SETTING)
                        .setMethod(HttpMethod.POST, HttpEntity.newInstance(
                                MimeType.BINARY,
                                requestBuilder.build().toByteArray()))
                        .build();
        final HttpRpcClient.Builder client = CertificateClientFactory.newClientBuilder(environment.getSecurityConfig());
        client.addInterceptor(new UrlRpcInterceptorV2());
        final HttpRpcClient rpcClient =
                client.build();
        // Nothing is reported back to the caller; results show only through the saved version, the
        // upload flag and the logs.
        rpcClient.newRpc(httpRequest).enqueue(new HttpRpc.Callback() {
            @Override
            public void onSuccess(final HttpRpcResponse httpResponse) {
                MapSettingLogger.log(TAG, "pushSettingData onSuccess");
                try {
                    byte[] data = new ByteArrayDeserializer().deserialize(httpResponse.getEntity().getContent());
                    if (data != null) {
                        final Response response = new Wire().parseFrom(data, Response.class);
                        if (response != null) {
                            if (response.errCode == null || response.errCode == 0) {
                                MapSettingLogger.log(TAG, "pushSettingData  onSuccess push version code is " + response.confVersion);
                                // The version returned by the server is saved for this driver in
                                // the source and marked as uploaded on the stored settings, which
                                // later makes isLocalUploaded return true.
                                source.saveVersion(driverInfo.getDriverId(), response.confVersion);
                                MapSettingData localData = loadSettingData();
                                if (localData != null) {
                                    // markUploaded works on the object loadSettingData returned;
                                    // whether that change persists depends on MapSettingData.
                                    localData.markUploaded(response.confVersion, true);
                                }
                            } else {
                                MapSettingLogger.log(TAG, "pushSettingData response.errCode " + response.errCode);
                                // On error code 10003 the model falls back to requestSettingData
                                // with no callback, which may store the server copy or push again
                                // depending on versions.
                                if (response.errCode == 10003) {
                                    requestSettingData(source, driverInfo);
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    MapSettingLogger.log(TAG, "pushSettingData IOException = " + e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final HttpRpcRequest request, final IOException e) {
                MapSettingLogger.log(TAG, "onFailure e = " + e);
                // Only transport failures are counted under "pushSetting"; a body that fails to
                // parse is logged but not reported.
                StatReporter.report("pushSetting", 1);
            }
        });
    }

    /**
     * Null builder or null settings leave the builder unchanged, producing an empty ConfInfo. The
     * timestamp is always the current time, not when the settings were changed.
     */
    private void fillConfInfo(MapSettingData mapSettingData, ConfInfo.Builder builder) {
        if (builder != null && mapSettingData != null) {
            builder.timestamp(System.currentTimeMillis()).
                    naviType(toNaviType(mapSettingData.naviType)).
                    autoNavi(mapSettingData.autoNav).
                    tripAutoNavi(mapSettingData.tripAutoNav).
                    nightmode(toNightMode(mapSettingData.nightMode)).
                    viewMode(toViewMode(mapSettingData.viewModel)).
                    traffic(mapSettingData.traffic).
                    dstGuideLine(mapSettingData.dstGuideLine).
                    broadcast(mapSettingData.broadCast).
                    lightColumn(mapSettingData.lightColumn).
                    mjoNavi(mapSettingData.mjoNavi).
                    voiceAssist(mapSettingData.voiceAssist).
                    exploreWay(mapSettingData.exploreWay).
                    pathPreference(mapSettingData.pathPreference).
                    audioFocusStyle(toMusicControl(mapSettingData.audioFocusStyle)).
                    playTtsWhenCall(mapSettingData.isPlayTtsWhenCall).
                    recordLocation(mapSettingData.recordLocation);
        }
    }

    /**
     * Unknown codes fall back to Auto; for example 0 maps the same as 1.
     */
    private NightMode toNightMode(int type) {
        switch (type) {
            case 1:
                return NightMode.Auto;
            case 2:
                return NightMode.DayOnly;
            case 3:
                return NightMode.NightOnly;
            default:
                return NightMode.Auto;
        }
    }

    /**
     * Only 2 selects North; any other value, such as 0 or 3, maps to FollowCar.
     */
    private ViewMode toViewMode(int type) {
        switch (type) {
            case 1:
                return ViewMode.FollowCar;
            case 2:
                return ViewMode.North;
            default:
                return ViewMode.FollowCar;
        }
    }

    /**
     * Only 1 selects Pause; 0 and every other value map to TurnDown.
     */
    private MusicControl toMusicControl(int type) {
        switch (type) {
            case 0:
                return MusicControl.TurnDown;
            case 1:
                return MusicControl.Pause;
            default:
                return MusicControl.TurnDown;
        }
    }

    /**
     * Matches the stored navigator identifier text exactly; an empty string or any identifier not
     * listed maps to Unknown, and "local" maps to NativeMap.
     */
    private NaviType toNaviType(String type) {
        switch (type) {
            case "":
                return NaviType.Unknown;
            case "com.autonavi.xmgd.navigator":
                return NaviType.GaodeNavi;
            case "com.baidu.navi":
                return NaviType.BaiduNavi;
            case "com.autonavi.minimap":
                return NaviType.GaodeMap;
            case "local":
                return NaviType.NativeMap;
            case "com.baidu.BaiduMap":
                return NaviType.BaiduMap;
            default:
                return NaviType.Unknown;
        }
    }

}
