package com.didichuxing.security.ocr;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkError;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.business.BaseBusiness;
import com.didi.safety.onesdk.business.GuideConfig;
import com.didi.safety.onesdk.business.base.BaseConfig;
import com.didi.safety.onesdk.business.detect.BaseDetector;
import com.didi.safety.onesdk.business.detect.DetectPresenter;
import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.detect.FrameDetector;
import com.didi.safety.onesdk.business.guide.DefaultGuidePresenter;
import com.didi.safety.onesdk.business.guide.GuideCallback;
import com.didi.safety.onesdk.business.guide.GuidePresenter;
import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didichuxing.dfbasesdk.data.BaseInnerResult;
import com.didichuxing.dfbasesdk.http.multipart.BytePart;
import com.didichuxing.security.ocr.detection.ShannonDetectionView;
import com.didichuxing.security.ocr.guide.CapturePromptPresenter;
import com.didichuxing.security.ocr.guide.DetectionGuideView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The collection kit's OCR check (BIZ_TYPE.TYPE_OCR): the server's guide gives a card for each one
 * the collection asks for; the document guide page shows the first, then the document detect page
 * takes the driver's shot of each card in turn over the camera, its capture prompt naming the card.
 * The confirmed pictures go to the OCR check, whose answer ends the collection.
 */
public class OcrFlow extends BaseBusiness {

    private final Map<String, byte[]> pictures = new LinkedHashMap<>();
    private List<GuideResponseResult.Card> cards = new ArrayList<>();

    public OcrFlow(OneSdkParam param) {
        super(param);
    }

    @Override
    protected Object getGuideParam() {
        Map<String, Object> param = new HashMap<>();
        param.put("oneId", oneSdkParam.oneId);
        param.put("bizCode", oneSdkParam.bizCode);
        param.put("token", oneSdkParam.token);
        param.put("keeperId", oneSdkParam.keeperId);
        param.put("cardArray", oneSdkParam.cardArray == null ? "" : TextUtils.join(",", oneSdkParam.cardArray));
        param.put("sdkVersion", OneSdkManager.getSdkVersion());
        return param;
    }

    @Override
    protected GuideResponseResult parseGuideResult(BaseInnerResult result) {
        GuideResponseResult guide = new GuideResponseResult();
        guide.cards = ((GuideResult) result).cards;
        if (guide.cards != null) {
            cards = guide.cards;
        }
        return guide;
    }

    @Override
    protected Class<GuideResult> getGuideResultClass() {
        return GuideResult.class;
    }

    @Override
    protected String getCameraInstruction(int type) {
        return oneSdkParam.cameraPermissionDesc;
    }

    @Override
    protected String getGuideUrl() {
        return OneSdkManager.buildUrl("sec/risk-gateway/common/dd_ocr_guide_sdk_onesdk");
    }

    @Override
    public String getCompareUrl() {
        return OneSdkManager.buildUrl("sec/risk-gateway/common/dd_ocr_check_sdk_onesdk");
    }

    @Override
    public int getBusinessType() {
        return BIZ_TYPE.TYPE_OCR.ordinal();
    }

    @Override
    public BaseDetector createDetector() {
        return new FrameDetector();
    }

    /** The document guide page, which takes its presenter as the callback of its taps. */
    @Override
    public GuideView createGuideFragment(int type) {
        return new DetectionGuideView() {
            @Override
            public void initViews(Activity activity, GuideConfig config) {
                init(activity, (GuideCallback) presenter);
            }
        };
    }

    @Override
    public GuidePresenter createGuidePresenter(FragmentActivity activity, BaseConfig config) {
        return new DefaultGuidePresenter(activity, config) {
            @Override
            public void attachView(GuideView view) {
                super.attachView(view);
                if (config.card != null) {
                    view.setInfoTitle(config.card.hintWritingTitle);
                    view.setInfoContent(config.card.hintWriting);
                    view.loadOutlineImage(config.card.outlineUrl);
                }
            }

            @Override
            public void onStartClick() {
                startDetect();
            }
        };
    }

    @Override
    public DetectView getDetectView(int type) {
        return new ShannonDetectionView();
    }

    @Override
    public DetectPresenter createDetectPresenter(FragmentActivity activity, BaseConfig config, BaseDetector detector) {
        return new OcrPresenter(activity, config, (FrameDetector) detector);
    }

    /** Each card's confirmed picture, under the card's name, with the session, for the OCR check. */
    @Override
    protected void buildCompareParams(int bizResult, ResultCallback resultCallback) {
        if (cards.isEmpty() || pictures.size() < cards.size()) {
            resultCallback.onFailed(new OneSdkError(ResultCode.NO_RESULT.code, ResultCode.NO_RESULT.message));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("oneId", oneSdkParam.oneId);
        params.put("bizCode", oneSdkParam.bizCode);
        params.put("token", oneSdkParam.token);
        params.put("keeperId", oneSdkParam.keeperId);
        for (Map.Entry<String, byte[]> picture : pictures.entrySet()) {
            params.put(picture.getKey(), new BytePart(picture.getValue(), picture.getKey()));
        }
        resultCallback.onSuccess(params);
    }

    /** The OCR guide's answer: the cards, in the order asked. */
    public static class GuideResult extends BaseInnerResult {
        public List<GuideResponseResult.Card> cards;
    }

    /** The detect page's logic: the camera, each card's prompt, its shot, its upload view and confirmation. */
    final class OcrPresenter extends DetectPresenter {
        private final FrameDetector detector;
        private int index;
        private byte[] picture;

        OcrPresenter(FragmentActivity activity, BaseConfig config, FrameDetector detector) {
            super(activity, config, detector, OcrFlow.this);
            this.detector = detector;
        }

        @Override
        public void onPageOpen() {
            super.onPageOpen();
            if (cards.isEmpty()) {
                onResult(ResultCode.INVALID_PARAM, null);
                return;
            }
            if (!detector.openCamera(activity, view.getRealRectView())) {
                onResult(ResultCode.CAMERA_UNAVAILABLE, null);
                return;
            }
            showPrompt();
        }

        /** The current card's capture prompt on the page's tip. */
        private void showPrompt() {
            DetectSession session = new DetectSession(activity, cards.get(index));
            new CapturePromptPresenter(new DetectController(session, (TextView) view.findView(R.id.shannon_detect_tip)) {
                @Override
                public void showTip(String tip, int type) {
                    view.setTipText(tip);
                }
            }).showPrompt();
        }

        @Override
        public void onCaptureClick() {
            picture = detector.takePicture();
            if (picture == null) {
                return;
            }
            view.setUploadImage(BitmapFactory.decodeByteArray(picture, 0, picture.length));
            view.setUploadMode(true);
        }

        @Override
        public void onRecaptureClick() {
            picture = null;
            view.setUploadMode(false);
        }

        /** The card's picture is kept; the next card is prompted, or the step is done after the last. */
        @Override
        public void onUploadConfirmClick() {
            if (picture == null) {
                return;
            }
            pictures.put(cards.get(index).cardName, picture);
            picture = null;
            if (++index < cards.size()) {
                view.setUploadMode(false);
                showPrompt();
            } else {
                onDetectFinish();
            }
        }
    }
}
