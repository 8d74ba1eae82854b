/*
 * Runs a voiceprint verification business on top of BaseBusiness. It sends a guide request built
 * from the caller's identity and device data, then turns the server's reply into a one-card config
 * and shows an audio guide screen. Recording goes through AudioDetector and
 * VoiceprintDetectPresenter, and the flow ends by packing encrypted audio, video and watermarked
 * face images into compare-request params. guideResult is set in buildGuideResult and read by the
 * guide presenter, the detector and handleError, so the guide reply must be parsed before those
 * run. recordEnabled is cleared when finishing with an error and set again by either record
 * callback.
 */
package com.didi.security.diaudio;

import android.content.Context;
import android.text.SpannableString;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.OneSdkError;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BaseBusiness;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.ErrorInfo;
import com.didi.safety.onesdk.business.base.BaseConfig;
import com.didi.safety.onesdk.business.detect.BaseDetectPresenter;
import com.didi.safety.onesdk.business.detect.BaseDetector;
import com.didi.safety.onesdk.business.detect.DetectPresenter;
import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.guide.DefaultGuidePresenter;
import com.didi.safety.onesdk.business.guide.GuidePresenter;
import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.business.model.RandomPositionParam;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.safety.onesdk.effects.ImageConverter;
import com.didi.safety.onesdk.hundredthirtysixqveafzck.ModelListener;
import com.didi.safety.onesdk.ui.dialog.OnDialogClickListener;
import com.didi.sdk.util.SystemUtil;
import com.didi.sdk.util.ToastHelper;
import com.didi.security.diaudio.api.ApiConfig;
import com.didi.security.diaudio.helper.FaceDetectHelper;
import com.didi.security.diaudio.model.AudioSynParam;
import com.didi.security.diaudio.model.AudioSynRequester;
import com.didi.security.diaudio.model.AudioSynResult;
import com.didi.security.diaudio.model.DiAudioGuideParam;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didi.security.diaudio.view.AudioDetectView;
import com.didi.security.diaudio.view.AudioGuideView;
import com.didichuxing.dfbasesdk.crypto.CryptoUtils;
import com.didichuxing.dfbasesdk.data.BaseInnerResult;
import com.didichuxing.dfbasesdk.http.multipart.BytePart;
import com.didichuxing.dfbasesdk.thread.ThreadHelper;
import com.didichuxing.dfbasesdk.utils.ImageInfoUtils;
import com.didichuxing.dfbasesdk.utils.LogUtils;
import com.didichuxing.dfbasesdk.utils.WebUtils;
import com.didichuxing.diface.utils.http.AbsHttpCallback;
import com.didichuxing.diface.utils.http.BaseResult;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.security.safecollector.DeviceInfoCollector;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音盾流程管理
 */
public class VoiceprintFlow extends BaseBusiness implements DiAudioPresenter {

    /**
     * Lower bound for the card's recording length: a server duration replaces it only when larger.
     * For example, recordingDuration 3 keeps 5, while 8 gives 8. The field is static and not
     * final, so a change here affects every later card.
     */
    public static int DEFAULT_VIDEO_LENGTH = 5;
    @Override
    protected Object getGuideParam() {
        return buildGuideParam();
    }

    @Override
    protected GuideResponseResult parseGuideResult(BaseInnerResult result) {
        // The cast relies on the base class having parsed the reply into the class returned by
        // getGuideResultClass.
        return buildGuideResult((DiAudioGuideResult) result);
    }

    @Override
    protected Class<DiAudioGuideResult> getGuideResultClass() {
        return DiAudioGuideResult.class;
    }

    @Override
    protected String getCameraInstruction(int type) {
        return OneSdkManager.getString(R.string.onesdk_camera_instruction);
    }

    /**
     * Captured once at construction; buildDataJson, the agreement page, the compare data and
     * watermarking all use it.
     */
    private final Context context = OneSdkManager.getContext();
    AudioDetector detectController;
    DetectPresenter dialogManager;
    private DiAudioGuideResult guideResult;
    boolean recordEnabled = true;

    public VoiceprintFlow(OneSdkParam param) {
        super(param);
    }

    @Override
    public String getBuryPointUrl() {
        return OneSdkManager.buildUrl("sec/risk-gateway/common/verification_voiceprint_burial_point?postKey=data");
    }

    /**
     * Builds a fresh tracker on each call, copying identity fields only when oneSdkParam exists;
     * otherwise the builder's defaults stay. Async callbacks use it instead of a stored tracker.
     */
    public BuryPoint createBuryPoint() {
        BuryPoint.Builder builder = new BuryPoint.Builder();
        if (oneSdkParam != null){
            builder.oneId = oneSdkParam.oneId;
            builder.token = oneSdkParam.token;
            builder.bizCode = oneSdkParam.bizCode;
            builder.cardArray = oneSdkParam.cardArray;
        }
        return new BuryPoint(builder);
    }

    /**
     * Keeps the reply for the later stages and builds a single card with fixed switches and a
     * compression ratio of 1.0. guideViewColor is read without a null check, so the reply must
     * carry it or a NullPointerException is thrown.
     */
    protected GuideResponseResult buildGuideResult(DiAudioGuideResult guideResult) {
        this.guideResult = guideResult;
        GuideResponseResult result = new GuideResponseResult();
        result.cards = new LinkedList<>();
        GuideResponseResult.Card card = new GuideResponseResult.Card();
        card.algoModelSwitch = true;
        card.videoCompressRatio = 1.0f;
        card.voicebroadcastSwitch = true;
        card.videoLength = DEFAULT_VIDEO_LENGTH;
        DiAudioGuideResult.Recording recording = guideResult.guideRecording;
        if (recording != null && recording.recordingDuration > DEFAULT_VIDEO_LENGTH){
            card.videoLength = recording.recordingDuration;
        }

        card.flashlightSwitch = false;
        card.typesetting = 2;
        card.viewColor = new GuideResponseResult.ViewColor();
        card.viewColor.themeColor = guideResult.guideViewColor.themeColor;
        card.viewColor.gradientEndColor = guideResult.guideViewColor.gradientEndColor;
        card.viewColor.gradientStartColor = guideResult.guideViewColor.gradientStartColor;

        result.cards.add(card);
        return result;
    }

    /**
     * Copies bizCode, oneId and token from the caller's params and attaches the device JSON as a
     * string.
     */
    protected DiAudioGuideParam buildGuideParam() {
        DiAudioGuideParam param = new DiAudioGuideParam();
        param.bizCode = oneSdkParam.bizCode;
        param.oneId = oneSdkParam.oneId;
        param.token = oneSdkParam.token;
        param.sdkVersion = OneSdkManager.getSdkVersion();
        param.dataJson = buildDataJson();
        CryptoUtils.generateKey();
        return param;
    }

    /**
     * Collects app, OS, device and location fields into one JSON string. If a put throws
     * JSONException, the trace is printed and the fields added so far are still returned.
     */
    private String buildDataJson() {
        JSONObject root = new JSONObject();
        String strVersion = DeviceInfoCollector.getAppVersionName(context);
        // Gives a value such as "Android/<android version> <app name>/<app version>".
        String ua = String.format("Android/%s %s/%s",
                DeviceInfoCollector.getAndroidVersion(context),
                DeviceInfoCollector.getAppName(context), strVersion);

        try {
            root.put("sdkVersion", OneSdkManager.getSdkVersion());
            root.put("clientOS", "Android" + DeviceInfoCollector.getOsVersion());
            root.put("q", OneSdkManager.getEncodedBackupInfo());
            root.put("channel", "1");
            root.put("appVersion", strVersion);
            root.put("userAgent", ua);
            root.put("model", DeviceInfoCollector.getModel());
            // Wall-clock milliseconds at the moment the guide param is built, not when recording
            // starts.
            root.put("recordTime", System.currentTimeMillis());
            root.put("ddfp", SystemUtil.getIMEI(context));
            root.put("lat", oneSdkParam.lat);
            root.put("lng", oneSdkParam.lng);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return root.toString();
    }

    @Override
    protected String getGuideUrl() {
        return OneSdkManager.buildUrl(ApiConfig.PATH_PREFIX+"/verification_voiceprint_guide");
    }

    /**
     * Reuses an existing audioView so getDetectView and the detector share one view instance. The
     * detector receives guideResult, so this must follow guide parsing.
     */
    @Override
    public BaseDetector createDetector() {
        if (audioView == null){
            audioView = new AudioDetectView();
        }
        detectController = new AudioDetector(this, guideResult, audioView);
        return detectController;
    }

    @Override
    public GuideView createGuideFragment(int type) {
        return new AudioGuideView();
    }

    @Override
    public GuidePresenter createGuidePresenter(FragmentActivity activity, BaseConfig builder) {
        return new DefaultGuidePresenter(activity, builder) {

            @Override
            public void attachView(GuideView fragment) {
                // Stores the fragment before anything else because onStartClick and onCloseClick
                // read guideView later.
                guideView = fragment;
                this.guideView.setViewColor(config.card.viewColor);
                ((AudioGuideView)fragment).updateData(guideResult);
                DiAudioGuideResult.Agreement agreement = guideResult.guideAgreement;
                DiAudioGuideResult.Recording recording = guideResult.guideRecording;

                // Tri-state code: 1 for pre-checked, 0 for unchecked, and -1 when the reply has no
                // agreement block. A missing recording block reports an empty guide type.
                int defaultChecked = agreement != null ? (agreement.defaultChecked ? 1 : 0) : -1;
                String type = recording == null ? "" : recording.recordingGuideType;

                getBuryPoint().trackGuideShow(type, defaultChecked);
            }

            @Override
            protected void onShowExitDialog(OnDialogClickListener startView, OnDialogClickListener endView) {
                getDialogHelper().showExitDialog(startView, endView);
            }

            @Override
            public void onAgreementClick() {
                getBuryPoint().trackAgreementClick();
                // Dereferences guideAgreement, so this click needs an agreement block in the
                // reply.
                WebUtils.openWebPage(context, guideResult.guideAgreement.agreementH5);
            }

            @Override
            public void onStart() {
                // Calls super first, then fires the audio sync request each time the presenter
                // starts.
                super.onStart();
                syncAudio();
            }

            @Override
            public void onStartClick() {
                // Reports 0 when the agreement box is checked and 1 when it is not; onCloseClick
                // uses the same mapping.
                getBuryPoint().trackStartClick(guideView.isAgreementChecked() ? 0 : 1);
                startDetect();
            }

            @Override
            public void onCloseClick() {
                getBuryPoint().trackCloseClick(guideView.isAgreementChecked() ? 0 : 1);
            }
        };
    }

    /**
     * Posts the caller's identity to the sign-agreement endpoint. The outcome is only tracked and
     * never changes the flow. Success reports the server's data code and message, and failure
     * reports errno and errmsg.
     */
    private void syncAudio() {
        AudioSynParam param = new AudioSynParam();
        param.token = oneSdkParam.token;
        param.bizCode = oneSdkParam.bizCode;
        param.oneId = oneSdkParam.oneId;

        new AudioSynRequester(OneSdkManager.getContext()).signAgreement(param, new AbsHttpCallback() {
            @Override
            public void onSuccess(BaseResult result) {
                handleResult((AudioSynResult) result);
            }

            public void handleResult(AudioSynResult result) {
                // Reads result.data directly, so a success reply must carry a data object.
                createBuryPoint().trackAudioSync(result.data.code, result.data.message);
            }

            @Override
            public void onFailed(int errno, String errmsg) {
                createBuryPoint().trackAudioSync(errno, errmsg);
            }

        });
    }

    @Override
    public DetectView getDetectView(int type) {
        return audioView;
    }

    @Override
    public DetectPresenter createDetectPresenter(FragmentActivity activity, BaseConfig builder, BaseDetector detectRender) {
        // Keeps the presenter in dialogManager because onRecordFailed shows its dialog through it.
        // That means this must be created before any record failure arrives.
        dialogManager = new VoiceprintDetectPresenter(
                this,
                activity,
                builder,
                detectRender, this);
        return dialogManager;
    }

    @Override
    protected boolean useAudioRecord() {
        return true;
    }

    @Override
    public String getCompareUrl() {
        return OneSdkManager.buildUrl(ApiConfig.PATH_PREFIX+"/verification_voiceprint_compare");
    }

    @Override
    public void finishWithError(int error) {
        // Cleared before delegating so the flag is already off by the time the base class
        // finishes.
        recordEnabled = false;
        super.finishWithError(error);
    }

    @Override
    protected void handleError(BuryPoint point, ErrorInfo error) {
        // Audio errors never reach the base handler. They are tracked with subCode, message and
        // extra only once a guide reply exists, and otherwise are dropped silently.
        if (OneSdkError.Code.AUDIO_ERROR == error.code){
            if (guideResult != null)
                createBuryPoint().trackError(error.subCode, error.message, error.extra);
        }else {
            super.handleError(point, error);
        }
    }

    @Override
    public int getBusinessType() {
        return 9;
    }

    @Override
    protected void requestRandomPosition(BuryPoint point, ErrorInfo error) {
        RandomPositionParam positionParam = new RandomPositionParam();
    }

    @Override
    public void onRecordSuccess(final JSONObject arg1) {
        ToastHelper.showInfo(OneSdkManager.getContext(), "录制成功");
        // The main handler calls complete 1000 ms after the toast appears, passing arg1 through
        // unchanged as the success payload.
        ThreadHelper.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recordEnabled = true;
                complete(OneSdkError.SUCCESS, arg1);
            }
        }, 1000);
    }

    @Override
    public void onRecordFailed(final int errno, final String error_msg, final JSONObject audioIml) {
        // Shows the server's message in a dialog. The positive button restarts the detector, and
        // the negative one quits with an OneSdkError carrying the same errno and message.
        recordEnabled = true;
        dialogManager.getDialogHelper().showDialog(
                OneSdkManager.getString(R.string.audio_fail_dialog_title),
                new SpannableString(error_msg),
                OneSdkManager.getString(R.string.audio_fail_dialog_pos),
                new OnDialogClickListener() {
                    @Override
                    public void onClick() {
                        detectController.restart();
                    }
                },
                OneSdkManager.getString(R.string.audio_fail_dialog_neg),
                new OnDialogClickListener() {
                    @Override
                    public void onClick() {
                        detectController.quit(new OneSdkError(errno, error_msg));
                    }
                });
    }

    /**
     * 图片段 总结果回调
     */
    @Override
    protected void buildCompareParams(
            final int bizResult,
            final ResultCallback resultCallback) {
        // Params are filled in two phases. Identity fields and the encrypted files are added right
        // away; the images and dataJson are added in the mark-image callback, and only then does
        // resultCallback.onSuccess receive the map.
        AudioDetector.AudioResult detectResult = detectController.getResult();
        FaceDetectHelper.FrameInfo frames = detectResult.faceFrame;
        final Map<String, Object> params = new HashMap<>();
        params.put("oneId", oneSdkParam.oneId);
        params.put("bizCode", oneSdkParam.bizCode);
        params.put("token", oneSdkParam.token);
        params.put("modelVersion", "1.0.0");
        // The server's video timestamp takes the detector's audioStartTime, and its audio
        // timestamp takes audioRecordTime.
        params.put("video1Timestamp", detectResult.audioStartTime);
        params.put("audio1Timestamp", detectResult.audioRecordTime);


        Map<String, Object> data = new HashMap<>();
        // One key per call encrypts both files and both images. The server receives it only in
        // encrypted form, as "sc" inside dataJson.
        byte[] key = CryptoUtils.generateKey();
        String sc = CryptoUtils.encryptKey(key);
        data.put("sc", sc);
        data.put("omega_oid", OmegaSDK.getOmegaId());
        data.put("sdkVersion", OneSdkManager.getSdkVersion());
        data.put("clientOS", "Android" + DeviceInfoCollector.getOsVersion());
        data.put("channel", "1");
        // Falls back to the context-free app version getter when context is null.
        data.put("appVersion", context != null ? DeviceInfoCollector.getAppVersionName(context) : DeviceInfoCollector.getAppVersion());
        data.put("q", OneSdkManager.getEncodedBackupInfo());

        // pcmFile is sent as audio1 and audioFile as video1, each encrypted with the same key.
        final File file1 = CryptoUtils.encryptFile(detectResult.pcmFile, key);
        params.put("audio1", file1);

        final File video1 = CryptoUtils.encryptFile(detectResult.audioFile, key);
        params.put("video1", video1);

        int bestDegree = 270;
        // Converts the detector's raw face frame using its width and height and a fixed rotation
        // of 270.
        byte[] bestImg1 = ImageConverter.convert(frames.frameData,
                frames.width,
                frames.height, bestDegree);

        OneSdkManager.createMarkImage(bestImg1,  getCurrentCard().waterMarking, null,
                new ModelListener() {
                    @Override
                    public void onFailed(final OneSdkError error) {
                        // A mark-image failure is handed straight to the caller; no params
                        // callback follows.
                        resultCallback.onFailed(error);
                    }

                    @Override
                    public void onSuccess(final ModelListener.Result result) {
                        createBuryPoint().trackMarkSuccess(oneSdkParam.oneId, System.currentTimeMillis());

                        byte[] markImg = result.image;

                        // The marked image returned by the model gets the oneId and timestamp
                        // watermark before encryption.
                        markImg = addWatermark(context, markImg, oneSdkParam.oneId);
                        params.put("markImg", new BytePart(CryptoUtils.encrypt(markImg, key), "markImg"));
                        params.put("mark", result.mark);

                        // The plain converted frame is watermarked separately and sent alongside
                        // the marked image as bestImg1.
                        byte[] bestImg = bestImg1;
                        bestImg = addWatermark(context, bestImg, oneSdkParam.oneId);
                        params.put("bestImg1", new BytePart(CryptoUtils.encrypt(bestImg, key), "bestImg1"));

                        JSONObject object = new JSONObject();
                        try {
                            // Copies data into JSON; any failure is logged, and the partly filled
                            // object is still sent.
                            Set<Map.Entry<String, Object>> entries = data.entrySet();
                            for (Map.Entry<String, Object> entry : entries) {
                                object.put(entry.getKey(), entry.getValue());
                            }
                        } catch (Throwable e) {
                            LogUtils.logException(e);
                        }
                        params.put("dataJson", object.toString());
                        resultCallback.onSuccess(params);
                    }
                });

        // File sizes are read and tracked on the work thread, independently of the mark-image
        // outcome and in no fixed order with it.
        ThreadHelper.getWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                long videoSize = video1.length();
                long audioSize = file1.length();
                createBuryPoint().trackFileSize(audioSize, videoSize);
            }
        });
    }

    /**
     * Appends a JSON string holding oneId as "si" and the current millis as "ts" to the image
     * bytes. Null input is returned as is, and any Throwable leaves the original bytes as the
     * result.
     */
    private byte[] addWatermark(Context context, byte[] imgBytes, String oneId) {
        byte[] result = imgBytes;
        if (imgBytes != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("si", oneId);
                json.put("ts", System.currentTimeMillis());
                result = ImageInfoUtils.appendInfo(context, imgBytes, json.toString());
            } catch (Throwable t) {
            }
        }
        return result;
    }

    @Override
    protected boolean useRandomPosition() {
        return false;
    }

    /**
     * Created lazily in createDetector; getDetectView returns null until then.
     */
    AudioDetectView audioView;
    long recordStartTime;
}
