package com.didichuxing.security.ocr;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.ocr.OcrManager;
import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkError;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.PageAction;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.SdkResult;
import com.didi.safety.onesdk.business.BaseBusiness;
import com.didi.safety.onesdk.business.GuideConfig;
import com.didi.safety.onesdk.business.base.BaseConfig;
import com.didi.safety.onesdk.business.detect.BaseDetector;
import com.didi.safety.onesdk.business.detect.DetectConfig;
import com.didi.safety.onesdk.business.detect.DetectListener;
import com.didi.safety.onesdk.business.detect.DetectPresenter;
import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.detect.FrameDetector;
import com.didi.safety.onesdk.business.guide.DefaultGuidePresenter;
import com.didi.safety.onesdk.business.guide.GuideCallback;
import com.didi.safety.onesdk.business.guide.GuidePresenter;
import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.eid.EidListener;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.security.onesdk.OneSdk;
import com.didichuxing.dfbasesdk.data.BaseInnerResult;
import com.didichuxing.dfbasesdk.http.multipart.BytePart;
import com.didichuxing.security.ocr.detection.ShannonDetectionView;
import com.didichuxing.security.ocr.eid.EidGuidePresenter;
import com.didichuxing.security.ocr.eid.EidStatePage;
import com.didichuxing.security.ocr.eid.GuideListener;
import com.didichuxing.security.ocr.eid.IdCardDetectPresenter;
import com.didichuxing.security.ocr.eid.IdCardGuidePage;
import com.didichuxing.security.ocr.eid.OcrCallback;
import com.didichuxing.security.ocr.guide.CapturePromptPresenter;
import com.didichuxing.security.ocr.guide.DetectionGuideView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The collection kit's OCR check (BIZ_TYPE.TYPE_OCR): the server's guide gives a card for each one
 * the collection asks for; the document guide page shows the first, then the document detect page
 * takes the driver's shot of each card in turn over the camera, its capture prompt naming the card.
 * The eID card (EID_S1) is read over NFC instead: its guide page (NFC check, the reader's start)
 * hands on to its state page, where the reader reads the card held to the phone; the read's
 * request id stands for the card. A card that can't be read gives way to its backup card, which is
 * photographed. The confirmed pictures and reads go to the OCR check, whose answer ends the
 * collection.
 */
public class OcrFlow extends BaseBusiness {

    /** Each collected card's picture or read, under the card's name, in the order collected. */
    private final Map<String, Object> collected = new LinkedHashMap<>();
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

    /** The card collected now: the first one not yet collected. */
    private GuideResponseResult.Card collecting() {
        return collected.size() < cards.size() ? cards.get(collected.size()) : null;
    }

    private boolean isEid() {
        GuideResponseResult.Card card = collecting();
        return card != null && OcrManager.EID_S1.equals(card.cardName);
    }

    /** The document guide page, which takes its presenter as the callback of its taps; the ID card guide for the eID card. */
    @Override
    public GuideView createGuideFragment(int type) {
        if (isEid()) {
            return new IdCardGuidePage() {
                @Override
                public void initViews(Activity activity, GuideConfig config) {
                    init(activity, presenter);
                }
            };
        }
        return new DetectionGuideView() {
            @Override
            public void initViews(Activity activity, GuideConfig config) {
                init(activity, (GuideCallback) presenter);
            }
        };
    }

    /** The eID guide checks NFC and starts the reader; confirmed, it goes on through the kit's flow to the state page. */
    @Override
    public GuidePresenter createGuidePresenter(FragmentActivity activity, BaseConfig config) {
        if (isEid()) {
            OneSdkManager.setFlow((bizCode, from, fromGuide) -> startDetect());
            EidGuidePresenter presenter = new EidGuidePresenter(activity, config);
            presenter.setCardIndex(config.pageIndex);
            presenter.setListener(new GuideListener() {
                @Override
                public void onResult(SdkResult result) {
                    useBackupCard(null);
                }

                @Override
                public void onMessage(String msg) {
                }
            });
            return presenter;
        }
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
        if (isEid()) {
            return new EidStatePage() {
                @Override
                public void initView(FragmentActivity activity, DetectListener listener) {
                    this.listener = listener;
                    init(activity, (DetectPresenter) listener);
                }
            };
        }
        return new ShannonDetectionView();
    }

    @Override
    public DetectPresenter createDetectPresenter(FragmentActivity activity, BaseConfig config, BaseDetector detector) {
        if (isEid()) {
            config.card = collecting();
            return new EidPresenter(activity, config);
        }
        return new OcrPresenter(activity, config, (FrameDetector) detector);
    }

    /** The eID card can't be read: its first backup card takes its place and is photographed. */
    private void useBackupCard(Activity page) {
        GuideResponseResult.Card card = collecting();
        if (card == null || card.backupCard == null || card.backupCard.isEmpty()) {
            return;
        }
        GuideResponseResult.Card backup = new GuideResponseResult.Card();
        backup.cardName = card.backupCard.get(0);
        backup.cardImgDesc = backup.cardName;
        backup.viewColor = card.viewColor;
        cards.set(collected.size(), backup);
        if (page != null) {
            page.finish();
        }
        startDetect();
    }

    /** The eID check passed: the listener of eID readings hears it. */
    @Override
    public void onRecordSuccess(JSONObject result) {
        EidListener listener = OneSdk.getEidListener();
        Object read = collected.get(OcrManager.EID_S1);
        if (listener != null && read != null) {
            listener.onResult(result.toString());
            listener.onEidResult(result);
        }
        super.onRecordSuccess(result);
    }

    /** Each card's confirmed picture or read, under the card's name, with the session, for the OCR check. */
    @Override
    protected void buildCompareParams(int bizResult, ResultCallback resultCallback) {
        if (cards.isEmpty() || collected.size() < cards.size()) {
            resultCallback.onFailed(new OneSdkError(ResultCode.NO_RESULT.code, ResultCode.NO_RESULT.message));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("oneId", oneSdkParam.oneId);
        params.put("bizCode", oneSdkParam.bizCode);
        params.put("token", oneSdkParam.token);
        params.put("keeperId", oneSdkParam.keeperId);
        params.putAll(collected);
        resultCallback.onSuccess(params);
    }

    /** The OCR guide's answer: the cards, in the order asked. */
    public static class GuideResult extends BaseInnerResult {
        public List<GuideResponseResult.Card> cards;
    }

    /** The detect page's logic: the camera, each card's prompt, its shot, its upload view and confirmation. */
    final class OcrPresenter extends DetectPresenter {
        private final FrameDetector detector;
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
            DetectSession session = new DetectSession(activity, collecting());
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
            String name = collecting().cardName;
            collected.put(name, new BytePart(picture, name));
            picture = null;
            if (collecting() == null) {
                onDetectFinish();
            } else if (isEid()) {
                activity.finish();
                startDetect();
            } else {
                view.setUploadMode(false);
                showPrompt();
            }
        }
    }

    /** The eID state page's logic: the reader reads the card held to the phone; leaving ends the collection. */
    final class EidPresenter extends IdCardDetectPresenter {
        private final FragmentActivity page;

        EidPresenter(FragmentActivity activity, BaseConfig config) {
            super(activity, config, detectConfig(config));
            page = activity;
            setCaptureKey(config.pageIndex);
            setOcrCallback(new OcrCallback() {
                /** The card is read: the next card is collected on its own page, or the step is done. */
                @Override
                public void onReqId(String reqId) {
                    release();
                    collected.put(OcrManager.EID_S1, reqId);
                    if (collecting() == null) {
                        onDetectComplete();
                    } else {
                        page.finish();
                        startDetect();
                    }
                }

                @Override
                public void onPageAction(PageAction action) {
                    release();
                    useBackupCard(page);
                }
            });
        }

        @Override
        public void onPageOpen() {
            bindStep(view);
            onStartDetect();
        }

        @Override
        public void onQuitClick() {
            release();
            complete(new OneSdkError(ResultCode.USER_CANCEL.code, ResultCode.USER_CANCEL.message), null);
        }

        /** The reader stops and lets the card go, the page's timers end. */
        private void release() {
            stopNfcReader();
            onDestroy();
        }
    }

    private static DetectConfig detectConfig(BaseConfig config) {
        DetectConfig detectConfig = new DetectConfig();
        detectConfig.card = config.card;
        return detectConfig;
    }
}
