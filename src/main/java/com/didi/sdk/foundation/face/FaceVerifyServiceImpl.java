/*
 * Implements the face verification service, registered through the service provider annotation, by
 * passing each request to FaceSdk.faceManager. init stores the config that getConfig returns (null
 * until init runs) and gives its SDK config to the manager. The verify calls wrap non-null
 * callbacks so the caller's callback always runs first. For result callbacks, the wrapper then
 * asks the manager through isTicketExpired whether the result has expired. If so, it logs and
 * calls AppInfo logout with a logout_scene of 4.
 */
package com.didi.sdk.foundation.face;

import android.os.Bundle;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.FaceConfig;
import com.didi.sdk.business.api.FaceVerifyService;
import com.didi.sdk.business.api.Logger;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(
        value = FaceVerifyService.class
)
public class FaceVerifyServiceImpl implements FaceVerifyService {

    private static final String LOG_TAG = "FaceVerifyServiceImpl -> ";
    // 人脸核身配置
    private FaceConfig faceConfig;

    @Override
    public void init(FaceConfig config) {
        this.faceConfig = config;
        // A null config throws at this dereference, after the field has already been set to null.
        FaceSdk.faceManager.setConfig(config.getSdkConfig());
    }

    @Override
    public FaceConfig getConfig() {
        return this.faceConfig;
    }

    @Override
    public void verify(FaceRequest request, ResultCallback callback) {
        wrapCallback(request, callback);
    }

    @Override
    public void verify(FaceCheckRequest request, IntCallback callback) {
        wrapCallback(request, callback);
    }

    @Override
    public void startVerify(FaceCheckRequest request, FaceVerifyService.FaceListener listener) {
        FaceSdk.faceManager.startVerify(request, listener);
    }

    @Override
    public void queryInfo(FaceInfo request, InfoCallback callback) {
        FaceSdk.faceManager.queryInfo(request, callback);
    }

    @Override
    public boolean checkRequest(FaceRequest request) {
        return FaceSdk.faceManager.checkRequest(request);
    }

    private void wrapCallback(FaceRequest request, ResultCallback callback) {
        // A null callback is passed on as null instead of being wrapped, so no expiry check or
        // logout happens in that case.
        FaceSdk.faceManager.verify(request, callback == null ? null : new ResultCallbackWrapper(callback));
    }

    private void wrapCallback(FaceCheckRequest request, IntCallback callback) {
        // IntCallbackWrapper only forwards the int value and adds no further check. A null
        // callback stays null here too.
        FaceSdk.faceManager.verify(request, callback == null ? null : new IntCallbackWrapper(callback));
    }

    private static class ResultCallbackWrapper implements ResultCallback {

        private ResultCallback delegate;

        public ResultCallbackWrapper(ResultCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void handleCallback(FaceResult result) {
            // The caller's callback runs before the expiry check, so it still receives the result
            // even when a logout follows.
            delegate.handleCallback(result);
            if (FaceSdk.faceManager.isTicketExpired(result)) {
                Logger.getInstance().info(LOG_TAG, "logout. (ticket expired！)");
                Bundle bundle = new Bundle();
                bundle.putInt("logout_scene", 4);
                AppInfo.getInstance().logout(bundle);
            }
        }
    }

    private static class IntCallbackWrapper implements IntCallback {

        private IntCallback delegate;

        public IntCallbackWrapper(IntCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void handleCallback(int type) {
            delegate.handleCallback(type);
        }
    }
}
