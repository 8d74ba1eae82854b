/*
 * Coordinates a voice assistant as a single shared object that holds a speech recognizer, a
 * recorder, a voice function and a state value, and drives recognizer and recorder together
 * through start, pause, cancel, stop and release calls. Recognized text goes through getAction,
 * which checks connectivity, builds a request from the page, driver, location and request config,
 * and sends it. A reply is applied only while the state still shows the request is pending, and is
 * then handed to an action executor held by weak reference. init must run first, since it creates
 * the recognizer, recorder and voice function and registers for EventBus events that restart the
 * assistant or continue a multi-turn exchange. The request builders dereference userInfo,
 * orderProvider, navInfo and requestConfig without null checks, so setProviders and setNavInfo (or
 * start) must have set them.
 */
package com.didi.map.sdk.assistant;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.util.Log;

import com.didi.map.sdk.assistant.log.AssistLogger;
import com.didi.map.sdk.assistant.hundredthirtysixsocvf.VoiceFunction;
import com.didi.map.sdk.assistant.voice.VoiceRecognizer;
import com.didi.map.sdk.assistant.nav.ActionExecutor;
import com.didi.map.sdk.assistant.nav.DriverInfo;
import com.didi.map.sdk.assistant.nav.NavInfo;
import com.didi.map.sdk.assistant.nav.OrderProvider;
import com.didi.map.sdk.assistant.nav.NavCallback;
import com.didi.map.sdk.assistant.nav.ActionCallback;
import com.didi.map.sdk.assistant.spi.PluginLoader;
import com.didi.map.sdk.assistant.util.AssistantPrefs;
import com.didi.map.sdk.assistant.nav.NavPage;
import com.didi.map.sdk.assistant.nav.NavSession;
import com.didi.map.sdk.assistant.nav.NavTag;
import com.didi.map.sdk.assistant.hundredthirtysixqveafzck.AssistantConfig;
import com.didi.map.sdk.assistant.setting.AssistantSetting;
import com.didi.map.sdk.assistant.net.AssistantNetClient;
import com.didi.map.sdk.assistant.net.CommonParam;
import com.didi.map.sdk.assistant.net.action.ActionParam;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.action.LocalErrorActionResult;
import com.didi.map.sdk.assistant.net.bubble.BubbleContent;
import com.didi.map.sdk.assistant.net.bubble.TextContent;
import com.didi.map.sdk.assistant.net.listening.ListeningContent;
import com.didi.map.sdk.assistant.orange.Latlng;
import com.didi.map.sdk.assistant.state.State;
import com.didi.map.sdk.assistant.toggle.RecorderToggle;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.map.sdk.assistant.business.AssistantManager;
import com.didi.map.sdk.assistant.business.AssistantInfoProvider;
import com.didi.map.sdk.assistant.business.StatisticsReporter;
import com.didi.map.sdk.assistant.business.WakeSceneSession;
import com.didi.map.sdk.assistant.hundredthirtysixqveafzck.ActionResultEvent;
import com.didi.map.sdk.assistant.hundredthirtysixqveafzck.AssistantTask;
import com.didi.map.sdk.assistant.hundredthirtysixqveafzck.ResultHolder;
import com.didi.map.sdk.assistant.recordsource.RecordDelayConfig;
import com.didi.map.sdk.assistant.recordsource.RecordSourceHelper;
import com.didi.map.sdk.assistant.recordsource.VoiceRecorder;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.peltelin.driver.util.SystemHookUtil;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音助手功能管理类
 * 对外统一接口管理类
 */
public class VoiceAssistantManager implements VoiceAssistantControl {

    /**
     * getGuideTip declares a local variable with the same name and text and returns that local, so
     * this field is not read inside this class.
     */
    public static final String DEFAULT_REPLY = "在呢";

    /**
     * Tag used by every log line of this class.
     */
    private static final String TAG = "NaviAssistManager";

    /**
     * Created on the first getInstance call and kept from then on; the Context passed to later
     * calls is ignored.
     */
    private static VoiceAssistantManager instance;
    /**
     * Application context, so the shared instance never holds on to the caller's activity.
     */
    private Context appContext;
    private OrderProvider orderProvider;
    private DriverInfo userInfo;
    /**
     * Current phase of the assistant. The network callbacks in getAction compare against it and
     * drop replies that arrive after the phase has moved on.
     */
    private State state;

    /**
     * Held weakly, so the executor can be collected once its owner goes away; dispatchResult then
     * logs and drops results. setActionCallback keeps a strong reference in actionCallbackExecutor
     * for this reason.
     */
    private WeakReference<ActionExecutor> actionExecutorRef;
    /**
     * Read by buildCommonParam and getAction through getPageName with no null check, so it must be
     * set before any request is built.
     */
    public NavInfo navInfo;
    /**
     * Main-thread handler; it runs the delayed recorder release, and unInitVoiceAssistant clears
     * everything pending on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built in init around this manager and the UI callback; it receives recognized text and is
     * told when the assistant is cancelled or stopped.
     */
    private VoiceFunction voiceFunction;

    private VoiceRecognizer recognizer;
    private VoiceRecorder recorder;
    /**
     * Handed to callback.wakeUp so that, when the spoken prompt ends, onPlayDone prepares
     * listening.
     */
    public AssistantOptions playDoneCallback;

    private PhoneStateListener phoneStateListener;//电话监听

    /**
     * UI callback set by init. startVoiceAssistant calls it without a null check, so init must
     * have run first.
     */
    private VoiceAssistantCallback callback;

    /**
     * Source of productid, accKey and requesterType for every request built here; read without a
     * null check.
     */
    private RequestConfig requestConfig;

    private boolean started = false;


    /**
     * Starts in State.NONE; the anonymous AssistantOptions only forwards the end of playback to
     * onPlayDone on this instance.
     */
    private VoiceAssistantManager(Context context) {
        appContext = context.getApplicationContext();
        state = State.NONE;
        playDoneCallback = new AssistantOptions() {
            @Override
            public void onPlayDone() {
                VoiceAssistantManager.this.onPlayDone();
            }
        };
    }

    /**
     * Returns the same instance on every call after the first.
     */
    public static VoiceAssistantManager getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceAssistantManager(context);
        }
        return instance;
    }

    /**
     * @param requestConfig 请求配置
     * @param callback      ui回调
     */
    public void init(RequestConfig requestConfig, VoiceAssistantCallback callback) {
        // Same as the three-argument form with the assistant started right away.
        init(requestConfig, callback, true);
    }

    /**
     * Replaces any recognizer and recorder from an earlier init, so calling init again does not
     * leave two running. After setup it optionally starts listening, then prefetches the listening
     * texts for the current page when the cache has none.
     */
    public void init(RequestConfig requestConfig, VoiceAssistantCallback callback, boolean isNeedStartVoiceAssistant) {
        this.requestConfig = requestConfig;
        //注册EventBus
        EventBus bus = EventBus.getDefault();
        // EventBus refuses a second registration of the same subscriber, so repeated init calls
        // check first.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        this.callback = callback;
        // The old recognizer is stopped and the old recorder released before new ones replace
        // them; otherwise the old pair would keep the microphone.
        if (null != recognizer) {
            recognizer.onStop();
        }
        if (null != recorder) {
            recorder.release();
        }
        voiceFunction = new VoiceFunction(this, this.callback);
        recognizer = new VoiceRecognizer(appContext, voiceFunction);
        // The recorder is created before the assistant is started, so startVoiceAssistant starts
        // it together with the recognizer. Until it is set, every recorder call in this class is
        // skipped by a null check.
        recorder = new VoiceRecorder();
        recorder.init(appContext);
        // With false, the components are created but nothing listens until startVoiceAssistant or
        // startWakeup is called.
        if (isNeedStartVoiceAssistant) {
            setState(State.IDLE);
            startVoiceAssistant();
        }

        // Needs navInfo, userInfo, orderProvider and requestConfig already set, since
        // buildCommonParam reads all four.
        CommonParam param = buildCommonParam();
        String content = ListeningCache.getInstance().getContent(param.curPage);
        // Only a page with no cached text triggers a request, so repeated init calls on the same
        // page send one request.
        if (TextUtils.isEmpty(content)) {
            AssistantNetClient.getInstance(appContext).requestListening(param, new com.sdk.poibase.model.ResultCallback<ListeningContent>() {
                @Override
                public void onSuccess(ListeningContent result) {
                    AssistLogger.getInstance().d(TAG, "assist ReadyToListening" + result.toString() + " param.curPage=" + param.curPage);
                    // Texts are cached under the page captured when the request was built, not the
                    // page shown when the reply arrives.
                    ListeningCache.getInstance().cacheTexts(param.curPage, result.texts);
                }

                @Override
                public void onFailure(IOException e) {
                    AssistLogger.getInstance().d(TAG, "assist ReadyToListening failed param.curPage=" + param.curPage);
                }
            });
        }
    }

    /**
     * 播报结束的回调 TTS监听回调
     */
    public void onPlayDone() {
        // Ignores the end of playback unless the assistant manager reports itself initialized.
        if (!AssistantManager.getInstance().isInitialized()) {
            AssistLogger.getInstance().d(TAG, "playDone but is not voice assistant");
            return;
        }
        // Both a UI callback and a recognizer are needed to listen again; with either missing the
        // assistant only falls back to IDLE.
        if (null != callback && null != recognizer) {
            recognizer.prepare(null);
            if (null != recorder) {
                recorder.prepare(null);
            }
            setState(State.READYTOLISTEN);
        } else {
            setState(State.IDLE);
        }
    }

    /**
     * 手动识别结果回调
     *
     * @param nlpResult 识别结果
     */
    public void onManualRecordResult(String nlpResult) {
        // Text from outside is accepted only while a manual recording is in progress; otherwise it
        // is ignored.
        if (!AssistantManager.getInstance().isManualRecording()) {
            return;
        }
        AssistLogger.getInstance().d(TAG, "manualRecordResult");
        if (null == voiceFunction) {
            return;
        }
        if (null != recognizer) {
            // The recognizer is paused before the text is handed on, so wake-word listening does
            // not run while the result is handled.
            recognizer.pause();
        }
        voiceFunction.onResultText(nlpResult);
    }

    /**
     * 开始语音助手
     */
    public void startVoiceAssistant() {
        // Picks one of three outcomes. A call in progress reports the call state and sets
        // INCALLSTATE. A granted record permission clears the permission warning and sets IDLE. A
        // refused permission shows the warning and sets PERMISSIONFORBIDDEN. Only the IDLE case
        // goes on to start recognizer and recorder.
        RecordPermissionChecker permissionChecker = new RecordPermissionChecker(appContext);
        boolean hasRecordPermission = permissionChecker.checkRecordPermission();
        boolean needStart = true;
        // isInCall returns false here, so the choice rests on the record permission.
        if (isInCall()) {
            callback.onCallState(true);
            setState(State.INCALLSTATE);
            needStart = false;
        } else if (hasRecordPermission) {
            callback.onPermissionForbidden(false);
            setState(State.IDLE);
        } else {
            callback.onPermissionForbidden(true);
            setState(State.PERMISSIONFORBIDDEN);
            needStart = false;
        }
        AssistLogger.getInstance().d(TAG, "startVoiceAssistant hasRecordPermission=" + hasRecordPermission);
        // Example: permission refused gives needStart false, so nothing starts and the state stays
        // PERMISSIONFORBIDDEN.
        if (null != recognizer && needStart) {
            setState(State.IDLE);
            recognizer.start(null);
            if (null != recorder) {
                recorder.start((Map) null);
            }
        }
    }

    /**
     * Unlike the no-argument form, this skips the permission check and leaves the state alone; the
     * same map goes to recognizer and recorder.
     */
    public void startVoiceAssistant(Map map) {
        AssistLogger.getInstance().d(TAG, "startVoiceAssistant");
        if (null != recognizer) {
            recognizer.start(map);
            if (null != recorder) {
                recorder.start(map);
            }
        }
    }

    /**
     * 手动唤醒语音助手，进行普通交互流程
     */
    @Override
    public void manualWakeUp() {
        // With auto-listen on, the UI speaks its prompt and then calls onPlayDone through
        // playDoneCallback to begin listening.
        AssistLogger.getInstance().d(TAG, "manualWakeUpVoiceAssistant");
        if (null != callback) {
            callback.wakeUp(true, playDoneCallback);
        } else {
            // Without a UI callback nothing can be spoken, so the assistant only returns to IDLE.
            setState(State.IDLE);
        }
    }

    /**
     * 手动唤醒语音助手，进行普通交互流程
     *
     * @param needAutoListen 播报后是否播报后自动听
     */
    @Override
    public void manualWakeUp(boolean needAutoListen) {
        // needAutoListen is passed through; with false the UI is expected not to begin listening
        // after the prompt.
        AssistLogger.getInstance().d(TAG, "manualWakeUpVoiceAssistant");
        if (null != callback) {
            callback.wakeUp(needAutoListen, playDoneCallback);
        } else {
            setState(State.IDLE);
        }
    }

    /**
     * 多轮会话自动唤醒
     */
    @Override
    public void multiTurnWakeUp() {
        // Continues a conversation by preparing the recognizer directly, without a spoken prompt
        // or a UI callback; the state is not changed when a recognizer exists.
        AssistLogger.getInstance().d(TAG, "multiTurnWakeUpVoiceAssistant");
        if (null != recognizer) {
            recognizer.prepare(null);
        } else {
            setState(State.IDLE);
        }
    }

    /**
     * 取消语音助手
     */
    @Override
    public void cancelVoiceAssistant() {
        // Pauses rather than stops, so the recognizer can be resumed later; the state is left as
        // it is, and cancelListening sets IDLE afterwards.
        AssistLogger.getInstance().d(TAG, "cancelVoiceAssistant mCurrentState=" + state);
        if (null != recognizer) {
            recognizer.pause();
            if (null != recorder) {
                recorder.cancel();
            }
        }
        if (null != voiceFunction) {
            voiceFunction.cancelVoiceAssistant();
        }
    }

    @Override
    public void stopVoiceAssistant() {
        // Uses onCancel on the recognizer and stop on the recorder, unlike cancelVoiceAssistant,
        // which pauses and cancels.
        AssistLogger.getInstance().d(TAG, "stopVoiceAssistant");
        if (null != recognizer) {
            recognizer.onCancel();
            if (null != recorder) {
                recorder.stop();
            }
        }
        if (null != voiceFunction) {
            voiceFunction.stopVoiceAssistant();
        }
    }

    @Override
    public void unInitVoiceAssistant() {
        // After this the fields still refer to the stopped recognizer and released recorder; a
        // later init replaces both.
        AssistLogger.getInstance().d(TAG, "unInitVoiceAssistent");
        if (null != recognizer) {
            recognizer.onStop();
            if (null != recorder) {
                recorder.release();
            }
        }
        setState(State.IDLE);
        // Drops a pending recordReleaseTask along with anything else posted to the handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void destroy() {
        // Unregisters first so no EventBus event can restart the assistant during shutdown. The
        // executor reference is cleared so late replies are dropped by dispatchResult, and then
        // stop runs before uninit.
        AssistLogger.getInstance().d(TAG, "destroy");
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
        actionExecutorRef = null;
        stopVoiceAssistant();
        unInitVoiceAssistant();
    }

    /**
     * 暂停语音助手
     */
    @Override
    public void pauseVoiceAssistant() {
        // Sets BACKGROUND, which onRecorderRelease checks so a backgrounded assistant is not
        // restarted when the microphone comes back.
        AssistLogger.getInstance().d(TAG, "pauseVoiceAssistant");
        if (null != recognizer) {
            recognizer.pause();
            if (null != recorder) {
                recorder.cancel();
            }
        }
        if (null != voiceFunction) {
            voiceFunction.stopVoiceAssistant();
        }
        setState(State.BACKGROUND);
    }

    /**
     * 重新开始语音助手
     */
    @Override
    public void restartVoiceAssistant() {
        // Resets to IDLE before startVoiceAssistant, which may move the state again to
        // PERMISSIONFORBIDDEN.
        AssistLogger.getInstance().d(TAG, "restartVoiceAssistant");
        setState(State.IDLE);
        startVoiceAssistant();
    }

    /**
     * Only a weak reference is kept, so the caller must hold the executor strongly for results to
     * reach it.
     */
    public VoiceAssistantManager setActionExecutor(ActionExecutor actionExecutor) {
        actionExecutorRef = new WeakReference<>(actionExecutor);
        return this;
    }

    public VoiceAssistantManager setProviders(DriverInfo userInfo, OrderProvider orderProvider) {
        this.userInfo = userInfo;
        this.orderProvider = orderProvider;
        return this;
    }

    public VoiceAssistantManager setNavInfo(NavInfo navInfo) {
        this.navInfo = navInfo;
        return this;
    }

    public State getState() {
        return state;
    }

    /**
     * Logs every transition, with "null" in place of a missing state name.
     */
    public void setState(State state) {
        AssistLogger.getInstance().d(TAG, "Current enter : " + (null != state ? state.name() : "null"));
        this.state = state;
    }

    /**
     * Uses the active NetworkInfo first. On API 23 and above it then falls back to the
     * capabilities of the active network, where any listed transport or a validated network counts
     * as connected. Example: the info reports not connected but the capabilities show a Wi-Fi
     * transport, so the result is true. A null context or connectivity service gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            AssistLogger.getInstance().d(TAG, "isNetWorkConnectedV2 but context is null");
            return false;
        }
        boolean isConnected = false;
        ConnectivityManager cm = (ConnectivityManager) SystemHookUtil.getSystemService(context, Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();

            isConnected = ni != null && ni.isConnected();
            if (!isConnected) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                    if (capabilities != null) {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                            isConnected = true;
                        }
                    }
                }
            }
        }
        return isConnected;
    }

    /**
     * 获取指定cmd，及文本
     *
     * @param text       交互文本
     * @param recordData ASR识别结果
     */
    public void getAction(String text, String recordData) {
        // Offline: an exception_net_unavailable action is dispatched at once, with no request and
        // no failure record.
        if (!isNetworkConnected(appContext)) {
            setState(State.PROCESSINTENT);
            ActionResult result = new ActionResult();
            result.action = "exception_net_unavailable";
            result.actionSkipTts = "请检查网络设置";
            dispatchResult(result);
            AssistLogger.getInstance().d(TAG, "getAction but network net connect");
            return;
        }
        // Empty text skips the request and dispatches a generic exception action, recorded as
        // failure code 1. A failed request records 2, and a reply without an action records 3.
        if (!TextUtils.isEmpty(text)) {
            ActionParam param = new ActionParam();
            //要处理的文本信息
            param.rawText = text;
            //处理后的文本信息
            if (!TextUtils.isEmpty(recordData)) {
                param.nlpRes = recordData;
            }
            // Reads navInfo without a null check, while buildPageProperty tolerates a null
            // navInfo.
            param.curPage = navInfo.getPageName();
            String pageProperty = buildPageProperty();
            if (!TextUtils.isEmpty(pageProperty)) {
                param.pageProperty = pageProperty;
            }

            // Each driver field falls back to the signed-in user of the user kit when the provider
            // gives an empty value; buildCommonParam uses an empty string instead.
            param.driverId = TextUtils.isEmpty(userInfo.getDriverId()) ? com.maprepo.settinguserinfo.SettingUserShare.getInstance().getUserInfo().getUserId() : userInfo.getDriverId();
            param.driverPhone = TextUtils.isEmpty(userInfo.getDriverPhone()) ? com.maprepo.settinguserinfo.SettingUserShare.getInstance().getUserInfo().getPhone() : userInfo.getDriverPhone();
            param.driverToken = TextUtils.isEmpty(userInfo.getDriverToken()) ? com.maprepo.settinguserinfo.SettingUserShare.getInstance().getUserInfo().getToken() : userInfo.getDriverToken();
            // With no last known location, the coordinate fields keep their defaults.
            DIDILocation location = com.didichuxing.bigdata.dp.locsdk.hundredthirtysixdospqim.getInstance(appContext).getLastKnownLocation();
            if (location != null) {
                param.driverLocLat = location.getLatitude();
                param.driverLocLng = location.getLongitude();
            }
            param.productid = requestConfig.productid;
            param.accKey = requestConfig.accKey;
            param.requesterType = requestConfig.requesterType;
            AssistantNetClient.getInstance(appContext).requestAction(param, new com.sdk.poibase.model.ResultCallback<ActionResult>() {
                @Override
                public void onSuccess(ActionResult result) {
                    AssistLogger.getInstance().d(TAG, "result =" + result + " mCurrentState=" + state);
                    // The reply is applied only while the state is SENTTEXT. Any other state, for
                    // example IDLE after a cancel, means the exchange has moved on, so the reply
                    // is logged and dropped.
                    if (State.SENTTEXT == state) {
                        if (null != result && !TextUtils.isEmpty(result.action)) {
                            //设置状态改为PROCESSINTENT，已经收到服务器意图下发
                            setState(State.PROCESSINTENT);
                            dispatchResult(result);
                        } else {
                            //设置状态改为失败业务，收到异常
                            setState(State.PROCESSINTENT);
                            ActionResult resultFail = new ActionResult();
                            resultFail.action = "exception";
                            resultFail.actionSkipTts = "好像出问题了，请稍后再试";
                            dispatchResult(resultFail);

                            StatisticsReporter.
                                    recordFailure(3,
                                            userInfo != null ? userInfo.getDriverId() : "nologin");
                        }
                    } else {
                        AssistLogger.getInstance().d(TAG, "ERROR,getAction Back but state error");
                    }

                }

                @Override
                public void onFailure(IOException e) {
                    AssistLogger.getInstance().d(TAG, "onFail = e" + e + " currentState=" + state);
                    // A failure is also accepted in PROCESSINTENT, which the success path does not
                    // accept.
                    if (State.SENTTEXT == state || State.PROCESSINTENT == state) {
                        setState(State.PROCESSINTENT);
                        ActionResult resultFail = new ActionResult();
                        resultFail.action = "exception";
                        resultFail.actionSkipTts = "好像出问题了，请稍后再试";
                        dispatchResult(resultFail);
                        StatisticsReporter.recordFailure(2,
                                userInfo != null ? userInfo.getDriverId() : "nologin");
                    } else {
                        AssistLogger.getInstance().d(TAG, "ERROR,getAction Back but state error");
                    }
                }
            });
        } else {
            setState(State.PROCESSINTENT);
            ActionResult resultFail = new ActionResult();
            resultFail.action = "exception";
            resultFail.actionSkipTts = "好像出问题了，请稍后再试";
            dispatchResult(resultFail);
            StatisticsReporter.
                    recordFailure(1,
                            userInfo != null ? userInfo.getDriverId() : "nologin");
        }
    }

    /**
     * dispatch action
     *
     * @param result ActionResult
     */
    private void dispatchResult(ActionResult result) {
        // The result is stored in the assistant manager before the executor runs it. With no
        // executor the result is neither stored nor executed.
        AssistLogger.getInstance().d(TAG, "result action =" + (null == result ? "null" : result.action));
        ActionExecutor actionExecutor = getActionExecutor();
        if (null != actionExecutor) {
            AssistantManager.getInstance().setActionResult(result);
            actionExecutor.execute(result);
        } else {
            AssistLogger.getInstance().d(TAG, "realActionExecutor is null");
        }
    }

    private ActionExecutor getActionExecutor() {
        if (null != actionExecutorRef) {
            // The referent may already be collected, in which case this returns null just as when
            // no executor was set.
            return actionExecutorRef.get();
        }
        AssistLogger.getInstance().d(TAG, "mActionExecutorWeakRef is nulll");
        return null;
    }

    /**
     * Builds the page property by hand as a JSON object string. main_page, poi_page and rec_page
     * each produce end_poi and cur_poi_info; navi_page adds start_poi, way_poi and the wake-scene
     * texts. Any other page, or a null navInfo, returns null. A comma goes before a member only
     * when an earlier member was written.
     */
    private String buildPageProperty() {
        if (null != navInfo) {
            String curPageName = navInfo.getPageName();
            // Example: main_page with an end POI gives
            // {"end_poi":{"base_info":{...}},"cur_poi_info":{...}}.
            if ("main_page".equals(curPageName)) {
                //{"end_poi":[POIEntity], "cur_poi_info":[CurPoiEntity]}
                boolean hasAppended = false;
                StringBuilder sb = new StringBuilder();
                sb.append("{");

                RpcPoiBaseInfo endPoi = navInfo.getEndPoi();

                if (null != endPoi) {
                    sb.append("\"end_poi\"").append(":").append(poiToJson(endPoi));
                    hasAppended = true;
                }

                String curPoiInfo = currentPoiInfoJson();
                // currentPoiInfoJson returns at least "{}" unless JSON building fails, so
                // cur_poi_info is almost always written.
                if (!TextUtils.isEmpty(curPoiInfo)) {
                    if (hasAppended) {
                        sb.append(",");
                    }
                    sb.append("\"cur_poi_info\"").append(":").append(curPoiInfo);
                }

                sb.append("}");
                return sb.toString();
            } else if ("poi_page".equals(curPageName)) {
                //{"end_poi":[POIEntity], "cur_poi_info":[CurPoiEntity]}
                boolean hasAppended = false;
                StringBuilder sb = new StringBuilder();
                sb.append("{");

                RpcPoiBaseInfo endPoi = navInfo.getEndPoi();
                if (null != endPoi) {
                    sb.append("\"end_poi\"").append(":").append(poiToJson(endPoi));
                    hasAppended = true;
                }

                String curPoiInfo = currentPoiInfoJson();
                if (!TextUtils.isEmpty(curPoiInfo)) {
                    if (hasAppended) {
                        sb.append(",");
                    }
                    sb.append("\"cur_poi_info\"").append(":").append(curPoiInfo);
                }

                sb.append("}");
                return sb.toString();
            } else if ("rec_page".equals(curPageName)) {
                //{"end_poi":[POIEntity], "cur_poi_info":[CurPoiEntity]}
                boolean hasAppended = false;
                StringBuilder sb = new StringBuilder();
                sb.append("{");

                RpcPoiBaseInfo endPoi = navInfo.getEndPoi();
                if (null != endPoi) {
                    sb.append("\"end_poi\"").append(":").append(poiToJson(endPoi));
                    hasAppended = true;
                }

                String curPoiInfo = currentPoiInfoJson();
                if (!TextUtils.isEmpty(curPoiInfo)) {
                    if (hasAppended) {
                        sb.append(",");
                    }
                    sb.append("\"cur_poi_info\"").append(":").append(curPoiInfo);
                }

                sb.append("}");
                return sb.toString();
            } else if ("navi_page".equals(curPageName)) {
                //{"end_poi":[POIEntity], "start_poi":[POIEntity], "way_poi": [WAYPOIListEntity], "cur_poi_info":[CurPoiEntity], ...}
                boolean hasAppended = false;
                StringBuilder sb = new StringBuilder();
                sb.append("{");

                RpcPoiBaseInfo endPoi = navInfo.getEndPoi();
                if (null != endPoi) {
                    sb.append("\"end_poi\"").append(":").append(poiToJson(endPoi));
                    hasAppended = true;
                }

                RpcPoiBaseInfo startPoi = navInfo.getStartPoi();
                if (null != startPoi) {
                    if (hasAppended) {
                        sb.append(",");
                    }
                    sb.append("\"start_poi\"").append(":").append(poiToJson(startPoi));
                    hasAppended = true;
                }

                // way_poi is a JSON array, while end_poi and start_poi are objects wrapped under
                // base_info.
                List<RpcPoiBaseInfo> waypoints = navInfo.getWayPoints();
                if (!com.didi.sdk.util.collection.CollectionUtil.isEmpty(waypoints)) {
                    if (hasAppended) {
                        sb.append(",");
                    }
                    sb.append("\"way_poi\"").append(":").append(waypointsToJson(waypoints));
                    hasAppended = true;
                }

                String curPoiInfo = currentPoiInfoJson();
                if (!TextUtils.isEmpty(curPoiInfo)) {
                    if (hasAppended) {
                        sb.append(",");
                    }
                    sb.append("\"cur_poi_info\"").append(":").append(curPoiInfo);
                    hasAppended = true;
                }


                WakeScene wakeScene = AssistantManager.getInstance().getActiveWakeScene();
                if (null != wakeScene) {
                    // The wake-scene text is appended as-is inside the braces with no key of its
                    // own, so it must already be one or more "key":value members.
                    String warkSceneStr = wakeScene.getJsonText();
                    if (!TextUtils.isEmpty(warkSceneStr)) {
                        if (hasAppended) {
                            sb.append(",");
                        }
                        sb.append(warkSceneStr);
                        hasAppended = true;
                    }
                }


                WakeSceneSession scene = AssistantManager.getInstance().getWakeSceneSession();
                if (null != scene) {
                    // Same rule as the wake scene: the session text goes in as raw members; it is
                    // the last member, so hasAppended is not updated.
                    String sceneStr = scene.getSceneText();
                    if (!TextUtils.isEmpty(sceneStr)) {
                        if (hasAppended) {
                            sb.append(",");
                        }
                        sb.append(sceneStr);
                    }
                }

                sb.append("}");
                return sb.toString();
            }
        }
        return null;
    }

    /**
     * poi转换成json对象
     *
     * @param poi RpcPoiBaseInfo
     * @return jsonStr
     */
    private String poiToJson(RpcPoiBaseInfo poi) {
        // Wraps the fields under base_info. city_id and country_id are written as strings, so a
        // city_id of 1 becomes "1". A JSON error is logged and gives null.
        if (null == poi) {
            return null;
        }
        try {
            JSONObject poiJson = new JSONObject();
            poiJson.put("poi_id", poi.poi_id);
            poiJson.put("displayname", poi.displayname);
            poiJson.put("address", poi.address);
            poiJson.put("addressAll", poi.addressAll);
            poiJson.put("lat", poi.lat);
            poiJson.put("lng", poi.lng);
            poiJson.put("srctag", poi.srctag);
            poiJson.put("city_id", "" + poi.city_id);
            poiJson.put("country_id", "" + poi.countryId);
            poiJson.put("city_name", poi.city_name);

            JSONObject baseInfoJson = new JSONObject();
            baseInfoJson.put("base_info", poiJson);
            return baseInfoJson.toString();
        } catch (JSONException e) {
            AssistLogger.getInstance().d(TAG, "getPointJsonString fail" + " " + e.getMessage());
        }
        return null;
    }

    /**
     * 途经点集合转json数组
     *
     * @param waypoints List
     * @return jsonStr
     */
    private String waypointsToJson(List<RpcPoiBaseInfo> waypoints) {
        // Each waypoint is a flat object, not wrapped in base_info. city_id stays numeric and is
        // written only when above 0, and no country id is included.
        if (com.didi.sdk.util.collection.CollectionUtil.isEmpty(waypoints)) {
            return null;
        }
        try {
            JSONArray arrPoint = new JSONArray();
            for (RpcPoiBaseInfo poi : waypoints) {
                JSONObject pointJson = new JSONObject();
                pointJson.put("poi_id", poi.poi_id);
                pointJson.put("displayname", poi.displayname);
                pointJson.put("address", poi.address);
                pointJson.put("addressAll", poi.addressAll);
                pointJson.put("lat", poi.lat);
                pointJson.put("lng", poi.lng);
                pointJson.put("srctag", poi.srctag);
                if (poi.city_id > 0) {
                    pointJson.put("city_id", poi.city_id);
                }
                pointJson.put("city_name", poi.city_name);
                arrPoint.put(pointJson);
            }
            return arrPoint.toString();
        } catch (JSONException e) {
            AssistLogger.getInstance().d(TAG, "getWayPointsJsonString fail" + " " + e.getMessage());
        }
        return null;
    }

    /**
     * 当前位置信息
     *
     * @return jsonStr
     */
    private String currentPoiInfoJson() {
        // Collects only the fields that have values. The direction key carries the location's
        // getTime value as a string. cur_urbo and set_urbo are written only when above -1, so -1
        // leaves them out. The selected point and link name come from the current info provider
        // when there is one.
        DIDILocation location = com.didichuxing.bigdata.dp.locsdk.hundredthirtysixdospqim.getInstance(appContext).getLastKnownLocation();
        try {
            JSONObject curPoiInfoJson = new JSONObject();

            if (null != location) {
                curPoiInfoJson.put("direction", String.valueOf(location.getTime()));
            }

            int curUrbo = com.maprepo.settinguserinfo.SettingUserShare.getInstance().getUserInfo().getUrboAsInt();
            // Example: getUrboAsInt returning 2 writes "cur_urbo":"2", while -1 writes nothing.
            if (curUrbo > -1) {
                curPoiInfoJson.put("cur_urbo", "" + curUrbo);
            }

            int auvNetBoStatus = AssistantSetting.getInstance().getSetUrbo();
            if (auvNetBoStatus > -1) {
                curPoiInfoJson.put("set_urbo", "" + auvNetBoStatus);
            }

            AssistantInfoProvider assistantInfoProvider = AssistantManager.getInstance().getCurrentProvider();
            if (null != assistantInfoProvider) {
                Latlng latlng = assistantInfoProvider.getSelectedLatlng();
                if (null != latlng) {
                    curPoiInfoJson.put("select_lng", latlng.lng);
                    curPoiInfoJson.put("select_lat", latlng.lat);
                }

                String linkName = assistantInfoProvider.getLinkName();
                if (!TextUtils.isEmpty(linkName)) {
                    curPoiInfoJson.put("link_name", linkName);
                }
            }
            return curPoiInfoJson.toString();
        } catch (JSONException e) {
            AssistLogger.getInstance().d(TAG, "getCurrentPoiInfo fail " + e.getMessage());
        }
        return null;
    }

    public void executeException(int errorCode, String errorMsg) {
        // Code 2001 becomes exception_net_unavailable and is not recorded. Any other code becomes
        // a generic exception and is recorded as a failure with that code. The message is always
        // used as the action's skip-TTS text.
        setState(State.PROCESSINTENT);
        LocalErrorActionResult result = new LocalErrorActionResult();
        result.errorCode = errorCode;
        if (errorCode == 2001) {
            result.action = "exception_net_unavailable";
        } else {
            result.action = "exception";
            StatisticsReporter.
                    recordFailure(errorCode,
                            userInfo != null ? userInfo.getDriverId() : "nologin");
        }
        result.actionSkipTts = errorMsg;
        AssistLogger.getInstance().d(TAG, "executeException result: " + result.toString());
        dispatchResult(result);
    }

    /**
     * Only logs the executed action; the result does not change state here.
     */
    @Subscribe
    public void actionExecuteResult(ActionResultEvent event) {
        if (null != event && null != event.result) {
            AssistLogger.getInstance().d(TAG, "actionExecuteResult event: " + event.result.action);
        }
    }

    /**
     * Restarts only when the UI still has an active listener, so no listening begins behind a
     * closed screen.
     */
    @Subscribe
    public void needRestart(AssistantTask msg) {
        AssistLogger.getInstance().d(TAG, "try restart va");
        if (null != callback) {
            boolean hasActiveUiListener = callback.hasActiveUiListener();
            AssistLogger.getInstance().d(TAG, "try restart va hasActiveUiListener=" + hasActiveUiListener);
            if (hasActiveUiListener) {
                restartVoiceAssistant();
            }
        } else {
            AssistLogger.getInstance().d(TAG, "try restart va failed for no mUpdateVoiceViewCallback");
        }
    }

    /**
     * During a manual recording, the conversation continues by preparing the recognizer and
     * showing the result's keepListenTip. Otherwise the whole assistant restarts. msg.result is
     * read without a null check.
     */
    @Subscribe
    public void needMultiTurn(ResultHolder msg) {
        AssistLogger.getInstance().d(TAG, "needMultiTurn");
        if (null != callback) {
            boolean hasActiveUiListener = callback.hasActiveUiListener();
            AssistLogger.getInstance().d(TAG, "try restart va hasActiveUiListener=" + hasActiveUiListener);
            if (hasActiveUiListener) {
                if (AssistantManager.getInstance().isManualRecording()) {
                    multiTurnWakeUp();
                    String keepListenTip = msg.result.keepListenTip;
                    AssistantManager.getInstance().updateTipsContent(keepListenTip, false);
                } else {
                    restartVoiceAssistant();
                }
            }
        } else {
            AssistLogger.getInstance().d(TAG, "try restart va failed for no mUpdateVoiceViewCallback");
        }
    }

    public void setRequestConfig(RequestConfig requestConfig) {
        this.requestConfig = requestConfig;
    }

    /**
     * The parameter shadows the UI callback field. A cached text is returned at once; otherwise a
     * request is sent, all returned texts are cached, and one is chosen at random. Example: three
     * texts give nextInt(3), one of indexes 0 to 2. Empty texts or a failure give null.
     */
    public void requestBubbleContent(BubbleCallback callback) {
        if (null == callback) {
            return;
        }
        TextContent textContent = ListeningCache.getInstance().getContent();
        if (null != textContent) {
            callback.onResult(textContent);
        } else {
            CommonParam param = buildCommonParam();
            AssistantNetClient.getInstance(appContext).requestBubble(param, new com.sdk.poibase.model.ResultCallback<BubbleContent>() {
                @Override
                public void onSuccess(BubbleContent result) {
                    Log.e("assist getBubbleContent", result.toString());
                    ListeningCache.getInstance().cacheTexts(result.texts);
                    List<TextContent> texts = result.texts;
                    if (com.didi.sdk.util.collection.CollectionUtil.isEmpty(texts)) {
                        callback.onResult(null);
                    } else {
                        Random random = new Random();
                        callback.onResult(texts.get(random.nextInt(texts.size())));
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    Log.e("assist BubbleContent", "fail");
                    callback.onResult(null);
                }
            });
        }
    }

    /**
     * Unlike init, this always sends the request, even when texts for the page are cached.
     */
    public void fetchListeningContent() {
        final CommonParam param = buildCommonParam();
        AssistantNetClient.getInstance(appContext).requestListening(param, new com.sdk.poibase.model.ResultCallback<ListeningContent>() {
            @Override
            public void onSuccess(ListeningContent result) {
                AssistLogger.getInstance().d(TAG, "assist ReadyToListening" + result.toString() + " param.curPage=" + param.curPage);
                ListeningCache.getInstance().cacheTexts(param.curPage, result.texts);
            }

            @Override
            public void onFailure(IOException e) {
                AssistLogger.getInstance().d(TAG, "assist ReadyToListening fail");
            }
        });
    }

    /**
     * Same as the no-argument form, but for a page given by the caller rather than the page in
     * navInfo.
     */
    public void fetchListeningContent(String curPage) {
        final CommonParam param = buildCommonParam(curPage);
        AssistantNetClient.getInstance(appContext).requestListening(param, new com.sdk.poibase.model.ResultCallback<ListeningContent>() {
            @Override
            public void onSuccess(ListeningContent result) {
                AssistLogger.getInstance().d(TAG, "assist ReadyToListening" + result.toString() + " param.curPage=" + param.curPage);
                ListeningCache.getInstance().cacheTexts(param.curPage, result.texts);
            }

            @Override
            public void onFailure(IOException e) {
                AssistLogger.getInstance().d(TAG, "assist ReadyToListening fail");
            }
        });
    }

    private CommonParam buildCommonParam() {
        // Takes the page name from navInfo, which must be set.
        return buildCommonParam(navInfo.getPageName());
    }

    private CommonParam buildCommonParam(String curPage) {
        CommonParam param = new CommonParam();

        param.curPage = curPage;
        // Missing driver fields become empty strings rather than falling back to the user kit as
        // in getAction.
        param.driverId = TextUtils.isEmpty(userInfo.getDriverId()) ? "" : userInfo.getDriverId();
        param.driverPhone = TextUtils.isEmpty(userInfo.getDriverPhone()) ? "" : userInfo.getDriverPhone();
        param.driverId = TextUtils.isEmpty(userInfo.getDriverId()) ? "" : userInfo.getDriverId();
        param.driverToken = TextUtils.isEmpty(userInfo.getDriverToken()) ? "" : userInfo.getDriverToken();

        //订单ID
        String orderId = orderProvider.getOrderId();
        // An empty order id leaves the field unset.
        if (!TextUtils.isEmpty(orderId)) {
            param.orderId = orderId;
        }
        DIDILocation location = com.didichuxing.bigdata.dp.locsdk.hundredthirtysixdospqim.getInstance(appContext).getLastKnownLocation();
        if (null != location) {
            param.driverLocLat = location.getLatitude();
            param.driverLocLng = location.getLongitude();
        }
        param.productid = requestConfig.productid;
        param.accKey = requestConfig.accKey;
        param.requesterType = requestConfig.requesterType;
        return param;
    }

    /**
     * Reads a feature toggle. When it is allowed and its guide_tip parameter is not empty, the
     * parameter is split on '|' and one piece is picked at random. Example: "a|b|c" returns a, b
     * or c. Otherwise the default reply is returned.
     */
    public String getGuideTip() {
        String DEFAULT_REPLY = "在呢";
        com.didichuxing.apollo.sdk.hundredthirtysixtndcvtdbo toggle = com.didichuxing.apollo.sdk.Apollo.getToggle("map_navi_hmi_didi_assistant");
        if (toggle.allow()) {
            String stringParam = (String) toggle.hundredthirtysixseqtrsa().getParam("guide_tip", "");
            if (!TextUtils.isEmpty(stringParam)) {
                String[] split = stringParam.split("\\|");
                if (!com.didi.sdk.util.collection.CollectionUtil.isEmpty(split)) {
                    Random random = new Random();
                    int i = random.nextInt(split.length);
                    DEFAULT_REPLY = split[i];
                }
            }
        }
        return DEFAULT_REPLY;
    }

    public boolean isRecording() {
        if (null != recorder) {
            // Any recorder state other than stopped counts as recording; with no recorder this is
            // false.
            return !recorder.isStopped();
        }
        return false;
    }

    public boolean canUseRecorder(Context context) {
        // The availability checker is asked only when the recorder toggle is on; with it off the
        // recorder is always treated as usable.
        if (RecorderToggle.isEnabled()) {
            return AssistantSetting.getInstance().getRecorderChecker().isAvailable(context.getApplicationContext());
        }
        return true;
    }

    public void releaseRecorder() {
        if (null != recorder) {
            recorder.reset();
        }
    }

    /**
     * 通知释放录音资源
     *
     * @param delayTime 延迟时间
     */
    public void notifyMapReleaseRecorder(long delayTime) {
        // Pauses listening and cancels the voice function, then schedules the recorder handover to
        // the outer recorder. Removing the pending task first means repeated calls leave only the
        // newest one. Example: delayTime 500 with a configured delay of 300 runs the task about
        // 800 ms later.
        AssistLogger.getInstance().d(TAG, "notifyMapReleaseRecorder delayTime=" + delayTime);
        if (null != recognizer) {
            recognizer.pause();
            if (null != recorder) {
                recorder.cancel();
            }
        }
        if (null != voiceFunction) {
            voiceFunction.cancelVoiceAssistant();
        }
        if (null == recorder) {
            // Without a recorder there is nothing to hand over, so no task is scheduled.
            return;
        }
        StatisticsReporter.logEvent("notifyMapReleaseRecorder", RecordSourceHelper.LOG_TAG);
        handler.removeCallbacks(recordReleaseTask);
        handler.postDelayed(recordReleaseTask, delayTime + RecordDelayConfig.getDelay());
    }

    private Runnable recordReleaseTask = new Runnable() {
        @Override
        public void run() {
            // Does nothing once the assistant manager reports it inactive, for example after
            // shutdown.
            if (!AssistantManager.getInstance().isActive(false)) {
                return;
            }
            boolean res = RecordSourceHelper.isRecording();
            AssistLogger.getInstance().d(TAG, "notifyMapReleaseRecorder recording=" + res);
            // The handover still happens when no outer recording is seen; the case is only
            // recorded as a step.
            if (!res) {
                StatisticsReporter.recordStep(2, "no outer record");
            }
            recorder.releaseToOuter();
        }
    };

    public boolean isInCall() {
        return false;
    }

    // The members the assistant's manager (AssistantManager) and the voice function call.

    private NavSession navSession;
    private NavTag navTag;
    private AssistantConfig config;

    /** The navigation page's callback: it runs the actions the server sends back. */
    public VoiceAssistantManager setNavCallback(NavCallback navCallback) {
        return setActionExecutor(navCallback);
    }

    public VoiceAssistantManager setNavRoute(NavSession session, NavTag tag) {
        this.navSession = session;
        this.navTag = tag;
        return this;
    }

    /** The page the assistant is on: its name and places describe the requests. */
    public VoiceAssistantManager setNavPage(final NavPage page) {
        // The adapter reads the page on every call, so changes to the page show up in later
        // requests. The start POI is the page's current POI and the waypoints are its pass POIs; a
        // null page sets navInfo to null.
        return setNavInfo(page == null ? null : new NavInfo() {
            @Override
            public String getPageName() {
                return page.getPageName();
            }

            @Override
            public RpcPoiBaseInfo getStartPoi() {
                return page.getCurrentPoi();
            }

            @Override
            public RpcPoiBaseInfo getEndPoi() {
                return page.getDestinationPoi();
            }

            @Override
            public List<RpcPoiBaseInfo> getWayPoints() {
                return page.getPassPois();
            }
        });
    }

    /**
     * Starts the assistant for a page's request. The driver is the signed-in user of the map's user
     * kit when the host gave none, and no order is known unless the host gives one.
     */
    public void start(VoiceRequest request, VoiceAssistantCallback callback, boolean autoStart) {
        AssistantContext.setContext(appContext);
        if (userInfo == null || orderProvider == null) {
            setProviders(userInfo != null ? userInfo : new DriverInfo() {
                @Override
                public String getDriverId() {
                    return com.maprepo.settinguserinfo.SettingUserShare.getInstance().getUserInfo().getUserId();
                }

                @Override
                public String getDriverPhone() {
                    return com.maprepo.settinguserinfo.SettingUserShare.getInstance().getUserInfo().getPhone();
                }

                @Override
                public String getDriverToken() {
                    return com.maprepo.settinguserinfo.SettingUserShare.getInstance().getUserInfo().getToken();
                }
            }, orderProvider != null ? orderProvider : new OrderProvider() {
                @Override
                public String getOrderId() {
                    return null;
                }
            });
        }
        init(request == null ? new RequestConfig() : request.toRequestConfig(), callback, autoStart);
    }

    public NavSession getNavSession() {
        return navSession;
    }

    public NavTag getNavTag() {
        return navTag;
    }

    public void setConfig(AssistantConfig config) {
        this.config = config;
    }

    public AssistantConfig getConfig() {
        return config;
    }

    /** Stops the assistant and lets go of its recogniser and recorder. */
    public void release() {
        // NONE afterwards means onRecorderRelease will not restart the assistant.
        destroy();
        setState(State.NONE);
    }

    /** What the assistant says when it wakes up. */
    public String getWakeText() {
        return getGuideTip();
    }

    public void openByClick() {
        manualWakeUp();
    }

    public void open(boolean needAutoListen) {
        manualWakeUp(needAutoListen);
    }

    /** Stops what the assistant is saying; an exchange being spoken or run ends. */
    public void interrupt() {
        // The player is always stopped, but only the speaking and processing states reset to IDLE;
        // listening and other states are kept.
        VoicePlayer.Player.getInstance().stop();
        if (state == State.BROADCASTRESULT || state == State.PROCESSINTENT) {
            setState(State.IDLE);
        }
    }

    /** Drops the recognition in progress. */
    public void cancelListening() {
        // cancelVoiceAssistant leaves the state alone, so IDLE is set here.
        cancelVoiceAssistant();
        setState(State.IDLE);
    }

    public void notifyRecorderRelease(long delayTime) {
        notifyMapReleaseRecorder(delayTime);
    }

    /** The outer recorder gave the microphone back: the assistant listens again. */
    public void onRecorderRelease() {
        // Restarts in any state except BACKGROUND and NONE, which mark a paused or released
        // assistant.
        if (state != State.BACKGROUND && state != State.NONE) {
            restartVoiceAssistant();
        }
    }

    public void startWithParams(Map<String, Object> params) {
        // Goes to the map form of startVoiceAssistant, which skips the permission check.
        startVoiceAssistant(params);
    }

    /** The recogniser's text (and its reading): asks the server for the action. */
    public void onResultText(String text, String recordData) {
        // The reply is applied only if the state is SENTTEXT when it arrives.
        getAction(text, recordData);
    }

    public void reportError(int errorCode, String errorMsg) {
        executeException(errorCode, errorMsg);
    }

    /** Listening ran out of time: the recognition in progress is finished with what was heard. */
    public void onInputTimeout() {
        // Recognizer and recorder are each handled on their own null check, unlike
        // stopVoiceAssistant, which also stops the voice function.
        if (null != recognizer) {
            recognizer.onCancel();
        }
        if (null != recorder) {
            recorder.stop();
        }
    }

    /** A wake scene has played its prompt: the assistant listens for the driver's answer. */
    public void onSceneFinished() {
        // Without a UI callback and a recognizer, nothing happens, and the IDLE fallback of
        // onPlayDone is not reached.
        if (null != callback && null != recognizer) {
            onPlayDone();
        }
    }

    // The members a plug-in page (FullNavOrange, OrangeVoiceAssistant) calls.

    private ActionExecutor actionCallbackExecutor;

    /** Listens for the wake word, once the assistant has been started. */
    public void startWakeup() {
        // Needs the callback set by init, because startVoiceAssistant calls it directly.
        if (null != callback) {
            startVoiceAssistant();
        }
    }

    /** The page's handler runs the server's actions (kept here, as the executor is held weakly). */
    public void setActionCallback(final ActionCallback actionCallback) {
        // A null callback clears both the strong reference and the weak executor reference.
        actionCallbackExecutor = actionCallback == null ? null : new ActionExecutor() {
            @Override
            public void execute(ActionResult result) {
                actionCallback.onActionResult(result);
            }
        };
        setActionExecutor(actionCallbackExecutor);
    }

    /** Whether the driver turned on waking the assistant by voice. */
    public boolean isWakeupEnabled(Context context) {
        // Reads the stored wake-up preference for the given context.
        return AssistantPrefs.getInstance(context).isWakeup();
    }

    /** Whether the wake-up resources are there. */
    public boolean isDownloaded(Context context) {
        // Asks the plug-in loader's download provider whether the wake-up resources are present.
        return PluginLoader.getInstance().getWakeupResDownloadProvider().isDownLoad(context);
    }
}
