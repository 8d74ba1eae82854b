package com.didichuxing.security.carface;

import android.graphics.BitmapFactory;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkError;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.business.BaseBusiness;
import com.didi.safety.onesdk.business.BusinessCallback;
import com.didi.safety.onesdk.business.base.BaseConfig;
import com.didi.safety.onesdk.business.detect.BaseDetector;
import com.didi.safety.onesdk.business.detect.DetectPresenter;
import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.detect.FrameDetector;
import com.didi.safety.onesdk.business.guide.DefaultGuidePresenter;
import com.didi.safety.onesdk.business.guide.GuidePresenter;
import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didichuxing.alphaonesdk.AlphaOneSdk;
import com.didichuxing.dfbasesdk.data.BaseInnerResult;
import com.didichuxing.dfbasesdk.http.multipart.BytePart;
import com.didichuxing.security.carface.detect.CarFaceTransportDetectPage;
import com.didichuxing.security.carface.guide.TransportGuidePage;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The collection kit's car face check (BIZ_TYPE.TYPE_CAR_FACE): its guide from the server on the
 * transport guide page, then the transport detect page over the camera. The car face model runs
 * on the detection engine; when it does not load, the page falls back to the driver's own shot.
 * The confirmed picture goes to the car face check, whose answer ends the collection.
 */
public class CarFaceFlow extends BaseBusiness {

    private CarFacePresenter presenter;

    public CarFaceFlow(OneSdkParam param) {
        super(param);
    }

    @Override
    protected Object getGuideParam() {
        Map<String, Object> param = new HashMap<>();
        param.put("oneId", oneSdkParam.oneId);
        param.put("bizCode", oneSdkParam.bizCode);
        param.put("token", oneSdkParam.token);
        param.put("sdkVersion", OneSdkManager.getSdkVersion());
        return param;
    }

    @Override
    protected GuideResponseResult parseGuideResult(BaseInnerResult result) {
        GuideResponseResult guide = new GuideResponseResult();
        guide.cards = new LinkedList<>();
        GuideResponseResult.Card card = new GuideResponseResult.Card();
        card.viewColor = ((GuideResult) result).viewColor;
        guide.cards.add(card);
        return guide;
    }

    @Override
    protected Class<GuideResult> getGuideResultClass() {
        return GuideResult.class;
    }

    @Override
    protected String getCameraInstruction(int type) {
        return OneSdkManager.getString(R.string.safety_onesdk_camera_instruction);
    }

    @Override
    protected String getGuideUrl() {
        return OneSdkManager.buildUrl("sec/risk-gateway/common/dd_carface_guide_sdk_onesdk");
    }

    @Override
    public String getCompareUrl() {
        return OneSdkManager.buildUrl("sec/risk-gateway/common/dd_carface_check_sdk_onesdk");
    }

    @Override
    public int getBusinessType() {
        return BIZ_TYPE.TYPE_CAR_FACE.ordinal();
    }

    @Override
    public BaseDetector createDetector() {
        return new FrameDetector();
    }

    @Override
    public GuideView createGuideFragment(int type) {
        return new TransportGuidePage();
    }

    @Override
    public GuidePresenter createGuidePresenter(FragmentActivity activity, BaseConfig config) {
        return new DefaultGuidePresenter(activity, config) {
            @Override
            public void onStartClick() {
                startDetect();
            }
        };
    }

    @Override
    public DetectView getDetectView(int type) {
        return new CarFaceTransportDetectPage();
    }

    @Override
    public DetectPresenter createDetectPresenter(FragmentActivity activity, BaseConfig config, BaseDetector detector) {
        presenter = new CarFacePresenter(activity, config, (FrameDetector) detector, this);
        return presenter;
    }

    /** The confirmed picture, with the session, for the car face check. */
    @Override
    protected void buildCompareParams(int bizResult, ResultCallback resultCallback) {
        byte[] picture = presenter == null ? null : presenter.picture;
        if (picture == null) {
            resultCallback.onFailed(new OneSdkError(ResultCode.NO_RESULT.code, ResultCode.NO_RESULT.message));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("oneId", oneSdkParam.oneId);
        params.put("bizCode", oneSdkParam.bizCode);
        params.put("token", oneSdkParam.token);
        params.put("bestImg", new BytePart(picture, "bestImg"));
        resultCallback.onSuccess(params);
    }

    /** The car face guide's answer: the pages' colours. */
    public static class GuideResult extends BaseInnerResult {
        public GuideResponseResult.ViewColor viewColor;
    }

    /** The detect page's logic: the camera, the manual shot, its upload page and confirmation. */
    static final class CarFacePresenter extends DetectPresenter {
        private final FrameDetector detector;
        byte[] picture;

        CarFacePresenter(FragmentActivity activity, BaseConfig config, FrameDetector detector, BusinessCallback callback) {
            super(activity, config, detector, callback);
            this.detector = detector;
        }

        @Override
        public void onPageOpen() {
            super.onPageOpen();
            view.setTokenAndMode(params.token, "0");
            if (!detector.openCamera(activity, view.getRealRectView())) {
                onResult(ResultCode.CAMERA_UNAVAILABLE, null);
                return;
            }
            AlphaOneSdk.loadModel(getDetectType(), new AlphaOneSdk.ModelCallback() {
                @Override
                public void onLoadResult(int code, String msg) {
                    if (code != ResultCode.SUCCESS.code) {
                        view.showFallbackView();
                    }
                }
            });
        }

        @Override
        public void onShutterClick() {
            picture = detector.takePicture();
            if (picture == null) {
                return;
            }
            view.setUploadImageBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length));
            view.setUploadPageShown(true);
        }

        @Override
        public void onRecaptureClick() {
            picture = null;
            view.setUploadPageShown(false);
        }

        @Override
        public void onUploadConfirmClick() {
            if (picture != null) {
                onDetectFinish();
            }
        }
    }
}
