package com.didi.safety.onesdk.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.DetectError;
import com.didi.safety.onesdk.DetectResult;
import com.didi.safety.onesdk.OneSdkError;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.business.base.BaseConfig;
import com.didi.safety.onesdk.business.detect.BaseDetector;
import com.didi.safety.onesdk.business.detect.DetectContext;
import com.didi.safety.onesdk.business.detect.DetectListener;
import com.didi.safety.onesdk.business.detect.DetectPresenter;
import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.guide.DefaultGuidePresenter;
import com.didi.safety.onesdk.business.guide.GuidePresenter;
import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.safety.onesdk.process.DetectProcess;
import com.didichuxing.dfbasesdk.data.BaseInnerResult;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The collection kit's flow engine. A flow asks the guide of its server (getGuideUrl with
 * getGuideParam; the gateway's answer's result read as getGuideResultClass and turned into cards
 * by parseGuideResult), shows its guide page, and on start runs its detect process: the
 * permission screen of its type, then its detect page with its detector, view and presenter.
 * When the detect step is done the flow builds its compare parameters and uploads them to
 * getCompareUrl; the server's answer is onRecordSuccess or onRecordFailed. The collection
 * ends through complete (the kit's manager hears the code), which closes the flow's pages. Both
 * pages run in BusinessActivity, one flow at a time.
 */
public abstract class BaseBusiness implements DetectBusiness, DetectContext, BusinessCallback {

    static final String EXTRA_PAGE = "onesdk_page";
    static final int PAGE_GUIDE = 0;
    static final int PAGE_DETECT = 1;

    private static BaseBusiness running;

    protected final OneSdkParam oneSdkParam;
    /** What the detect page reports to: the flow itself. */
    public final BusinessCallback callback = this;
    /** When the detection started (its presenter sets it). */
    public long startTime;
    /** The detect page records the microphone. */
    public boolean voiceEnabled;

    private GuideResponseResult guideResponse;
    private int cardIndex;
    private BuryPoint buryPoint;
    private Activity guidePage;
    private Activity detectPage;
    private BaseDetector detector;
    private DetectPresenter detectPresenter;
    private DetectProcess process;
    private boolean ended;

    public BaseBusiness(OneSdkParam param) {
        this.oneSdkParam = param;
    }

    // What a flow gives.

    protected abstract Object getGuideParam();

    protected abstract GuideResponseResult parseGuideResult(BaseInnerResult result);

    protected abstract Class<? extends BaseInnerResult> getGuideResultClass();

    /** Why the detect page needs the camera, for the permission question. */
    protected abstract String getCameraInstruction(int type);

    protected abstract String getGuideUrl();

    public abstract String getCompareUrl();

    public abstract int getBusinessType();

    public abstract BaseDetector createDetector();

    public abstract GuideView createGuideFragment(int type);

    public abstract GuidePresenter createGuidePresenter(FragmentActivity activity, BaseConfig config);

    public abstract DetectView getDetectView(int type);

    public abstract DetectPresenter createDetectPresenter(FragmentActivity activity, BaseConfig config, BaseDetector detector);

    /** The compare upload's parameters for the detection's result; exactly one answer comes back. */
    protected abstract void buildCompareParams(int bizResult, ResultCallback resultCallback);

    /** Where the flow's end is recorded on its server; none by default. */
    public String getBuryPointUrl() {
        return null;
    }

    protected boolean useAudioRecord() {
        return false;
    }

    /** A failed try asks the server for a new detect position rather than ending the flow. */
    protected boolean useRandomPosition() {
        return false;
    }

    // Running the flow.

    /** Starts the flow: the guide request, then the guide page (over the activity given, else in a new task). */
    public void start(final Context from) {
        running = this;
        ended = false;
        OneSdkManager.setOneSdkParam(oneSdkParam);
        getBuryPoint().trackEnter();
        requestGuide(from);
    }

    /** The flow's guide from its server, then its guide page. */
    protected void requestGuide(final Context from) {
        service(getGuideUrl()).post(getGuideParam(), null, new RpcService.Callback<String>() {
            @Override
            public void onSuccess(String answer) {
                BaseInnerResult inner;
                try {
                    inner = new Gson().fromJson(result(answer), getGuideResultClass());
                } catch (GatewayException e) {
                    handleError(getBuryPoint(), new ErrorInfo(OneSdkError.Code.GUIDE_ERROR, e.code, e.getMessage(), null));
                    return;
                }
                showGuide(from, parseGuideResult(inner));
            }

            @Override
            public void onFailure(IOException exception) {
                handleError(getBuryPoint(), new ErrorInfo(OneSdkError.Code.GUIDE_ERROR, -1, exception.getMessage(), null));
            }
        });
    }

    /** The guide's cards are in: the guide page opens (over the activity given, else in a new task). */
    protected void showGuide(Context from, GuideResponseResult guide) {
        guideResponse = guide;
        cardIndex = 0;
        Intent intent = new Intent(from, BusinessActivity.class).putExtra(EXTRA_PAGE, PAGE_GUIDE);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    static BaseBusiness getRunning() {
        return running;
    }

    /** The guide page is left for the detect page, through the flow's detect process (its permission screen first). */
    public void startDetect() {
        if (process == null) {
            process = new FlowProcess();
        }
        process.start(getCurrentCard() != null ? getCurrentCard().algoType : 0);
    }

    /** A page of the flow is created in the host activity. */
    void onPageCreate(FragmentActivity activity, int page) {
        BaseConfig config = buildConfig();
        int type = getCurrentCard() != null ? getCurrentCard().algoType : 0;
        if (page == PAGE_GUIDE) {
            guidePage = activity;
            GuideView view = createGuideFragment(type);
            GuidePresenter presenter = createGuidePresenter(activity, config);
            view.setPresenter(presenter);
            view.initViews(activity, null);
            presenter.attachPage(view);
            if (presenter instanceof DefaultGuidePresenter) {
                ((DefaultGuidePresenter) presenter).onStart();
            }
        } else {
            process.launch(type, activity, true);
        }
    }

    /** The detect page is open (the process launched it): its detector, view and presenter. */
    private void showDetect(FragmentActivity activity, int type) {
        BaseConfig config = buildConfig();
        if (detectPage != null && detectPage != activity) {
            detectPage.finish();
        }
        detectPage = activity;
        if (detector != null) {
            detector.stop();
        }
        detector = createDetector();
        DetectView view = getDetectView(type);
        detectPresenter = createDetectPresenter(activity, config, detector);
        detectPresenter.attachView(view);
        view.initView(activity, (DetectListener) detectPresenter);
        if (config.card != null) {
            view.setViewColor(config.card.viewColor);
        }
        voiceEnabled = useAudioRecord();
        detector.bind(detectPresenter.getController(), this);
        detectPresenter.onPageOpen();
    }

    /** A page of the flow is gone. */
    void onPageDestroy(Activity activity) {
        if (activity == guidePage) {
            guidePage = null;
        } else if (activity == detectPage) {
            detectPage = null;
            if (detector != null) {
                detector.stop();
            }
        }
    }

    /** The system back key on a page: the detect page asks its presenter, the guide leaves. */
    void onPageBack(Activity activity) {
        if (activity == detectPage && detectPresenter != null) {
            detectPresenter.onBackClick();
        } else {
            complete(new OneSdkError(ResultCode.BACK_CANCEL.code, ResultCode.BACK_CANCEL.message), null);
        }
    }

    private BaseConfig buildConfig() {
        BaseConfig config = new BaseConfig();
        config.card = getCurrentCard();
        config.token = oneSdkParam.token;
        config.bizCode = oneSdkParam.bizCode;
        config.pageIndex = cardIndex;
        return config;
    }

    public GuideResponseResult.Card getCurrentCard() {
        if (guideResponse == null || guideResponse.cards == null || cardIndex >= guideResponse.cards.size()) {
            return null;
        }
        return guideResponse.cards.get(cardIndex);
    }

    public BuryPoint createBuryPoint() {
        BuryPoint.Builder builder = new BuryPoint.Builder();
        builder.oneId = oneSdkParam.oneId;
        builder.token = oneSdkParam.token;
        builder.bizCode = oneSdkParam.bizCode;
        builder.cardArray = oneSdkParam.cardArray;
        return new BuryPoint(builder);
    }

    public BuryPoint getBuryPoint() {
        if (buryPoint == null) {
            buryPoint = createBuryPoint();
        }
        return buryPoint;
    }

    // The detect step.

    @Override
    public LoadingManager getLoadingManager() {
        return new LoadingManager() {
            @Override
            public DiSafetyLoading showLoading(String message) {
                return detectPage == null ? null : new DiSafetyLoading(detectPage);
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getSteady() {
        return detector instanceof SteadySource ? (T) ((SteadySource) detector).getSteady() : null;
    }

    /** The detector's run ended without a passed round: an error it carries ends the flow. */
    @Override
    public void onDetectFinish(DetectResult result, JSONObject data) {
        if (data != null && data.has("code")) {
            complete(new OneSdkError(data.optInt("code"), data.optString("message")), null);
        } else if (detectPresenter != null) {
            detectPresenter.onDetectResult(result);
        }
    }

    /** A round passed (the audio check's name for it): the detect step is done. */
    public void submitGuide(Object steady) {
        if (detectPresenter != null) {
            detectPresenter.onDetectFinish();
        } else {
            onDetectComplete();
        }
    }

    /** The detect step is done: the compare upload. */
    @Override
    public void onDetectComplete() {
        buildCompareParams(ResultCode.SUCCESS.code, new ResultCallback() {
            @Override
            public void onSuccess(Map<String, Object> params) {
                compare(params);
            }

            @Override
            public void onFailed(OneSdkError error) {
                handleError(getBuryPoint(), new ErrorInfo(OneSdkError.Code.COMPARE_ERROR, error.code, error.message, null));
            }
        });
    }

    @Override
    public void onResult(ResultCode code, JSONObject data) {
        complete(new OneSdkError(code.code, code.message), data);
    }

    private void compare(Map<String, Object> params) {
        service(getCompareUrl()).upload(params, null, new RpcService.Callback<String>() {
            @Override
            public void onSuccess(String answer) {
                JSONObject result;
                try {
                    JsonElement inner = result(answer);
                    result = new JSONObject(inner == null || inner.isJsonNull() ? "{}" : inner.toString());
                } catch (GatewayException e) {
                    onRecordFailed(e.code, e.getMessage(), null);
                    return;
                } catch (JSONException e) {
                    result = new JSONObject();
                }
                onRecordSuccess(result);
            }

            @Override
            public void onFailure(IOException exception) {
                handleError(getBuryPoint(), new ErrorInfo(OneSdkError.Code.COMPARE_ERROR, -1, exception.getMessage(), null));
            }
        });
    }

    /** The server accepted the recording. */
    public void onRecordSuccess(JSONObject result) {
        complete(OneSdkError.SUCCESS, result);
    }

    /** The server refused the recording. */
    public void onRecordFailed(int errno, String message, JSONObject data) {
        complete(new OneSdkError(errno, message), data);
    }

    // Errors and the end.

    /** A step's error: tracked, then a new position is tried or the flow ends with its code. */
    protected void handleError(BuryPoint point, ErrorInfo error) {
        point.trackError(error.subCode, error.message, error.extra);
        if (useRandomPosition() && (guidePage != null || detectPage != null)) {
            requestRandomPosition(point, error);
        } else {
            complete(new OneSdkError(error.code, error.message), null);
        }
    }

    /** A new try at another position: the detect page opens again. */
    protected void requestRandomPosition(BuryPoint point, ErrorInfo error) {
        point.retry();
        startDetect();
    }

    public void finishWithError(int error) {
        complete(new OneSdkError(error, null), null);
    }

    /** The collection ends with the code: the manager hears it, the flow's end is recorded, the pages close. */
    public void complete(OneSdkError error, JSONObject data) {
        if (ended) {
            return;
        }
        ended = true;
        if (detector != null) {
            detector.stop();
        }
        if (process != null) {
            process.release();
            process = null;
        }
        getBuryPoint().trackResult(error.code);
        String url = getBuryPointUrl();
        if (url != null) {
            Map<String, Object> record = new HashMap<>();
            record.put("oneId", oneSdkParam.oneId);
            record.put("bizCode", oneSdkParam.bizCode);
            record.put("code", error.code);
            service(url).post(record, null, new RpcService.Callback<String>() {
                        @Override
                        public void onSuccess(String value) {
                        }

                        @Override
                        public void onFailure(IOException exception) {
                        }
                    });
        }
        OneSdkManager.finish(error.code, error.message, data);
        if (detectPage != null) {
            detectPage.finish();
        }
        if (guidePage != null) {
            guidePage.finish();
        }
        if (running == this) {
            running = null;
        }
    }

    private static BusinessService service(String url) {
        return new RpcRequest(OneSdkManager.getContext()).create(BusinessService.class, url);
    }

    /** The gateway's answer's result, or why there is none. */
    private static JsonElement result(String answer) throws GatewayException {
        JsonObject root;
        try {
            root = JsonParser.parseString(answer).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new GatewayException(-1, "bad answer");
        }
        try {
            int apiCode = root.has("apiCode") ? root.get("apiCode").getAsInt() : -1;
            JsonObject data = root.has("data") && root.get("data").isJsonObject() ? root.getAsJsonObject("data") : null;
            if (apiCode != NewBaseResult.API_SUCCESS || data == null) {
                throw new GatewayException(apiCode, root.has("apiMsg") ? root.get("apiMsg").getAsString() : "gateway error");
            }
            int code = data.has("code") ? data.get("code").getAsInt() : -1;
            if (code != NewBaseResult.SUCCESS) {
                throw new GatewayException(code, data.has("message") ? data.get("message").getAsString() : "server error");
            }
            return data.get("result");
        } catch (RuntimeException e) {
            throw new GatewayException(-1, "bad answer");
        }
    }

    private static final class GatewayException extends Exception {
        final int code;

        GatewayException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * The flow's detect process: the permission screen of the collection's type, then the detect
     * page; a refused or cancelled screen ends the collection.
     */
    private final class FlowProcess extends DetectProcess {
        FlowProcess() {
            super(OneSdkManager.getContext(), null);
        }

        @Override
        public void onReset() {
        }

        @Override
        protected String getCameraInstruction(int type) {
            return BaseBusiness.this.getCameraInstruction(type);
        }

        @Override
        public void startCamera(int type) {
            Activity from = guidePage != null ? guidePage : detectPage;
            if (from != null) {
                from.startActivity(new Intent(from, BusinessActivity.class).putExtra(EXTRA_PAGE, PAGE_DETECT));
            }
        }

        @Override
        public void onStart(int type, FragmentActivity activity, boolean success) {
            showDetect(activity, type);
        }

        @Override
        public void onError(DetectError err) {
            onResult(err == DetectError.NOT_INITIALIZED ? ResultCode.NOT_INITIALIZED
                    : err == DetectError.PERMISSION_CANCELED ? ResultCode.USER_CANCEL : ResultCode.CAMERA_UNAVAILABLE, null);
        }
    }

    /** A detector that carries its guide's steadiness settings. */
    public interface SteadySource {
        Object getSteady();
    }

    /** The compare parameters, or why they could not be made. */
    public interface ResultCallback {
        void onSuccess(Map<String, Object> params);

        void onFailed(OneSdkError error);
    }
}
