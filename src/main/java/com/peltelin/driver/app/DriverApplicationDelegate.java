/*
 * Application lifecycle listener, registered through the ServiceProvider annotation, that builds
 * the driver app's startup sequence and tears part of it down at exit. onCreate calls the
 * initializers in a fixed order on the calling thread. It hands the nav bar,
 * background-announcement listener, startup tasks and config fetch to a background runnable. It
 * also wires the message center to three adapter fields (business queries, message fetching, card
 * creation) and configures smart calling. The appContext field set at the start of onCreate is
 * read later by message fetching. onTerminate and onProcessExit act only in the main process.
 */
package com.peltelin.driver.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.api.AbstractApplicationLifecycleListener;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.AppStateManager;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.SimpleActivityLifecycleCallbacks;
import com.didi.sdk.business.api.ColorResolver;
import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.HostRegistry;
import com.didi.sdk.business.api.LifecycleContext;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.StartupTaskService;
import com.didi.sdk.business.api.ApplicationServiceProvider;
import com.didi.sdk.business.api.ServiceLocator;
import com.didi.sdk.business.api.serving.ServingService;
import com.didi.sdk.business.api.upload.OfflineUploadManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateService;
import com.didi.sdk.business.core.locationreport.api.LocationReportService;
import com.didi.sdk.business.core.msg.api.MsgCenter;
import com.didi.sdk.business.core.msg.api.config.IBusinessFunction;
import com.didi.sdk.business.core.msg.api.config.ICardFactory;
import com.didi.sdk.business.core.msg.api.config.IMsgData;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.business.core.msg.api.common.MsgViewHolder;
import com.didi.sdk.business.core.msg.api.config.MsgCenterConfig;
import com.didi.sdk.business.core.msg.config.MsgConfig;
import com.didi.sdk.business.core.msg.listener.MsgListener;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.smartcall.api.config.ICallIngInterface;
import com.didi.sdk.business.core.smartcall.api.config.ICreateSmartCallView;
import com.didi.sdk.business.core.smartcall.api.config.IOpenNotification;
import com.didi.sdk.business.core.smartcall.api.config.IUploadCallStatus;
import com.didi.sdk.business.core.smartcall.api.config.SmartCall;
import com.didi.sdk.business.core.smartcall.api.config.SmartCallConfig;
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;
import com.didi.sdk.foundation.msg_audio_player.MsgAudioPlayer;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.permission.SystemPermissionChecker;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager;
import com.didi.speech.res.manager.SpeechResManager;
import com.didichuxing.foundation.service.annotation.ServiceProvider;
import com.didichuxing.gallery.GalleryConfig;
import com.didiglobal.verify.VerifyInitializer;
import com.peltelin.driver.R;
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper;
import com.peltelin.driver.app.third.background.BackgroundInitializer;
import com.peltelin.driver.app.third.base.BaseInit;
import com.peltelin.driver.app.third.common.ThirdInit;
import com.peltelin.driver.app.third.drn.DRNInitHelper;
import com.peltelin.driver.app.third.early.EarlyInitializer;
import com.peltelin.driver.app.third.extra.ExtraInitializer;
import com.peltelin.driver.app.third.late.LateInitializer;
import com.peltelin.driver.app.third.main.MainInitializer;
import com.peltelin.driver.gray.GrayWhitePages;
import com.peltelin.driver.gray.config.GrayConfigAdapter;
import com.peltelin.driver.gray.net.DriverGreyStyleFlagRequest;
import com.peltelin.driver.message.HHCardFactory;
import com.peltelin.driver.message.api.MessageBoxApi;
import com.peltelin.driver.order_serving.StatusBroadcaster;
import com.peltelin.driver.other.power.PowerOptimizationManager;
import com.peltelin.driver.smartcall.CallIngLayout;
import com.peltelin.driver.smartcall.SmartCallingBiz;
import com.peltelin.driver.util.CryptoUtils;
import com.peltelin.driver.util.NavBackHelper;
import com.peltelin.driver.util.SystemUtil2;

import org.json.JSONObject;

/**
 *
 * 司机主流程的Application的代理类,主要处理了应用启动相关的逻辑
 *
 */
@ServiceProvider(value = ApplicationServiceProvider.class)
public class DriverApplicationDelegate extends AbstractApplicationLifecycleListener {

    /**
     * Log tag used by onProcessExit.
     */
    private static final String TAG = "DriverApplicationDelegate";

    /**
     * JSON field read in onOnlineStateEvent; when it is absent the event type defaults to 0.
     */
    private static final String EVENT_TYPE_KEY = "event_type";

    /**
     * Null until onCreate runs, so message fetching through messageHandler depends on onCreate
     * having been called first.
     */
    private Context appContext;

    // Message listener.
    private final MsgListener msgListener = new MsgListener();
    /**
     * Supplies the nav-back layout and label for type 1 only; any other type gets -1 or null,
     * which callers must treat as absent.
     */
    private NavBackHelper.Provider viewProvider = new NavBackHelper.Provider() {
        @Override
        public int getIntValue(int type) {
            // Single-case switch: getIntValue(2) falls through to default, breaks, and returns -1.
            switch (type) {
                case 1:
                    return R.layout.hh_main_view_nav_back_layout;
                default:
                    break;
            }
            return -1;
        }

        @Override
        public TextView findTextView(int type, View rootView) {
            // For type 1, looks up nav_back_tv inside the given root view; for any other type it
            // returns null without touching rootView.
            switch (type) {
                case 1:
                    return rootView.findViewById(R.id.nav_back_tv);
                default:
                    break;
            }
            return null;
        }
    };

    /**
     * Static, so it is shared by all instances. It is cleared after the first background
     * announcement and never set back to true, so that announcement plays at most once while the
     * class stays loaded.
     */
    private static boolean isFirstBackgroundTts = true;

    /**
     * Uses the same final listener instance as unregisterMsgListener, so removal targets exactly
     * the object that was added.
     */
    private void registerMsgListener() {
        MsgCenter.getInstance().addListener(msgListener);
    }

    private void unregisterMsgListener() {
        MsgCenter.getInstance().removeListener(msgListener);
    }

    @Override
    public void onCreate(LifecycleContext lifecycleContext) {
        Application app = lifecycleContext.getApplication();
        // Stored before anything else so that messageHandler has a context as soon as the message
        // center can call it.
        appContext = app;

        PowerOptimizationManager.getInstance().initialize();

        // Runs before the message listener is registered and before BaseInit and ThirdInit.
        EarlyInitializer.init(app);
        if (MsgConfig.Toggle.isEnabled()) {
            registerMsgListener();
        }

        BaseInit.init(app);
        ThirdInit.init(app);

        // Everything in this runnable runs in the background, concurrently with the rest of
        // onCreate. Code after it cannot assume the nav bar, startup tasks or config fetch have
        // finished.
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                initNavBar(app);
                initDriverUtil();

                // The background announcement listener is registered only when
                // CryptoUtils.isKeyInitialized() returns false.
                if (!CryptoUtils.isKeyInitialized()) {
                    registerTtsListener(app);
                }

                BackgroundInitializer.init(app);

                StartupTaskService.getInstance().runTasks();

                // The cast picks the fetch overload that takes a callback; passing null means the
                // result is not observed here.
                ServiceLocator.getInstance().getConfigService().fetch((ConfigServiceProvider.ConfigRequest.Callback) null);
            }
        });

        MainInitializer.init(app);

        LocationReportService.getInstance().init();

        AudioRecorderInitHelper.init(app, true);

        registerActivityCallbacks(app);

        LateInitializer.init(app);

        ApplicationHolder.getInstance().setApplication(lifecycleContext.getApplication());

        StatusBroadcaster.register(app);

        GalleryConfig.init(lifecycleContext.getApplication());

        // The three adapter fields are declared below but initialized at construction, so they are
        // non-null by the time this runs.
        registerMsgCenterConfig();

        // Copies the host list from HostConfig into HostRegistry.
        HostRegistry.getInstance().setHosts(HostConfig.getInstance().getHosts());

        VerifyInitializer.init(app);
        ExtraInitializer.init(app);

        SpeechResManager.getInstance().init(app);

        GreyStyleManager.init(app, new DriverGreyStyleFlagRequest(), new GrayConfigAdapter(), GrayWhitePages.getWhitePages());

        // Each call view is built with the application context, no attribute set and default style
        // 0. Status uploads pass null as the final argument, and opening a notification launches
        // the message box.
        SmartCall.getInstance().initialize(new SmartCallConfig.Builder()
                .createSmartCallView(new ICreateSmartCallView() {
                    @Override
                    public ICallIngInterface createSmartCallView(SecurityCallEntity securityCallEntity) {
                        return new CallIngLayout(app, null, 0, securityCallEntity);
                    }
                })
                .uploadCallStatus(new IUploadCallStatus() {
                    @Override
                    public void uploadCallStatus(String message, Integer messageId, Integer iconId, String uri) {
                        SmartCallingBiz.uploadCallStatus(message, messageId, iconId, uri, null);
                    }
                })
                .openNotification(new IOpenNotification() {
                    @Override
                    public void openNotification() {
                        MsgBoxActivity.launch();
                    }
                })
                .build());

        DRNInitHelper.init(app);
    }

    private void registerMsgCenterConfig() {
        // Combines the business-function, data and card-factory adapters into one config and hands
        // it to MsgCenter.
        MsgCenterConfig msgCenterConfig = new MsgCenterConfig.Builder()
                .businessFunction(msgCallback)
                .msgData(messageHandler)
                .cardFactory(cardFactory)
                .build();

        MsgCenter.getInstance().init(msgCenterConfig);
    }

    /**
     * Answers message center queries from the driver's online state and status checker, and
     * forwards speech and audio requests.
     */
    private final IBusinessFunction msgCallback = new IBusinessFunction() {

        @Override
        public boolean isOnline() {
            return OnlineStateManager.getInstance().isOnline();
        }

        @Override
        public boolean checkStatus() {
            // Returns false when no status checker has been set.
            if (AppInfo.getInstance().getStatusChecker() != null) {
                return AppInfo.getInstance().getStatusChecker().check();
            }
            return false;
        }

        @Override
        public void onOnlineStateEvent(JSONObject driverInfo) {
            // For example, {"event_type":3} dispatches the event for type 3, and a missing key
            // dispatches type 0. driverInfo must not be null, since optInt is called on it
            // directly.
            OnlineStateService.getInstance().dispatchEvent(OnlineStateBusinessServiceProvider.OnlineEvent.fromType(driverInfo.optInt(EVENT_TYPE_KEY, 0)));
        }

        @Override
        public void speak(String ttsContent, Integer type, String callbackSuccess, String callbackFail) {
            // Passes null for the third argument and forwards both callback strings unchanged.
            ColorResolver.getInstance().speakWithCallback(ttsContent, type, null, callbackSuccess, callbackFail);
        }

        @Override
        public void playAudio(String source, String content, Integer id, String button) {
            MsgAudioPlayer.getInstance().play(source, content, id, button);
        }
    };

    /**
     * Forwards to MessageBoxApi using appContext, which is set at the start of onCreate.
     */
    private final IMsgData messageHandler = (messageType, messageId, priority, callback) -> handleMessage(messageType, messageId, priority, callback);
    /**
     * The third lambda argument arrives here as eventType and goes into that slot of
     * MessageBoxApi.fetch, which receives the context stored in onCreate.
     */
    private void handleMessage(int messageType, int messageId, int eventType, NetRequestCallback<PagerInfo> callback) {
        MessageBoxApi.fetch(appContext, messageType, messageId, eventType, callback);
    }

    /**
     * createCard is static, so this lambda captures nothing from the instance.
     */
    private final ICardFactory cardFactory = (context, cardId, cardFactoryListener) -> createCard(context, cardId, cardFactoryListener);
    /**
     * A new HHCardFactory is made for every card.
     */
    private static MsgViewHolder createCard(ViewGroup context, int cardId, ICardFactory.ViewHolderCallBack cardFactoryListener) {
        HHCardFactory messageCardFactory = new HHCardFactory();
        return messageCardFactory.createCard(context, cardId, cardFactoryListener);
    }

    @Override
    public void onTerminate(LifecycleContext lifecycleContext) {
        // The superclass runs first; the cleanup below happens only in the main process.
        super.onTerminate(lifecycleContext);
        if (lifecycleContext.isMainProcess()) {
            // Uses the same guard as the registration in onCreate, so the listener is removed
            // under the same condition that added it.
            if (MsgConfig.Toggle.isEnabled()) {
                unregisterMsgListener();
            }
            OfflineUploadManager.getInstance().release();
        }
    }

    @Override
    public void onProcessExit(LifecycleContext lifecycleContext) {
        super.onProcessExit(lifecycleContext);
        // An offline upload starts only when the main process exits while a service is in
        // progress; the log line is written before the upload begins.
        if (lifecycleContext.isMainProcess() && ServingService.getInstance().isServing()) {
            Logger.getInstance().info(TAG, "onProcessExit -> start offline upload");
            OfflineUploadManager.getInstance().startUpload(true);
        }
    }

    private void initDriverUtil() {
        // Called from the background runnable in onCreate, not on the calling thread.
        SystemUtil2.initLocalChannel();
    }

    /**
     * 初始化公共导航栏
     *
     * @param app
     */
    private void initNavBar(Application app) {
        // Hands viewProvider to NavBackHelper; this runs inside the background runnable.
        NavBackHelper.getInstance().init(app, viewProvider);
    }


    /**
     * 注册应用状态监听，用于播报后台提示
     */
    private void registerTtsListener(Context context) {
        // Each foreground-state change calls speakOnBackground with the captured Application
        // context.
        AppStateManager.getInstance().addForegroundStateListener(state -> speakOnBackground(context, state));
    }

    private static void speakOnBackground(Context context, int state) {
        //状态为2且在线时仅播报一次
        if (state == 2 && isFirstBackgroundTts && OnlineStateManager.getInstance().isOnline()) {
            // The flag is cleared before speaking. A first state-2 change while online speaks
            // once, and any later state-2 change does nothing.
            isFirstBackgroundTts = false;
            // The resource string is formatted with the app name as its argument.
            String text = context.getResources().getString(R.string.hh_main_background_tts_for_android_q, AppConfig.getAppName());
            ColorResolver.getInstance().speak(text, 0);
        }
    }

    /**
     * 注册activity回调
     * @param app
     */
    private void registerActivityCallbacks(Application app){
        // The callback runs on every activity resume for the whole application.
        app.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                boolean gpsLocationPermit = SystemPermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
                // Location reporting is refreshed only when fine location is granted; without that
                // permission a resume does nothing here.
                if (gpsLocationPermit) {
                    LocationReportService.getInstance().refresh();
                }
            }
        });
    }

}
