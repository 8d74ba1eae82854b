/*
 * The car face SDK's check: a car face check (CarFaceFlow, on the collection kit's engine) with the
 * SDK's own requests and pages. Its guide (CarfaceApi's guide for the session) on the car face
 * guide page, then the capture page over the camera, and the shot's verification (CarfaceApi's
 * verify3), whose code ends the check. The car face model runs on the detection engine; a capture
 * that nothing ended by the page's timeout (LivenessConfig's) takes the latest frame as its
 * timeout shot, which the driver confirms or takes again; it is verified with the model's load
 * answer as the liveness status.
 */
package com.didichuxing.carface;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.OneSdkError;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.business.BusinessCallback;
import com.didi.safety.onesdk.business.ErrorInfo;
import com.didi.safety.onesdk.business.GuideConfig;
import com.didi.safety.onesdk.business.base.BaseConfig;
import com.didi.safety.onesdk.business.detect.BaseDetector;
import com.didi.safety.onesdk.business.detect.DetectListener;
import com.didi.safety.onesdk.business.detect.DetectPresenter;
import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.detect.FrameDetector;
import com.didi.safety.onesdk.business.guide.GuideParams;
import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didichuxing.alphaonesdk.AlphaOneSdk;
import com.didichuxing.carface.http.CarfaceApiProvider;
import com.didichuxing.carface.http.HttpConfig;
import com.didichuxing.carface.http.data.VerifyResult;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.http.AbsRpcCallback;
import com.didichuxing.dfbasesdk.http.MultipartSerializer;
import com.didichuxing.security.carface.CarFaceFlow;
import com.didichuxing.security.carface.config.LivenessConfig;
import com.didichuxing.security.carface.hundredthirtysixkfhbxuvo.CarFaceDetectPage;
import com.didichuxing.security.carface.hundredthirtysixkfhbxuvo.CarFaceGuideView;

import java.util.Collections;

public class CarFaceSdkFlow extends CarFaceFlow {

    private final DiCarFaceParameters parameters;
    private CapturePresenter presenter;

    CarFaceSdkFlow(OneSdkParam param, DiCarFaceParameters parameters) {
        super(param);
        this.parameters = parameters;
    }

    /** The guide comes through CarfaceApi: the pages' colours. */
    @Override
    protected void requestGuide(final Context from) {
        CarfaceApiProvider.getInstance(from).getApi().guide(parameters.sessionId, parameters.token,
                OneSdkManager.getSdkVersion(), parameters.data, HttpConfig.getCommonParams(),
                new AbsRpcCallback<NewBaseResult<com.didichuxing.carface.http.data.GuideResult>,
                        com.didichuxing.carface.http.data.GuideResult>() {
                    @Override
                    protected void onSuccess(com.didichuxing.carface.http.data.GuideResult result, int code, String msg) {
                        GuideResponseResult guide = new GuideResponseResult();
                        GuideResponseResult.Card card = new GuideResponseResult.Card();
                        card.viewColor = result.viewColor;
                        guide.cards = Collections.singletonList(card);
                        showGuide(from, guide);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        handleError(getBuryPoint(), new ErrorInfo(OneSdkError.Code.GUIDE_ERROR, code, msg, null));
                    }
                });
    }

    /** The confirmed shot goes to CarfaceApi's verification; its answer's code ends the check. */
    @Override
    public void onDetectComplete() {
        CarfaceApiProvider.getInstance(OneSdkManager.getContext()).getApi().verify(parameters.sessionId,
                parameters.token, new MultipartSerializer.ImagePart("timeoutImg", presenter.picture), null, null,
                presenter.aliveStatus, presenter.aliveMsg, parameters.data, HttpConfig.getCommonParams(),
                new AbsRpcCallback<NewBaseResult<VerifyResult>, VerifyResult>() {
                    @Override
                    protected void onSuccess(VerifyResult result, int code, String msg) {
                        complete(new OneSdkError(result.code, result.message), null);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        handleError(getBuryPoint(), new ErrorInfo(OneSdkError.Code.COMPARE_ERROR, code, msg, null));
                    }
                });
    }

    @Override
    protected String getCameraInstruction(int type) {
        return TextUtils.isEmpty(parameters.cameraPermissionInstructions)
                ? OneSdkManager.getString(R.string.safety_onesdk_camera_instruction)
                : parameters.cameraPermissionInstructions;
    }

    /** The car face guide page, opened with its presenter. */
    @Override
    public GuideView createGuideFragment(int type) {
        return new CarFaceGuideView() {
            @Override
            public void initViews(Activity activity, GuideConfig config) {
                init(activity, new GuideParams(presenter));
            }
        };
    }

    /** The car face capture page, opened with its presenter. */
    @Override
    public DetectView getDetectView(int type) {
        return new CarFaceDetectPage() {
            @Override
            public void initView(FragmentActivity activity, DetectListener listener) {
                this.listener = listener;
                init(activity, (DetectPresenter) listener);
            }
        };
    }

    @Override
    public DetectPresenter createDetectPresenter(FragmentActivity activity, BaseConfig config, BaseDetector detector) {
        presenter = new CapturePresenter(activity, config, (FrameDetector) detector, this, parameters);
        return presenter;
    }

    /** The capture page's logic: the camera, the model's load, the timeout shot and its confirmation. */
    static final class CapturePresenter extends DetectPresenter {
        private final FrameDetector detector;
        private final DiCarFaceParameters parameters;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable timeoutShot = this::takeTimeoutShot;
        byte[] picture;
        int aliveStatus;
        String aliveMsg;

        CapturePresenter(FragmentActivity activity, BaseConfig config, FrameDetector detector,
                BusinessCallback callback, DiCarFaceParameters parameters) {
            super(activity, config, detector, callback);
            this.detector = detector;
            this.parameters = parameters;
        }

        @Override
        public void onPageOpen() {
            super.onPageOpen();
            view.setSessionToken(parameters.token);
            view.setUploadSessionInfo(parameters.sessionId, null);
            if (!detector.openCamera(activity, view.getDetectSurface())) {
                onResult(ResultCode.CAMERA_UNAVAILABLE, null);
                return;
            }
            AlphaOneSdk.loadModel(getDetectType(), (code, msg) -> {
                aliveStatus = code;
                aliveMsg = msg;
            });
            startTimeout();
        }

        private void startTimeout() {
            handler.postDelayed(timeoutShot, new LivenessConfig.Builder().build().getTimeout());
        }

        /** The latest frame, shown for the driver to confirm (the page waits again before the first frame). */
        private void takeTimeoutShot() {
            picture = detector.takePicture();
            if (picture == null) {
                startTimeout();
                return;
            }
            view.setUploadImage(BitmapFactory.decodeByteArray(picture, 0, picture.length));
            view.setUploaded(true);
        }

        @Override
        public void onRecaptureClick() {
            picture = null;
            view.setUploaded(false);
            startTimeout();
        }

        @Override
        public void onUploadConfirmClick() {
            if (picture != null) {
                onDetectFinish();
            }
        }

        @Override
        public void stopDetect() {
            handler.removeCallbacks(timeoutShot);
            super.stopDetect();
        }
    }
}
