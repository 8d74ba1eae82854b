/*
 * Hosts the app's main screen and wires its services together. onCreate starts location reporting,
 * chat, car status, audio recording and broadcast-order handling, registers the push, message and
 * home listeners, schedules the safety receiver 4000 ms later and places the home page fragment in
 * the container. onResume runs startup work only when server time is valid and no login is
 * pending. onDestroy unregisters the receiver, listeners and banner and cancels the delayed task.
 * A static soft reference exposes the latest created instance, and a remote toggle drives a
 * signature check that shows a tips dialog when it fails.
 */
package com.peltelin.driver.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.ActionRouter;
import com.didi.sdk.business.api.AppStateServiceProvider;
import com.didi.sdk.business.api.ColorResolver;
import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.api.HomeLaunchConfig;
import com.didi.sdk.business.api.LifecycleRegistry;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ProviderRegistry;
import com.didi.sdk.business.api.ServerTimeProvider;
import com.didi.sdk.business.api.StartupChecker;
import com.didi.sdk.business.api.push.MessageServiceProxy;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowProxy;
import com.didi.sdk.business.core.broadorder.api.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.api.BroadOrderService;
import com.didi.sdk.business.core.carstatus.api.CarStatusApi;
import com.didi.sdk.business.core.home.api.HomePageApiProxy;
import com.didi.sdk.business.core.home.api.HomeStateApi;
import com.didi.sdk.business.core.home.component.widgets.banner.BannerWidget;
import com.didi.sdk.business.core.home.listener.HomeListener;
import com.didi.sdk.business.core.locationreport.api.LocationReporterProxy;
import com.didi.sdk.business.core.msg.api.MsgCenter;
import com.didi.sdk.business.core.msg.config.MsgConfig;
import com.didi.sdk.business.core.msg.listener.MsgListener;
import com.didi.sdk.business.core.setting.util.PageOmegaControlApollo;
import com.didi.sdk.business.core.sfc.api.SfcApiWrapper;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorderApi;
import com.didi.sdk.foundation.passport.PassportManager;
import com.didi.sdk.onehotpatch.commonstatic.PatchManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.tools.performance.launch.LaunchTracer;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.security.safecollector.SafeCollector;
import com.didichuxing.upgrade.hundredthirtysixgazjqjmf.UpgradeManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.app.AppStateManager;
import com.peltelin.driver.app.startup.AppInitializer;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.app.third.audiorecorder.push.AudioRecorderPushListener;
import com.peltelin.driver.app.third.im.ImInitHelper;
import com.peltelin.driver.base.RawActivity;
import com.peltelin.driver.message.listener.MessageListener;
import com.peltelin.driver.message.listener.MessageRecordListener;
import com.peltelin.driver.message.listener.MessageSyncListener;
import com.peltelin.driver.order_serving.push.OrderPushListener;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.session.SessionHelper;
import com.peltelin.driver.smartcall.SmartCallListener;
import com.peltelin.driver.util.CryptoUtils;
import com.peltelin.driver.util.MemoryDetectManager;
import com.peltelin.driver.util.SignChecker;
import com.peltelin.driver.util.SystemUtil2;
import com.peltelin.driver.util.ToastUtil2;
import com.peltelin.driver.util.Tracker;

import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Also listens for foreground changes through AppStateServiceProvider, which is how
 * onForegroundStateChanged below gets called.
 */
public class MainActivity extends RawActivity implements AppStateServiceProvider.AppStateListener {

    //sign verify
    private final SignChecker signChecker = new SignChecker(AccessKeyProvider.getInstance().getAccessKey());
    /**
     * The callback runs handleSignCheck with the toggle it is given, and onCreate also calls
     * handleSignCheck directly with this toggle. The check can therefore be started from either
     * path, and each start passes the allow gate again.
     */
    private final ApolloToggle2 signCheckExperiment = ConfigCenter.getInstance().getToggle(
            "hhdriver_apk_sign_check", toggle -> MainActivity.this.handleSignCheck(toggle)
    );
    /**
     * Gives the banner widget this activity as its context and its support fragment manager. It is
     * bound in onResume and unbound in onDestroy, and the show, hide and click events do nothing
     * here.
     */
    private final BannerWidget.BannerCallback bannerCallback = new BannerWidget.BannerCallback() {
        @Override
        public Context getContext() {
            return MainActivity.this;
        }

        @Override
        public FragmentManager getFragmentManager() {
            return getSupportFragmentManager();
        }

        @Override
        public void onBannerShow() {

        }

        @Override
        public void onBannerHide() {

        }

        @Override
        public void onBannerClick() {

        }
    };
    //SafeAction Safety 安全气囊  safetyDialog
    private final BroadcastReceiver safetyReceiver = new BroadcastReceiver() {
        // Returns early on a null intent or action. Only the show action is acted on, and only
        // while the top activity is a MainActivity.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent == null ? null : intent.getAction();
            if (action == null) {
                return;
            }

            if ("action_show_order_safety_dialog".equals(action) && getTopActivity() != null && getTopActivity() instanceof MainActivity) {
                try {
                    String tts = intent.getStringExtra("params_tts");
                    // An empty or missing TTS extra skips speech, but the app is still brought
                    // forward if it is in the background.
                    if (!TextUtils.isEmpty(tts)) {
                        Logger.getInstance().info("Safety Dialog TTS Play:" + tts);
                        ColorResolver.getInstance().speak(tts, 3);
                    }
                    // Brings the launcher activity to the front so that the safety dialog can be
                    // seen when the app is not visible.
                    if (SystemUtil2.isAppInBackground(MainActivity.this)) {
                        SystemUtil2.startLauncherActivity(MainActivity.this);
                    }
                } catch (Exception e) {
                    Logger.getInstance().error("safety dialog action exception to play");
                    e.printStackTrace();
                }
            }
        }
    };

    //SafeAction
    private final Runnable registerSafetyReceiverTask = () -> registerSafetyReceiver();
    /**
     * Delay between sending the task back and exiting all activities in onBackPressed.
     */
    private static final long BACK_PRESS_DELAY_MS = 100;
    /**
     * Delay in milliseconds before the safety receiver is registered after onCreate.
     */
    public static final long REGISTER_DELAY_MS = 4000;
    /**
     * Set in onCreate to the newest instance. It reads as null before any onCreate, or once the
     * referent has been cleared.
     */
    private static SoftReference<MainActivity> currentActivity;

    //listener
    private final AudioRecorderPushListener audioRecorderPushListener = new AudioRecorderPushListener();
    private final MsgListener msgListener = new MsgListener();
    private final OrderPushListener pushListener = new OrderPushListener();

    private final SmartCallListener smartCallListener = new SmartCallListener();
    private final MessageListener messageListener = new MessageListener();
    private final MessageRecordListener recordListener = new MessageRecordListener();
    private final MessageSyncListener syncListener = new MessageSyncListener();
    private final HomeListener homeListener = new HomeListener();

    // lifecycle
    @Override
    protected void onStart() {
        super.onStart();
        // Tracking is registered here on every start only when getPageOmegaControl is false. When
        // it is true, onCreate registers once instead, so the toggle picks one of the two points.
        if (!PageOmegaControlApollo.INSTANCE.getPageOmegaControl()) {
            EventTracker.getInstance().register(this);
        }
    }

    /**
     * Runs from the delayed task. The session and crypto are prepared first, then the receiver is
     * registered on the application context's local broadcast manager, then the log is flushed.
     */
    private void registerSafetyReceiver() {
        SessionHelper.init();

        CryptoUtils.prepare();
        LocalBroadcastManager.getInstance(AppAccess.getInstance()).registerReceiver(this.safetyReceiver,
                new IntentFilter() {
                    {
                        addAction("action_show_order_safety_dialog");
                        addAction("action_hidden_order_safety_dialog");
                    }
                }
        );
        Logger.getInstance().flush();
    }


    /**
     * Returns the same reference as getCurrentInstance.
     */
    public static MainActivity getInstance() {
        if (currentActivity != null) {
            return currentActivity.get();
        }
        return null;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Marked before super.onCreate so that the launch trace covers the base class setup too.
        LaunchTracer.onActivityCreated(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // shouldHandleBack and rawConfig are set before setContentView so the base activity sees
        // them when it builds the page.
        shouldHandleBack = false;

        rawConfig = new BaseRawActivity.Config.Builder()
                .setTitleVisible(true)
                .setBackVisible(false)
                .setImmersive(true).build();

        setContentView(R.layout.hh_main_main_activity_layout);
        Tracker.init();

        // Stored before the services below start, so any of them that call getInstance during
        // onCreate get this activity.
        currentActivity = new SoftReference<>(this);
         LocationReporterProxy.getInstance().start();
         ImInitHelper.instance.init(this.getApplicationContext());  //im相关init
         configureHomeLaunch();
         CarStatusApi.getInstance().loadStatus();
         // If login is still pending at onResume, or the activity is destroyed first, this task is
         // removed before it runs and the receiver is never registered.
         Schedulers.postDelayed(this.registerSafetyReceiverTask, REGISTER_DELAY_MS); //安全气囊
         ProviderRegistry.getInstance().initProviders();
         AudioRecorderApi.getInstance().start();
         // Both the start and the stop of a broadcast order expand the assistant window, and
         // updates are ignored.
         BroadOrderManager.getInstance().setOrderListener(new BroadOrderService.OrderListener() {
                    @Override
                    public void onOrderStart() {
                        AssistantWindowProxy.getInstance().expand();
                    }

                    @Override
                    public void onOrderStop() {
                        AssistantWindowProxy.getInstance().expand();
                    }

                    @Override
                    public void onOrderUpdate() {
                    }
                }
        );
         // Handles a scheme link in the launching intent. Later intents are handled in
         // onNewIntent.
         handleSchemeJump();
        this.registerListeners();
         AppInitializer.init(getApplication());
         reportPureModeState();
         this.handleSignCheck(signCheckExperiment);

         HomePageApiProxy.getInstance().init(this);
         // The home page is the home service's page, shown in the main page's container.
         Fragment homePage = HomePageApiProxy.getInstance().getFragment();
         // On recreation the fragment manager restores the fragment it already had, so the page is
         // only placed when there is no saved state. commitNow applies the replacement before
         // onCreate goes on.
         if (savedInstanceState == null && homePage != null) {
             getSupportFragmentManager().beginTransaction().replace(R.id.hh_main_container, homePage).commitNow();
         }
         SfcApiWrapper.getInstance().dismiss();

        LifecycleRegistry.getInstance().register(this);
        if (PageOmegaControlApollo.INSTANCE.getPageOmegaControl()) {
            EventTracker.getInstance().register(this);
        }

         // Memory monitoring starts last here and is stopped in onDestroy.
         MemoryDetectManager.startMemoryMonitor();
         reportDeviceInfo();
    }

    private void reportDeviceInfo() {
        Map<String, Object> params = new HashMap<>();
        // Sends one tracking event per onCreate, carrying the CPU info.
        params.put("cpu", SafeCollector.getCpuInfo());
        EventTracker.getInstance().track("tech_app_device_info_collect", params);
    }

    private void reportPureModeState() {
        try {
            // Returns without reading or reporting anything when the toggle is off.
            if (!ConfigCenter.getInstance().getToggle("hh_harmony_pure_mode").isAllow()) {
                return;
            }

            // Reads -1 when the secure setting is absent, so a device without it still reports a
            // value.
            int mode = Settings.Secure.getInt(getContentResolver(), "pure_enhanced_mode_state", -1);
            Map<String, Object> params = new HashMap<>();
            params.put("pure_enhanced_mode_state", mode);
            params.put("brand", SafeCollector.getBrand());
            EventTracker.getInstance().track("hh_harmony_pure_mode_bt", params);

            Logger.getInstance().verbose(TAG, "brand = " + SafeCollector.getBrand());
            Logger.getInstance().verbose(TAG, "pure_enhanced_mode_state = " + mode);
        } catch (Exception e) {
            Logger.getInstance().error(TAG, e.toString());
        }
    }

    private void registerListeners(){
        MessageServiceProxy.getInstance().addListener(audioRecorderPushListener);
        MessageServiceProxy.getInstance().addListener(smartCallListener);
        MessageServiceProxy.getInstance().addListener(pushListener);
        MessageServiceProxy.getInstance().addListener(messageListener);
        MessageServiceProxy.getInstance().addListener(recordListener);
        MessageServiceProxy.getInstance().addListener(syncListener);

        // The message center listener is added only while this toggle is off, and
        // unregisterListeners checks the same toggle. Add and remove match only while the toggle
        // keeps its value between onCreate and onDestroy.
        if (!MsgConfig.Toggle.isEnabled()) {
            MsgCenter.getInstance().addListener(msgListener);
        }

        HomeStateApi.getInstance().addListener(homeListener);

    }

    private void unregisterListeners(){
        MessageServiceProxy.getInstance().removeListener(audioRecorderPushListener);
        MessageServiceProxy.getInstance().removeListener(smartCallListener);
        MessageServiceProxy.getInstance().removeListener(pushListener);
        MessageServiceProxy.getInstance().removeListener(messageListener);
        MessageServiceProxy.getInstance().removeListener(recordListener);
        MessageServiceProxy.getInstance().removeListener(syncListener);
        if (!MsgConfig.Toggle.isEnabled()) {
            MsgCenter.getInstance().removeListener(msgListener);
        }
        HomeStateApi.getInstance().removeListener(homeListener);
    }

    private void configureHomeLaunch() {
        // Turns off the home launch config for every start of this activity.
        HomeLaunchConfig.getInstance().setEnabled(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first because handleSchemeJump reads getIntent, which would otherwise
        // still return the launching intent.
        setIntent(intent);
        handleSchemeJump();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Logger.getInstance().debug(TAG, "Server time dValue " + ServerTimeProvider.getInstance().getState().getDelta());
        // Rebinds the banner callback each time the activity resumes.
        BannerWidget.bind(bannerCallback);

        // An invalid server time shows the toast and returns, skipping both the login check and
        // the startup check on this resume.
        if (ServerTimeProvider.getInstance().getState().isInvalid()) {
            handleInvalidServerTime();
            return;
        }

        // While login is pending, the delayed safety receiver task is cancelled, and startup is
        // not checked.
        if (PassportManager.isPendingLogin()) {
            Schedulers.removeCallbacks(registerSafetyReceiverTask);
            return;
        }

        // 启动检查
        if (!AppStateManager.getInstance().isReady()) {
            checkStartup();
        }
        // Reached only when server time is valid and no login is pending.
        MessageServiceProxy.getInstance().stop();
    }


    @Override
    protected void onDestroy() {
        Logger.getInstance().info("------mainActivity onDestroy--");
        SessionHelper.release();
        // A failing unregister is caught so that the rest of the teardown still runs.
        try {
            LocalBroadcastManager.getInstance(AppAccess.getInstance()).unregisterReceiver(safetyReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cancels the receiver registration if it has not run yet, such as when the activity is
        // destroyed within 4000 ms of onCreate.
        Schedulers.removeCallbacks(registerSafetyReceiverTask);
        UpgradeManager.getInstance().release();

        PatchManager.checkHasNewPatchAndKillProcess(this);
        // 取消banner绑定
        BannerWidget.unbind();

        unregisterListeners();
        HomePageApiProxy.getInstance().release();
        AudioRecordServingCacheManager.INSTANCE.stop();


        LifecycleRegistry.getInstance().unregister(this);

        MemoryDetectManager.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        LaunchTracer.markWindowFocus(this.getClass().getName());
        super.onWindowFocusChanged(hasFocus);
        Logger.getInstance().debug(TAG, ">> onWindowFocusChanged " + hasFocus);
    }

    @Override
    public void onBackPressed() {
        try {
            // The task is sent back first in any case, and a failure to do so is ignored.
            moveTaskToBack(true);
        } catch (Exception ignored) {
        }
        // When the car status is blocked, the app only goes to the background and does not exit.
        if (CarStatusApi.getInstance().isBlocked()) {
            return;
        }

        // Otherwise all activities are exited 100 ms later.
        Schedulers.postDelayed(() -> quitApp(), BACK_PRESS_DELAY_MS);
    }

    private static void quitApp() {
        LifecycleRegistry.getInstance().exitAll();
    }

    private void checkStartup() {
        if (StartupChecker.getInstance().shouldCheck()) {
            handleStartupCheck();
        }
    }

    // The start's check: an order the server still holds in service is taken up again.
    private void handleStartupCheck() {
        // After the check is run the ready flag is set, so onResume does not run it again.
        ServingManager.getInstance().getChecker().check(null);
        AppStateManager.getInstance().setReady(true);
    }

    // The device clock is too far from the server's: the driver is asked to set it right.
    private void handleInvalidServerTime() {
        Logger.getInstance().warn(TAG, "server time invalid");
        ToastUtil2.show(R.string.hh_main_server_time_invalid);
    }


    private void handleSchemeJump() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Only a data URI whose scheme equals the router's own scheme is routed. Any other scheme,
        // or an intent with no data, is ignored.
        if (uri != null && ActionRouter.getInstance().getScheme().equals(uri.getScheme())) {
            Logger.getInstance().warn("doSchemeJump", "url\uff1a " + uri.toString());
            ActionRouter.getInstance().route(uri);
        }
    }


    /**
     * Returns null until the first onCreate has run, or once the soft reference has been cleared.
     */
    public static MainActivity getCurrentInstance() {
        if (currentActivity != null) {
            return currentActivity.get();
        }
        return null;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }

    private void handleSignCheck(ApolloToggle2 apolloToggle2) {
        // Nothing is verified while the toggle is off.
        if (!apolloToggle2.isAllow()) {
            return;
        }
        Schedulers.executeOnMainThread(() -> MainActivity.this.verifySign(apolloToggle2));
    }

    private void verifySign(ApolloToggle2 apolloToggle2) {
        // An absent sign_config yields "{}", which parses to an empty map that is passed to
        // checkValid.
        String signStr = apolloToggle2.getParams().getString(
                "sign_config", "{}"
        );
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> signPoints = new Gson().fromJson(signStr, type);

        // A valid signature returns with no further action. Otherwise the tips dialog is shown
        // from handleSignFailure.
        if (this.signChecker.checkValid(this, signPoints)) {
            return;
        }

        // The failure handling is posted to the main thread.
        Schedulers.executeOnMainThread(() -> MainActivity.this.handleSignFailure());
    }

    private void handleSignFailure() {
        this.signChecker.showTipsDialog(this);
    }



    @Override
    public void onForegroundStateChanged(int state) {
        // Runs the order check again only when the state is 1, the cache holds orders and no check
        // is already pending. With any of these false, nothing is done.
        if (state == 1
                && OrderCache.getInstance().hasOrders()
                && !ServingManager.getInstance().hasPendingCheck()
        ) {
            Logger.getInstance().verbose(TAG, "onForegroundStateChanged checkPendingOrder");
            ServingManager.getInstance().getChecker().check(null);
        }
    }
}
