/*
 * Singleton that connects the voice assistant engine to whichever page is showing. Pages register
 * an info provider through setCurPage and a view presenter through setDidiVoiceViewPresenter, both
 * kept in maps keyed by page name. The engine callbacks wired in initVoiceAssistant look up the
 * entries for currentPage at call time and forward wake-ups, volume, text and view state to them.
 * A scene counter, raised by setVoiceViewSource and lowered by quitVoiceScene or
 * quitSelfNavigation, decides when to release the engine, empty both maps, unregister from
 * EventBus and drop the singleton. At most one WakeSceneSession is held at a time; enterWakeScene
 * creates it, and quitWakeScene or a quit clears it.
 */
package com.didi.map.sdk.assistant.business;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.didi.map.sdk.assistant.hundredthirtysixqveafzck.AssistantConfig;
import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.map.sdk.assistant.RecorderHelper;
import com.didi.map.sdk.assistant.ResourceDownloadCallback;
import com.didi.map.sdk.assistant.VoiceAssistantCallback;
import com.didi.map.sdk.assistant.VoiceAssistantManager;
import com.didi.map.sdk.assistant.VoicePlayer;
import com.didi.map.sdk.assistant.VoicePrompts;
import com.didi.map.sdk.assistant.VoiceRequest;
import com.didi.map.sdk.assistant.business.wakescene.WakeSceneFactory;
import com.didi.map.sdk.assistant.core.Container;
import com.didi.map.sdk.assistant.spi.TimerController;
import com.didi.map.sdk.assistant.event.MultiTurnEvents;
import com.didi.map.sdk.assistant.event.SceneQuitEvent;
import com.didi.map.sdk.assistant.log.AssistantLogger;
import com.didi.map.sdk.assistant.nav.NavCallback;
import com.didi.map.sdk.assistant.nav.NavPage;
import com.didi.map.sdk.assistant.nav.NavPageMapper;
import com.didi.map.sdk.assistant.nav.NavSession;
import com.didi.map.sdk.assistant.nav.NavTag;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.bubble.TextAttribute;
import com.didi.map.sdk.assistant.net.bubble.TextContent;
import com.didi.map.sdk.assistant.orange.Component;
import com.didi.map.sdk.assistant.orange.OrangeRegistry;
import com.didi.map.sdk.assistant.orange.OrangeVoiceComponent;
import com.didi.map.sdk.assistant.recordsource.RecordSourceChecker;
import com.didi.map.sdk.assistant.recordsource.RecordSourceState;
import com.didi.map.sdk.assistant.state.State;
import com.didi.map.sdk.assistant.util.AssistantPrefs;
import com.didi.map.sdk.assistant.ui.DidiVoiceView;
import com.didi.map.sdk.assistant.ui.DidiVoiceViewPresenter;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.map.sdk.assistant.ui.WakeSceneHost;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Ties the voice assistant to the current page, its voice view presenter and UI listener.
 */
public class AssistantManager implements TimerController.TimerListener {

    /**
     * Tag for every log line this class writes, both through logInfo and through direct logger
     * calls.
     */
    private static final String LOG_TAG = "voas_VoiceManager";
    public static final String LOG_PREFIX = "voas_";
    /**
     * Asset played as the opening prompt when the assistant is opened by click on a page with no
     * wake scene.
     */
    public static final String ACTIVATION_SOUND_PATH = "navi/voiceassist_activation.m4a";
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object.
     * clearCallbacks resets it to null, so the next getInstance builds a fresh manager with new
     * maps.
     */
    private static volatile AssistantManager instance;
    /**
     * Engine handle, first obtained in initVoiceAssistant. It is null before that, and almost
     * every method checks it before use.
     */
    private VoiceAssistantManager assistant;

    /**
     * Key used to pick the provider and presenter from uiListeners and voiceViews. It stays "none"
     * until setCurPage is called.
     */
    private String currentPage = "none";
    /**
     * Bound to the main looper. audioPermissionForbidden uses it to post its UI update.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private RpcPoiBaseInfo destinationPoi;
    private RpcPoiBaseInfo currentPoi;

    /**
     * Rebuilt on each accepted wake-up as "android:" + os type + current millis, so os type "2" at
     * millis 1234 gives "android:21234". Reports and thinkingIntent reuse it until the next
     * wake-up.
     */
    public String sessionId = "";
    private ActionResult actionResult;
    private String sceneSource;
    /**
     * The only active wake scene. Its scene and page are compared by isInWakeScene, and it gets
     * the page's presenter when one is registered later.
     */
    private WakeSceneSession wakeSceneSession;

    /**
     * Set by the engine's permission callback and reset to false by the lifecycle observer when
     * the process goes to the background.
     */
    private boolean audioForbidden;
    private boolean audioForbiddenInCall;
    /**
     * True once initVoiceAssistant has started the engine and false again after
     * quitVoiceAssistant. It makes a second init call a no-op.
     */
    public boolean initialized;
    /**
     * Set when setVoiceViewSource receives "navi_page" and cleared by quitSelfNavigation.
     */
    public boolean selfNavigating;
    /**
     * Read once in the constructor from the remote toggle's params. It stays null when the toggle
     * is off and defaults to "" when the param is absent.
     */
    private String noParallelRoad;
    private String noBridgeRoad;

    private AssistantManager() {
        // Makes this object the timer listener, so releaseRecorder, stop and isRecording below are
        // driven by the timer controller.
        TimerController.setListener(this);
        uiListeners = new HashMap<>();
        voiceViews = new HashMap<>();
        // The two road settings are loaded only when the toggle allows them. Otherwise both
        // getters return null.
        ApolloToggle toggle = Apollo.getToggle("map_navi_hmi_didi_assistant");
        if(toggle.isAllow()){
            ApolloParams params = toggle.getParams();
            noParallelRoad = (String) params.getParam("no_parallelroad", "");
            noBridgeRoad = (String) params.getParam("no_bridgeroad", "");
            AssistantLogger.getInstance().log(LOG_TAG, "voice_no_parallelroad:" + noParallelRoad);
            AssistantLogger.getInstance().log(LOG_TAG, "voice_no_bridgeroad:" + noBridgeRoad);
        }

    }

    /**
     * Value the nav tag handed to the engine returns on each call. Nothing in this class assigns
     * it after construction.
     */
    private String voiceTag = "";

    /**
     * Lazy double-checked singleton. A call after clearCallbacks creates a new instance that is
     * not initialized.
     */
    public static AssistantManager getInstance() {
        if (instance == null) {
            synchronized (AssistantManager.class) {
                if (instance == null) {
                    instance = new AssistantManager();
                }
            }
        }
        return instance;
    }
    /**
     * Same as the full overload with autoStart set to true.
     */
    public void initVoiceAssistant(final Context context, final String source, final String naviType,
                                   final String naviId, String page, String pageId, NavCallback callback) {
        initVoiceAssistant(context, source, naviType, naviId, page, pageId, callback, true);
    }

    public void initVoiceAssistant(final Context context, final String source, final String naviType,
                                   final String naviId, String page, String pageId, NavCallback callback, boolean autoStart) {
        // Registration runs before the initialized check, so it happens even on repeated calls.
        // The isRegistered guard matters because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A repeated call keeps the first call's source, nav session and callback and ignores the
        // new arguments.
        if (initialized) {
            AssistantLogger.getInstance().log(LOG_TAG, "alrady:initVoiceassist");

            return;
        }
        AssistantLogger.getInstance().log(LOG_TAG, "doing:initVoiceassist");
        sceneSource = source;
        // Seeds the current POI from the last location fix, so the engine has a position before
        // any setCurrentLocation call. A fix of exactly (0,0) is ignored there.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            DIDILocation location = DIDILocationManager.getInstance(appContext).getLastLocation();
            if (location != null) {
                setCurrentLocation(location.getLatitude(), location.getLongitude());
            }
        }
        // Releases any engine still held before fetching the engine instance again and starting it
        // with new settings.
        if (assistant != null) {
            assistant.release();
        }
        VoiceRequest request = new VoiceRequest();
        request.type = "2";
        request.page = page;
        request.id = pageId;
        assistant = VoiceAssistantManager.getInstance(appContext.getApplicationContext());
        // The nav session captures the call's arguments: getKey returns source, getName returns
        // naviType and getType returns naviId.
        assistant.setNavCallback(callback).setNavRoute(new NavSession() {

            @Override
            public String getKey() {
                return source;
            }

            @Override
            public String getName() {
                return naviType;
            }

            @Override
            public String getType() {
                return naviId;
            }

        }, new NavTag() {

            @Override
            public String getTag() {
                return voiceTag;
            }
        }).setNavPage(new NavPage() {

            // The page name is read live on each call, so the engine sees later setCurPage changes
            // without being restarted. "page_cruise" is reported as "main_page", and every other
            // name is passed through as is.
            @Override
            public String getPageName() {
                if (TextUtils.equals("page_cruise", currentPage)) {
                    return "main_page";
                }
                return currentPage;
            }

            @Override
            public RpcPoiBaseInfo getCurrentPoi() {
                return currentPoi;
            }

            @Override
            public RpcPoiBaseInfo getDestinationPoi() {
                return destinationPoi;
            }

            @Override
            public List<RpcPoiBaseInfo> getPassPois() {
                // Pass-through points are never supplied; the engine always receives null here.
                return null;
            }
        }).start(request, new VoiceAssistantCallback() {
            // Remembers whether the most recent wake-up came from a click, so thinkingIntent can
            // report "c" for a click or "v" for a voice wake-up.
            boolean lastWakeUp;
            @Override
            public void closeVoiceView() {
                AssistantLogger.getInstance().log(LOG_TAG, "IUpdateVoiceViewCallback:closeVoiceView");
                // Like most callbacks below, this is a no-op when the current page has no
                // presenter or after clearCallbacks has nulled the maps.
                if (voiceViews != null && voiceViews.get(currentPage) != null) {
                    voiceViews.get(currentPage).hideVoiceView(3);
                }
            }
            @Override
            public void audioPermissionForbidden(final boolean forbidden) {

                AssistantLogger.getInstance().log(LOG_TAG,
                        "IUpdateVoiceViewCallback:audioPermissionForbidden:" + forbidden);
                // Both flags take the same value, so a forbidden=false call also clears the
                // in-call flag.
                audioForbiddenInCall = forbidden;
                audioForbidden = forbidden;
                // The listener update is posted to the main looper rather than made on the calling
                // thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uiListeners != null && uiListeners.get(currentPage) != null) {
                            uiListeners.get(currentPage).setAudioForbidden(forbidden);
                        }
                    }
                });
            }

            @Override
            public void audioPermissionForbiddenInCallState(boolean isInCall) {

                AssistantLogger.getInstance().log(LOG_TAG,
                        "IUpdateVoiceViewCallback:audioPermissionForbiddenInCallState:" + isInCall);
                audioForbiddenInCall = isInCall;
                // Unlike audioPermissionForbidden, this calls the listener directly on whatever
                // thread invoked the callback.
                if (uiListeners != null && uiListeners.get(currentPage) != null) {
                    uiListeners.get(currentPage).setAudioForbiddenInCall(isInCall);
                }

            }

            @Override
            public void wakeUp(boolean isClick, AssistantOptions options) {

                lastWakeUp = isClick;
                AssistantLogger.getInstance().log(LOG_TAG,
                        "IUpdateVoiceViewCallback:wakeUp:" + isClick + " mCurPage=" + currentPage);
                // Without a presenter for the page the wake-up still goes through; with one, only if not dismissed.
                if (voiceViews != null && uiListeners != null
                        && uiListeners.get(currentPage) != null && (voiceViews != null && voiceViews.get(currentPage) != null ? !voiceViews.get(currentPage).isDismissed() : true)) {
                    AssistantInfoProvider infoProvider = uiListeners.get(currentPage);

                    infoProvider.onWakeUp(isClick,options);

                    // The session id is built before the report below so the report, the close
                    // reports and later intent reports all share it.
                    sessionId = "android:" + infoProvider.getOsType() + System.currentTimeMillis();
                    AssistantLogger.getInstance().log(LOG_TAG,
                            "IUpdateVoiceViewCallback:wakeUp: mCurPage=" + currentPage + " mCurSessionId=" + sessionId);

                    VoiceReporter.report(infoProvider.getPageId(), infoProvider.getOsType(), infoProvider.getPath(),
                            isClick ? "c" : "v", sessionId);
                    // Only a voice wake-up clears the stored audio-denied flag. A click wake-up
                    // leaves it as it was.
                    if(!isClick ) {
                        AssistantPrefs.getInstance(appContext).setAudioDenied(false);
                    }
                }
            }

            @Override
            public void readyToListening() {

                AssistantLogger.getInstance().log(LOG_TAG,
                        "IUpdateVoiceViewCallback:readyToListening:mCurPage:" + currentPage);
                if (voiceViews != null && voiceViews.get(currentPage) != null) {
                    voiceViews.get(currentPage).readyToListening();
                }
            }

            @Override
            public void updateVolume(float volume) {

                if (voiceViews != null && voiceViews.get(currentPage) != null) {
                    voiceViews.get(currentPage).updateVolume(volume);
                }
            }

            @Override
            public void updateText(String text) {

                if (voiceViews != null && voiceViews.get(currentPage) != null) {
                    voiceViews.get(currentPage).setText(text);
                }
            }

            @Override
            public void setViewState(int state) {

                if (voiceViews != null && voiceViews.get(currentPage) != null) {
                    voiceViews.get(currentPage).setViewState(state);
                }
            }

            @Override
            public boolean hasUiListener() {

                if (uiListeners == null) {
                    return false;
                }
                return uiListeners.get(currentPage) != null;
            }

            @Override
            public void thinkingIntent(String intent, String sid) {

                AssistantLogger.getInstance().log(LOG_TAG,
                        "IUpdateVoiceViewCallback:thinkingIntent:" + intent + ", sid:" + sid);
                if (voiceViews != null && voiceViews.get(currentPage) != null) {
                    // The "traffic_report_exit" intent is reported but not shown in the view. Any
                    // other intent is shown and reported.
                    if (!TextUtils.equals(intent, "traffic_report_exit")) {
                        voiceViews.get(currentPage).showIntent(intent);
                    }
                    // Reporting needs both a presenter and a provider for the current page. With a
                    // provider but no presenter, nothing is reported.
                    AssistantInfoProvider infoProvider = uiListeners.get(currentPage);
                    if (infoProvider != null) {
                        VoiceReporter.report(infoProvider.getPageId(), intent, infoProvider.getOsType(),
                                infoProvider.getPath(), lastWakeUp ? "c" : "v", sessionId);

                    }
                }
            }
        }, autoStart);
        // The observer clears audioForbidden when the process goes to the background.
        // quitVoiceAssistant removes it again.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);


        // The flag is set only after the engine start call returns, and the recorder helper is set
        // up after that.
        initialized = true;
        RecorderHelper.init();

    }

    /**
     * Same test as the engine callback hasUiListener: a provider must be registered for the
     * current page.
     */
    public boolean hasVoiceViewPresenter() {
        if (uiListeners == null) {
            return false;
        }
        return uiListeners.get(currentPage) != null;
    }

    /**
     * Installs a page's presenter. It sets the default text, plays an opening prompt when there is
     * no wake scene, and hands the presenter to a matching wake scene session.
     */
    public void setDidiVoiceViewPresenter(String pageName, DidiVoiceViewPresenter presenter, boolean clickOpen, AssistantOptions options) {
        AssistantLogger.getInstance().log(LOG_TAG,
                "setDidiVoiceViewPresenter:" + pageName + ", manual:" + clickOpen + " presenter=" + presenter);
        if (presenter == null) {
            AssistantLogger.getInstance().log(LOG_TAG, "ERROR setDidiVoiceViewPresenter but presenter is null");

            return;
        }
        // Ignored before init or after clearCallbacks has nulled the maps, so a presenter set at
        // those times is not stored.
        if (voiceViews == null || !initialized) {
            return;
        }
        // Default text precedence is the wake scene's name, then the page's prompt text, then the
        // global default prompt. For example, with no scene and an empty page prompt, the default
        // prompt is used.
        String f = (presenter.getWakeScene() != null) ? presenter.getWakeScene().getName() : "";
        if(TextUtils.isEmpty(f)){
            f = VoicePrompts.getInstance().getPromptText(pageName);
        }
        presenter.setDefaultText(TextUtils.isEmpty(f) ? VoicePrompts.getInstance().getDefaultPrompt() : f);
        // Stored under currentPage, not under the pageName argument. Lookups elsewhere also use
        // currentPage.
        voiceViews.put(currentPage, presenter);
        final WakeScene lastScene = presenter.getWakeScene();
        // The opening prompt plays only without a wake scene. A click plays the activation sound
        // with empty text; otherwise the engine's wake text is spoken, or a fixed fallback text
        // when there is no engine.
        if(lastScene == null) {
            VoicePrompt voicePrompt = null;
            if(clickOpen) {
                voicePrompt = new VoicePrompt(0, "", ACTIVATION_SOUND_PATH, "");
            } else {
                voicePrompt = new VoicePrompt(0,assistant == null? "在呢": assistant.getWakeText(), "", "");
            }
            // Interruptible, so later playback can cut the opening prompt short.
            // options.onPlayDone runs from the play-done callback.
            voicePrompt.setInterruptible(true);
            VoicePlayer.Player.getInstance().play(voicePrompt, new PlayCallback() {
                @Override
                public void onPlayDone() {
                    AssistantLogger.getInstance().log(LOG_TAG, "playDone.playDone()");
                    if(options!= null) {
                        options.onPlayDone();
                    }
                }
            });

        }

        if(wakeSceneSession != null){
            WakeScene wakeScene = wakeSceneSession.getWakeScene();
            String pageN = wakeSceneSession.getPageName();
            // Scenes are compared by reference and page names by value. Only an exact match
            // receives the new presenter.
            if(wakeScene == lastScene && TextUtils.equals(pageN, pageName)) {
                wakeSceneSession.setPresenter(presenter);
            }
        }
    }

    /**
     * Does nothing when the engine has not been obtained yet.
     */
    public void clickOpenVoiceAssistant() {
        AssistantLogger.getInstance().log(LOG_TAG, "clickOpenVoiceAssistant");
        if(assistant != null) {
            assistant.openByClick();
        }
    }

    /** Opens the assistant on a page: by the driver's click, or by itself. */
    public void start(Context context, boolean byClick) {
        AssistantLogger.getInstance().log(LOG_TAG, "start byClick=" + byClick + " context=" + context);
        // The context is only logged; opening depends on the engine alone.
        openVoiceAssistant(byClick);
    }

    /**
     * The flag goes straight to the engine's open call; start passes whether the open came from a
     * click.
     */
    public void openVoiceAssistant(boolean b) {
        AssistantLogger.getInstance().log(LOG_TAG, "openVoiceAssistant");
        if(assistant != null) {
            assistant.open(b);
        }
    }

    /**
     * Pauses only when source names the current page. A stale page's pause is logged and dropped.
     */
    public void pauseVoiceAssistant(Context context, String pageName, String source) {

        if (TextUtils.equals(source, currentPage)) {
            pauseVoiceAssistant(context, pageName);
        } else {
            AssistantLogger.getInstance().log(LOG_TAG, "can not pauseVoiceAssistant,pageName=" + source);
        }
    }

    /**
     * Pauses the engine, then, if the current page has a presenter, sends a close report with type
     * 4 and the last fix (null without one) and releases and removes that presenter.
     */
    public void pauseVoiceAssistant(Context context, String pageName) {

        AssistantLogger.getInstance().log(LOG_TAG, "pauseVoiceAssistant:" + pageName);
        if (assistant != null) {
            assistant.pauseVoiceAssistant();
        }
        if (voiceViews != null && voiceViews.get(currentPage) != null) {
            RpcPoiBaseInfo locationInfo = null;
            DIDILocation diidiLocation = DIDILocationManager.getInstance(context).getLastLocation();
            if (diidiLocation != null) {
                locationInfo = new RpcPoiBaseInfo();
                locationInfo.lat = diidiLocation.getLatitude();
                locationInfo.lng = diidiLocation.getLongitude();
            }
            VoiceReporter.report(locationInfo, NavPageMapper.mapPage(currentPage), sceneSource, sessionId, 4);
            removeDidiVoicePresenter(voiceViews.get(currentPage));
        }
    }

    public void resumeVoiceAssistant(String pageName) {
        AssistantLogger.getInstance().log(LOG_TAG, "resumeVoiceAssistant:" + pageName);
        if (assistant != null) {
            assistant.restartVoiceAssistant();
        }
    }

    /**
     * Type 2 interrupts the engine, cancels listening only in READYTOLISTEN or LISTENING (any
     * other state sends report code 1), and plays the quit sound. Every type then sends the close
     * report with that type.
     */
    public void closeVoiceAssistant(int type, Context context) {
        AssistantLogger.getInstance().log(LOG_TAG, "closeVoiceAssistant:" + type + "state=" + getVoiceState());
        if (type == 2) {
            if (assistant != null) {
                assistant.interrupt();
                if(getVoiceState() == State.READYTOLISTEN || getVoiceState() == State.LISTENING) {
                    assistant.cancelListening();
                } else {
                    VoiceReporter.report(1,"cancelVoiceAssistant not is listenering");
                }

            }
            AssistantLogger.getInstance().log(LOG_TAG, "interruptMultiTurnDialogue for click");
            VoicePlayer.Player.getInstance().play(new VoicePrompt(0, "", "navi/voiceassist_quit.wav", ""), null);
        }

        RpcPoiBaseInfo locationInfo = null;
        // Without a context, the report carries a null location.
        if (context != null) {
            DIDILocation diidiLocation = DIDILocationManager.getInstance(context).getLastLocation();
            if (diidiLocation != null) {
                locationInfo = new RpcPoiBaseInfo();
                locationInfo.lat = diidiLocation.getLatitude();
                locationInfo.lng = diidiLocation.getLongitude();
            }
        }
        VoiceReporter.report(locationInfo, NavPageMapper.mapPage(currentPage), sceneSource, sessionId, type);
    }

    public void setVoiceViewText(String entries) {
        if (voiceViews != null && voiceViews.get(currentPage) != null) {
            voiceViews.get(currentPage).setViewText(entries);
        }
    }

    public String getVoiceViewText() {
        if (voiceViews != null && voiceViews.get(currentPage) != null) {
            return voiceViews.get(currentPage).getText();
        }
        return null;
    }

    public void setTips(String tips) {
        if (voiceViews != null && voiceViews.get(currentPage) != null) {
            voiceViews.get(currentPage).setTips(tips);
        }
    }

    /**
     * Presenters keyed by page name, null after clearCallbacks. setDidiVoiceViewPresenter always
     * stores under currentPage.
     */
    HashMap<String, DidiVoiceViewPresenter> voiceViews;

    /**
     * Matches by reference and skips empty keys. If the same presenter is under several keys, only
     * the last key found is removed. If no key matches, the presenter is neither released nor
     * removed.
     */
    public void removeDidiVoicePresenter(DidiVoiceViewPresenter presenter) {
        String tag = null;
        if(voiceViews != null) {
            for (String key : voiceViews.keySet()) {
                if (!TextUtils.isEmpty(key) && voiceViews.get(key) == presenter) {
                    tag = key;
                }
            }
            if (!TextUtils.isEmpty(tag)) {
                presenter.release();
                voiceViews.remove(tag);
                logInfo("removeDidiVoicePresenter by presenter success");
            }
        }
    }

    /**
     * Works on the presenter of the current page.
     */
    public void removeVoiceView(int state) {

        removeVoiceView(currentPage, state);
    }

    /**
     * Logs and does nothing when the page has no presenter or the map is gone.
     */
    public void removeVoiceView(String pageName, int state) {

        if (voiceViews != null && voiceViews.get(pageName) != null) {
            voiceViews.get(pageName).removeVoiceView(state);
        } else {
            logInfo("removeDidiVoiceView with page failed");
        }
    }

    /**
     * A null presenter falls back to the current page's presenter.
     */
    public void removeVoiceView(DidiVoiceViewPresenter presenter, int state) {

        if (presenter != null) {
            presenter.removeVoiceView(state);
        } else {
            removeVoiceView(currentPage, state);
        }
    }

    /**
     * Releases the engine and detaches the lifecycle observer, but leaves the maps, the counter
     * and the EventBus registration to the callers that also run clearCallbacks.
     */
    public void quitVoiceAssistant() {

        AssistantLogger.getInstance().log(LOG_TAG, "quitVoiceassist");
        if (assistant != null) {
            assistant.release();
        }
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
        initialized = false;

        wakeSceneSession = null;
    }

    /**
     * Each call raises the scene count whatever the argument, so it must be paired with
     * quitVoiceScene or quitSelfNavigation. Only "navi_page" also marks self navigation.
     */
    public void setVoiceViewSource(String entries) {

        AssistantLogger.getInstance().log(LOG_TAG, "source = " + entries);
        voiceSceneCount++;
        if ("navi_page".equals(entries)) {
            getInstance().selfNavigating = true;
        }
    }

    /**
     * Number of open voice scenes. hasVoiceScene tests it against zero, and the quit methods tear
     * down when it reaches zero.
     */
    public int voiceSceneCount;

    /**
     * Only the stop event acts: it clears audioForbidden but leaves audioForbiddenInCall. The
     * start handler is empty.
     */
    private LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onForeground() {

        }
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onBackground() {
            audioForbidden = false;
        }

    };

    /**
     * Clamps at zero. For example, after two setVoiceViewSource calls the first quit leaves 1 and
     * changes nothing, and the second reaches 0 and runs the full teardown.
     */
    public void quitVoiceScene(String entries) {

        voiceSceneCount--;
        AssistantLogger.getInstance().log(LOG_TAG, "quitVAScene:mVoiceSceneCount:" + voiceSceneCount);
        if (voiceSceneCount <= 0) {
            voiceSceneCount = 0;
            quitVoiceAssistant();
            clearCallbacks();
        }
    }

    /**
     * Tears down regardless of the count, then zeroes it.
     */
    public void quitSelfDrivingHome() {
        AssistantLogger.getInstance().log(LOG_TAG, "quitSelfDrivingHome:mVoiceSceneCount:" + voiceSceneCount);
        quitVoiceAssistant();
        clearCallbacks();
        voiceSceneCount = 0;
    }

    /**
     * Dropping the singleton makes the next getInstance build a new manager. This object keeps
     * null maps, so calls through an old reference mostly do nothing.
     */
    private void clearCallbacks() {
        AssistantLogger.getInstance().log(LOG_TAG, "releaseCallbacks");
        instance = null;
        if (uiListeners != null) {
            uiListeners.clear();
            uiListeners = null;
        }
        if (voiceViews != null) {
            voiceViews.clear();
            voiceViews = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Works like quitVoiceScene, but always clears self navigation and the wake scene session,
     * even when the count stays above zero.
     */
    public void quitSelfNavigation() {

        voiceSceneCount--;
        AssistantLogger.getInstance().log(LOG_TAG, "quitSelfNavigation:mVoiceSceneCount:" + voiceSceneCount);
        selfNavigating = false;
        if (voiceSceneCount <= 0) {
            voiceSceneCount = 0;
            quitVoiceAssistant();
            clearCallbacks();
        }
        wakeSceneSession = null;
    }

    public void fetchListeningContent() {

        if (assistant != null) {
            assistant.fetchListeningContent();
        }
    }

    /**
     * Providers keyed by page name. clearUiListener stores null instead of removing the key, so
     * lookups return null either way.
     */
    HashMap<String, AssistantInfoProvider> uiListeners;

    /**
     * currentPage changes even after teardown, when the provider cannot be stored because
     * uiListeners is null.
     */
    public void setCurPage(String pageName, AssistantInfoProvider provider) {

        AssistantLogger.getInstance().log(LOG_TAG, "setCurPage:" + pageName);
        currentPage = pageName;
        if (uiListeners != null) {
            AssistantLogger.getInstance().log(LOG_TAG, "put uilistener :" + provider);
            uiListeners.put(currentPage, provider);
        }
    }

    public void clearUiListener(String pageName) {
        AssistantLogger.getInstance().log(LOG_TAG, "clearUiListener:" + pageName);
        if (uiListeners != null) {
            uiListeners.put(pageName, null);
        }
    }

    /**
     * An empty page name, or maps already dropped, gives null.
     */
    public AssistantInfoProvider getUiListener(String pageName) {

        if (TextUtils.isEmpty(pageName)) {
            return null;
        }
        return uiListeners != null ? uiListeners.get(pageName) : null;
    }

    public void setCurrentPoi(RpcPoiBaseInfo currentPoi) {

        this.currentPoi = currentPoi;
    }

    public void setDestinationPoi(RpcPoiBaseInfo destinationPoi) {

        this.destinationPoi = destinationPoi;
    }

    /**
     * (0,0) is treated as no fix and ignored. An existing current POI has only its lat and lng
     * overwritten, so a POI passed to setCurrentPoi is changed in place.
     */
    public void setCurrentLocation(double lat, double lng) {

        if (lat == 0 && lng == 0) {
            return;
        } else {
            if (currentPoi == null) {
                currentPoi = new RpcPoiBaseInfo();
            }
            currentPoi.lat = lat;
            currentPoi.lng = lng;
        }
    }

    public void setDestinationLocation(double lat, double lng) {

        // Only fills in a destination when none is set yet.
        if (lat == 0 && lng == 0) {
            return;
        } else if (destinationPoi == null) {
            // A destination already set keeps its coordinates; only a missing one is created from
            // lat and lng.
            destinationPoi = new RpcPoiBaseInfo();
            destinationPoi.lat = lat;
            destinationPoi.lng = lng;
        }

    }

    /**
     * Same effect as setDestinationPoi; it accepts null, which clears the destination.
     */
    public void replaceDestinationPoi(RpcPoiBaseInfo poi) {

        this.destinationPoi = poi;
    }

    /**
     * Dropped when no engine exists yet; the config is not kept for later.
     */
    public void setConfig(AssistantConfig config) {

        if (assistant != null) {
            assistant.setConfig(config);
        }
    }

    /**
     * Returns null for null or empty text. Each non-null attribute colors the half-open range
     * [location, location+length); for example, text "abcdef" with location 2, length 3 and
     * "#FF0000" colors "cde" red.
     */
    public SpannableStringBuilder buildBubbleContent(TextContent textContent) {
        if (textContent == null || TextUtils.isEmpty(textContent.text)) {
            AssistantLogger.getInstance().log(LOG_TAG, "getBubbleContents null");
            return null;
        }
        AssistantLogger.getInstance().log(LOG_TAG,
                "getBubbleContents:" + textContent.text + ", " + textContent.attributes);
        SpannableStringBuilder result = new SpannableStringBuilder(textContent.text);

        if (textContent.attributes != null) {
            for (int i = 0; i < textContent.attributes.size(); i++) {
                TextAttribute textAttribute = textContent.attributes.get(i);
                if (textAttribute != null) {
                    AssistantLogger.getInstance().log(LOG_TAG,
                            "textAttribute.location = " + textAttribute.location + ", textAttribute.length = "
                                    + textAttribute.length + ", textAttribute.color = " + textAttribute.color);
                    // Color.parseColor throws IllegalArgumentException for a color string it
                    // cannot parse, and setSpan throws when the range runs past the text.
                    int color = Color.parseColor(textAttribute.color);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

                    result.setSpan(colorSpan, textAttribute.location, textAttribute.location + textAttribute.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return result;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public boolean hasVoiceScene() {
        return voiceSceneCount > 0;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isSelfNavigating() {
        return selfNavigating;
    }

    public String getNoParallelRoad() {
        return noParallelRoad;
    }

    public String getNoBridgeRoad() {
        return noBridgeRoad;
    }

    public boolean isAudioForbiddenInCall() {
        return audioForbiddenInCall;
    }

    /**
     * READYTOLISTEN, LISTENING and SENTTEXT all count as listening or thinking.
     */
    public boolean isInVoiceListeningThinking() {
        logInfo("isInVoiceListeningThinking state=" + getVoiceState());
        return assistant != null && (getVoiceState() == State.READYTOLISTEN || getVoiceState() == State.LISTENING || getVoiceState() == State.SENTTEXT);
    }


    public boolean isSpeaking() {
        logInfo("isInVoiceSpeaking state=" + getVoiceState());
        return assistant != null && getVoiceState() == State.BROADCASTRESULT;
    }

    /**
     * NONE when there is no engine, so the state checks above also report false before init.
     */
    private State getVoiceState() {
        return assistant == null ? State.NONE : assistant.getState();
    }

    public boolean isWatchingWakeupWord() {
        logInfo("isWatchingWakeupWord state=" + getVoiceState());
        // IDLE means only the wake word is being watched.
        return assistant != null && getVoiceState() == State.IDLE;
    }

    /**
     * The callback runs only on success. Failures and progress are only logged.
     */
    public void downloadResources(final Context context, final Runnable callback) {
        Container.getInstance().getResourceLoader().download(context, new ResourceDownloadCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                logInfo("download res success");
                if(callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onFailure(Exception e, int i) {
                logInfo("download res onFailure");
            }

            @Override
            public void onProgress(long l, long l1) {
                logInfo("download res l=" + l + " l1=" + l1);
            }
        });
    }

    /**
     * Checks the current page only. An empty page name or dropped maps give false.
     */
    public boolean isVoiceViewShowing() {

        if (TextUtils.isEmpty(currentPage) || voiceViews == null) {
            return false;
        } else {
            DidiVoiceViewPresenter presenter = voiceViews.get(currentPage);
            if (presenter != null) {
                return presenter.isVoiceViewShowing();
            }
        }
        return false;

    }

    public boolean isReportingTraffic() {

        if (TextUtils.isEmpty(currentPage) || voiceViews == null) {
            return false;
        } else {
            DidiVoiceViewPresenter presenter = voiceViews.get(currentPage);
            if (presenter != null) {
                return presenter.isTrafficReporting();
            }

        }
        return false;
    }

    /**
     * True whenever the current page has a presenter, whether or not its view is showing.
     */
    public boolean hasVoiceView() {

        if (TextUtils.isEmpty(currentPage) || voiceViews == null) {
            return false;
        } else {
            DidiVoiceViewPresenter presenter = voiceViews.get(currentPage);
            if (presenter != null) {
                return true;
            }
        }
        return false;
    }

    public ActionResult getActionResultFromView() {

        if (TextUtils.isEmpty(currentPage) || voiceViews == null) {
            return null;
        } else {
            DidiVoiceViewPresenter presenter = voiceViews.get(currentPage);
            if (presenter != null) {
                return presenter.getActionResult();
            }
        }
        return null;
    }

    public void showVoiceViewTips() {

        if (TextUtils.isEmpty(currentPage) || voiceViews == null) {
            return;
        } else {
            DidiVoiceViewPresenter presenter = voiceViews.get(currentPage);
            if (presenter != null) {
                presenter.showTips();
            }

        }

    }

    public ActionResult getActionResult() {

        return actionResult;
    }

    /**
     * Always cached here. The current page's presenter gets it only when keep_listen is 1, and an
     * active wake scene session always gets it, null included.
     */
    public void setActionResult(ActionResult actionResult) {

        this.actionResult = actionResult;
        if (!TextUtils.isEmpty(currentPage) && voiceViews != null) {
            DidiVoiceViewPresenter presenter = voiceViews.get(currentPage);
            if (presenter != null) {
                AssistantLogger.getInstance().log(LOG_TAG, "cacheActionResult");
                if(actionResult != null && actionResult.keep_listen == 1) {
                    presenter.setActionResult(actionResult);
                }
            }
        }
        WakeSceneSession wakeSceneSession = getWakeSceneSession();
        if(wakeSceneSession != null) {
            wakeSceneSession.setActionResult(actionResult);
        }
    }

    /**
     * Keep listening requires keep_listen 1 and an execution result with status 0. A missing
     * execution result gives false.
     */
    public boolean isKeepListening(ActionResult actionResult) {
        return actionResult != null && (actionResult.keep_listen == 1) && (actionResult.executResult != null && actionResult.executResult.exeStatus == 0);
    }
    /**
     * Delivered only while this object is registered with EventBus, which lasts from
     * initVoiceAssistant until clearCallbacks.
     */
    @Subscribe
    public void onMultiTurnFinishEvent(MultiTurnEvents.Finish finish) {
        if (uiListeners == null || TextUtils.isEmpty(currentPage)) {
            return;
        }
        AssistantInfoProvider infoProvider = uiListeners.get(currentPage);
        if (infoProvider != null) {
            infoProvider.onMultiTurnFinish();
        }
    }

    private void logInfo(String text) {
        AssistantLogger.getInstance().log(LOG_TAG, text);
    }

    public void updateTipsContent(String content, boolean isUserAsr) {
        if (TextUtils.isEmpty(currentPage) || voiceViews == null) {
            return ;
        } else {
            DidiVoiceViewPresenter presenter = voiceViews.get(currentPage);
            if (presenter != null) {
                AssistantLogger.getInstance().log(LOG_TAG, "updateTipsContent content=" + content);
                presenter.updateTips(content, isUserAsr);
            }
        }
    }

    @Override
    public void releaseRecorder(long durationMillis) {
        // The shared flag is set before the checker runs, so isAllowed sees the new value.
        // Forwarding to the engine also needs init and an engine.
        RecordSourceState.mapReleased = true;
        boolean allow = RecordSourceChecker.isAllowed();
        AssistantLogger.getInstance().log(LOG_TAG, "notifyMapReleaseRecorder allow = " + allow);
        if (!allow) {
            return;
        }
        if (initialized) {
            if (null != assistant) {
                assistant.notifyRecorderRelease(durationMillis);
            }
        }
    }

    @Override
    public void stop() {
        // Mirrors releaseRecorder with the flag cleared. Here the engine is told the recorder was
        // released, with no duration.
        RecordSourceState.mapReleased = false;
        boolean allow = RecordSourceChecker.isAllowed();
        AssistantLogger.getInstance().log(LOG_TAG, "onRecorderRelease allow = " + allow);
        if (!allow) {
            return;
        }
        if (initialized) {
            if (null != assistant) {
                assistant.onRecorderRelease();
            }
        }
    }

    @Override
    public boolean isRecording() {
        // False before init even if an engine exists.
        if (!initialized) {
            return false;
        }
        return null != assistant && assistant.isRecording();
    }

    /**
     * Removes the current view with state 4 and interrupts the engine. It restarts with the
     * "useMic" option only when the engine state is neither BACKGROUND nor NONE. It returns true
     * only when a restart was issued.
     */
    public boolean removeVoiceViewAndRestart(boolean shouldRecordImmediately) {
        
        AssistantLogger.getInstance().log(LOG_TAG, "removeVoiceViewAndRestart");
        boolean result = false;
        boolean isNeedRestart = false;
        // Restart unless the assistant is in the background or not running.
        if (null != assistant) {
            State currentState = getVoiceState();
            isNeedRestart = (currentState != State.BACKGROUND) && (currentState != State.NONE);
            AssistantLogger.getInstance().log(LOG_TAG, "currentState=" + currentState + " isNeedRestart=" + isNeedRestart);
        } else {
            // Without an engine the flag is true, yet nothing restarts, because the restart block
            // also requires the engine.
            isNeedRestart = true;
        }

        if (isInitialized()) {
            removeVoiceView(4);
            if(null != assistant) {
                assistant.interrupt();
                if(isNeedRestart) {
                    Map<String, Object> options = new HashMap<>();
                    options.put("useMic", shouldRecordImmediately);
                    assistant.startWithParams(options);
                    result = true;
                }
            }
                
        }
        return result;
    }

    /**
     * Both methods post the same Exit event: enabled false means leave multi-turn, true means
     * enter it.
     */
    public void postExitMultiTurn() {
        MultiTurnEvents.Exit exit = new MultiTurnEvents.Exit();
        exit.enabled = false;
        EventBus.getDefault().post(exit);
    }
    public void postEnterMultiTurn() {
        MultiTurnEvents.Exit exit = new MultiTurnEvents.Exit();
        exit.enabled = true;
        EventBus.getDefault().post(exit);
    }


    /**
     * Requires init, a pageName equal to the current page, and a session whose scene is the same
     * object as wakeScene.
     */
    public boolean isInWakeScene(String pageName, WakeScene wakeScene) {
        if (!isInitialized()) {
            logInfo("isInWakeScene false for uninit");
            return false;
        }
        if (!TextUtils.equals(pageName, currentPage)) {
            logInfo("isInWakeScene false for pageName=" + pageName + " mCurPage=" + currentPage);
            return false;
        }
        boolean in = false;
        if(wakeSceneSession != null) {
            WakeScene scene = wakeSceneSession.getWakeScene();
            in = (scene != null && scene == wakeScene);
        }
        return in;
    }

    /**
     * Returns silently on an empty page, a null scene or context, or after teardown. The presenter
     * may be null, and any existing session is replaced without calling its exit.
     */
    public void enterWakeScene(Context context, String pageName, WakeScene wakeScene, VoicePrompt prompt) {
        logInfo("enterWakeScene pageName=" + pageName + " wakeScene=" + wakeScene + " context=" + context);
        if(TextUtils.isEmpty(pageName) || wakeScene == null || context == null || voiceViews == null) {
            return;
        }
        DidiVoiceViewPresenter presenter = voiceViews.get(pageName);
        if(assistant != null) {
            assistant.interrupt();
        }
        WakeSceneFactory.Params params = null;
        // Only multi-turn scenes get the prompt. Other scenes get plain params and the prompt is
        // not used.
        if(wakeScene.isMultiTurn()) {
            WakeSceneFactory.PromptParams promptParams = new WakeSceneFactory.PromptParams();
            promptParams.prompt = prompt;
            params = promptParams;
        } else {
            params = new WakeSceneFactory.Params();
        }
        wakeSceneSession = WakeSceneFactory.create(context, pageName, wakeScene, params, presenter);

    }

    public void quitWakeScene(String pageName, WakeScene wakeScene) {
        boolean inWake = isInWakeScene(pageName, wakeScene);
        logInfo("quitWakeScene inWakeScene =" + inWake);
        if(inWake) {
            // Exit runs only for the matching scene. The session is cleared at the end even when
            // the scene did not match.
            wakeSceneSession.exit();

            // While a traffic report is in progress the view is left as it is. Otherwise the view
            // is removed and hidden with state 3, playback stops if a result is being broadcast,
            // the engine is interrupted and a SceneQuitEvent is posted.
            if(isReportingTraffic()) {
                logInfo("quitWakeScene no removeView for in isInVoiceReportTraffic");
            } else {
                AssistantManager.getInstance().removeVoiceView(pageName,3);
                if (voiceViews != null && voiceViews.get(currentPage) != null) {
                    voiceViews.get(currentPage).hideVoiceView(3);
                }
                if(getVoiceState() == State.BROADCASTRESULT) {
                    VoicePlayer.Player.getInstance().stop();
                }
                if(assistant != null) {
                    assistant.interrupt();
                }
                EventBus.getDefault().post(new SceneQuitEvent());
            }

        }
        wakeSceneSession = null;

    }

    /**
     * The page and scene are only checked for being present, not matched against the session.
     * Without a session the host is dropped.
     */
    public void registerWakeSceneHost(String pageName, WakeScene wakeScene, WakeSceneHost host) {
        logInfo(" registerWakeSceneHost pageName=" + pageName + " wakeScene=" + wakeScene + " host=" + host);
        if(TextUtils.isEmpty(pageName) || wakeScene == null || host == null) {
            return;
        }
        if(wakeSceneSession != null) {
            wakeSceneSession.registerHost(host);
        }

    }

    public WakeScene getActiveWakeScene() {
        if(wakeSceneSession != null) {
            return wakeSceneSession.getActiveWakeScene();
        }
        return null;
    }

    /**
     * Binds the page's existing presenter to a new view, for example after a rotation. Returns
     * null when there is no presenter to reuse.
     */
    public DidiVoiceViewPresenter exchangePortrailAndLandscape(String pageName, DidiVoiceView didiVoiceView) {
        logInfo("exchangePortrailAndLandscape pageName=" + pageName + " didiVoiceView=" + didiVoiceView);
        if(didiVoiceView != null && !TextUtils.isEmpty(pageName)) {
            DidiVoiceViewPresenter presenter = voiceViews.get(pageName);
            if (presenter != null) {
                didiVoiceView.setPresenter(presenter);
                return presenter;
            }
        }
        return null;
    }

    /**
     * -1 when not initialized or when there is no session.
     */
    public long getWakeSceneId() {
        if (!isInitialized()) {
            logInfo("isInWakeScene false for uninit");
            return -1;
        }
        if(wakeSceneSession != null) {
            return wakeSceneSession.getSessionId();
        }
        return -1;
    }

    /**
     * 0 when there is no session.
     */
    public int getWakeSceneRetryCount() {
        if(wakeSceneSession != null) {
            return wakeSceneSession.getRetryCount();
        }
        return 0;
    }

    public WakeSceneSession getWakeSceneSession() {
        return wakeSceneSession;
    }

    public AssistantInfoProvider getCurrentProvider() {
        return uiListeners == null || TextUtils.isEmpty(currentPage) ? null : uiListeners.get(currentPage);
    }

    public boolean isInVoiceViewForbidden() {
        return audioForbidden;
    }

    /**
     * Looks up the component registered for the current page. Values come from it only when it is
     * a voice component; otherwise 0 is returned.
     */
    public int getOrangeIntValue() {
        Component component = OrangeRegistry.getComponent(currentPage);
        if (component instanceof OrangeVoiceComponent) {
            OrangeVoiceComponent orangeVoiceComponent = (OrangeVoiceComponent)component;
            return orangeVoiceComponent.getIntValue();
        }
        return 0;
    }

    /**
     * An empty string when the current page has no voice component.
     */
    public String getOrangeStringValue() {
        Component component = OrangeRegistry.getComponent(currentPage);
        if (component instanceof OrangeVoiceComponent) {
            OrangeVoiceComponent orangeVoiceComponent = (OrangeVoiceComponent)component;
            return orangeVoiceComponent.getStringValue();
        }
        return "";
    }

    /**
     * Values are dropped when the current page has no voice component.
     */
    public void setOrangeValues(int orangeIntValue, String[] orangeLabels, int[] orangeLabelIds) {
        Component component = OrangeRegistry.getComponent(currentPage);
        if (component instanceof OrangeVoiceComponent) {
            OrangeVoiceComponent orangeVoiceComponent = (OrangeVoiceComponent)component;
            orangeVoiceComponent.setValues(orangeIntValue, orangeLabels, orangeLabelIds);
        }
    }

    /** Whether the assistant runs; in the background only when allowBackground. */
    public boolean isActive(boolean allowBackground) {
        // False before init or without an engine. Otherwise NONE gives false, and BACKGROUND
        // counts as active only when allowBackground is true.
        if (!initialized || assistant == null) {
            return false;
        }
        State state = getVoiceState();
        return state != State.NONE && (allowBackground || state != State.BACKGROUND);
    }

    /** Whether the assistant is in an exchange: listening, thinking, speaking, or its view showing. */
    public boolean isInActive() {
        // Differs from isShielded only in that a showing voice view also counts.
        return isInitialized() && (isInVoiceListeningThinking() || isSpeaking() || isVoiceViewShowing());
    }

    /** Whether the navigation's own broadcasts are held back: the assistant listens, thinks or speaks. */
    public boolean isShielded() {
        return isInitialized() && (isInVoiceListeningThinking() || isSpeaking());
    }

    /** Whether the assistant's own recorder records (the driver's words, not the wake word). */
    public boolean isManualRecording() {
        // Same as isRecording, so it is false before init.
        return isRecording();
    }

    /** A recognition that gave nothing or failed, by its code. */
    public void reportError(int code) {
        VoiceReporter.report(code, "recognition failed");
    }
}
