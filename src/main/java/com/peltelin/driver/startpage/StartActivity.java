/*
 * Start screen that decides where a launch goes. onCreate sends a scheme launch without privacy
 * agreement to LauncherActivity and hands the intent to SchemeRouter. If location is off it then
 * shows a dialog; otherwise it routes to login or the main activity, requests a location and
 * finishes. The static startHandled flag ties the dialog's confirm to onRestart, which recreates
 * the activity so onCreate runs every check again after the user returns from the settings.
 */
package com.peltelin.driver.startpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.DialogManager;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.PageNavigator;
import com.didi.sdk.business.api.ToggleDialogProvider;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFilter;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFilteringPolicy;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.omega.sdk.analysis.OMGUserStateSetting;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.peltelin.driver.R;
import com.peltelin.driver.base.RawActivity;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.other.privacy.PrivacyManager;
import com.peltelin.driver.other.privacy.PrivacyProtocolManager;
import com.peltelin.driver.util.DeviceUtil;
import com.peltelin.driver.util.SchemeRouter;

@OrderFilter(policy = OrderFilteringPolicy.DISCARD)
public class StartActivity extends RawActivity {
    private static final String TAG = "StartActivity -> ";

    /**
     * Both are appended to the package name, so for a package p the lookup uses action
     * p.intent.action.MAIN and category p.intent.category.LAUNCHER.
     */
    private static final String ACTION_MAIN_SUFFIX = ".intent.action.MAIN";
    private static final String CATEGORY_LAUNCHER_SUFFIX = ".intent.category.LAUNCHER";

    private static final int TIMEOUT_MS = 5000;
    private static final int PADDING_DP = 48;

    /**
     * Set once the no-location dialog has opened the location settings; the start then runs again
     * when the user comes back (onRestart).
     */
    private static boolean startHandled;

    /**
     * Returns false and starts nothing when no activity in the package answers that action and
     * category; otherwise it starts that activity and returns true. Only the data Uri of the given
     * intent is used, never its extras.
     */
    public static boolean launchStartActivity(Context context, Intent intent) {
        final String packageName = AccessKeyProvider.getInstance().getPackageName();
        ResolveInfo resolveInfo = resolveStartActivity(context, packageName);
        if (resolveInfo == null) {
            Logger.getInstance().warn(TAG, "No StartActivity found to handle");
            return false;
        }

        Intent startIntent = new Intent();
        startIntent.setClassName(packageName, resolveInfo.activityInfo.name);
        startIntent.setPackage(packageName);
        // put in the bundle from activity
        if (context instanceof Activity) {
            Intent originIntent = ((Activity) context).getIntent();
            startIntent.putExtras(originIntent);
        } else {
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an activity.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent != null) {
            startIntent.setData(intent.getData());
        }
        context.startActivity(startIntent);
        return true;
    }

    private static ResolveInfo resolveStartActivity(Context context, String packageName) {
        Intent intent = new Intent();
        intent.setPackage(packageName);
        intent.setAction(packageName + ACTION_MAIN_SUFFIX);
        intent.addCategory(packageName + CATEGORY_LAUNCHER_SUFFIX);
        return context.getPackageManager().resolveActivity(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // full screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Logger.getInstance().info("-------------StartActivity onCreate---------------");
        // Cleared on every create, recreate included, so only a new confirm in the location dialog
        // makes the next onRestart recreate the screen.
        startHandled = false;

        setContentView(R.layout.hh_main_activity_start);
        // 当没有隐私协议处理时, 检查是否进入LauncherActivity进行隐私协议处理
        if (shouldStartLauncher(getIntent().getData())) {
            // finish keeps this screen out of the back stack and return skips all routing below.
            PrivacyProtocolManager.INSTANCE.log("StartActivity onCreate -> shouldStartLauncher not -> LauncherActivity.actionStart");
            LauncherActivity.actionStart(this, null);
            finish();
            return;
        }

        // 处理启动Intent数据
        handleLaunchIntent();

        // 后台预加载 setting_config
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                // The result is dropped: the call is made only so the prefs file starts loading
                // off the main thread and later reads find it ready.
                getApplicationContext().getSharedPreferences("setting_config", Context.MODE_PRIVATE);
            }
        });

        if (!DeviceUtil.isLocationEnabled(this)) {
            showNoGpsDialog();
            // Without location the activity stays open behind the dialog, and login, main-page
            // routing and the location request wait for the dialog's answer (onDialogResult).
            return;
        }

        PrivacyProtocolManager.INSTANCE.observeLoginState();
        if (!AppInfo.getInstance().isLoggedIn()) {
            PageNavigator.getInstance().goToLogin(this, (Intent) null);
        } else {
            // Only the logged-in path marks the analytics user as fully authorized.
            OmegaSDK.setUserState(OMGUserStateSetting.OMGUserState.OMGUserStateFullAuthorized);
            Intent mainIntent = new Intent(this, PageNavigator.getInstance().getMainActivityClass());

            Intent intent = getIntent();
            // Extras and data are copied so the main activity receives the same link and arguments
            // this screen was started with.
            mainIntent.putExtras(intent);
            mainIntent.setData(intent.getData());
            PageNavigator.getInstance().launchMainActivity(this, mainIntent);
        }
        // Runs after either route, but not on the no-location path, which returns before this
        // point.
        LocationProvider.getInstance().requestLocation();
        finish();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the location settings, the start runs again and checks location anew.
        if (startHandled) {
            // recreate runs onCreate again, which clears the flag and checks location anew; if
            // location is still off, the dialog shows again.
            recreate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.getInstance().info("-------------StartActivity onResume---------------");
    }

    private void showNoGpsDialog() {
        ApiNavigator.getInstance().showDialog(
                this,
                new DialogServiceProvider.DialogInfo.Builder()
                        .setMessage(getString(R.string.hh_main_tip_no_gps))
                        .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setType(2).setText(getString(R.string.cancel)).build())
                        .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setType(1).setHighlight(true).setText(getString(R.string.confirm)).build())
                        .build(),
                this::onDialogResult);

    }

    /**
     * Confirm (type 1) opens the location settings, and the start runs again once the user comes
     * back (onRestart); cancel closes the start page.
     */
    private void onDialogResult(int which, int button, String data) {
        // The dialog is closed first; any which value other than 1 finishes the screen, not only
        // the cancel button's type 2.
        DialogManager.getInstance().dismissDialog();
        if (which == 1) {
            // Set before the settings open, so onRestart on the way back finds it and recreates.
            startHandled = true;
            ToggleDialogProvider.getInstance().openTogglePage(this, null);
        } else {
            finish();
        }
    }

    /**
     * 处理启动Intent数据
     */
    private void handleLaunchIntent() {
        // With no cached intent the router is reset and fed this intent. With one, only an intent
        // carrying data resets the router, so a plain launcher start leaves the router untouched.
        if (RawActivity.getCachedIntent() == null) {
            SchemeRouter.getInstance().reset();
            SchemeRouter.getInstance().handleIntent(getIntent());
        } else {
            Intent intent = getIntent();
            // 带有data的Intent重新处理
            if (intent != null && intent.getData() != null) {
                SchemeRouter.getInstance().reset();
                SchemeRouter.getInstance().handleIntent(getIntent());
            }
        }
    }

    /**
     * @param schemeData Intent data
     * @return 通过scheme启动且未同意隐私协议时, 需要启动LauncherActivity
     */
    public boolean shouldStartLauncher(Uri schemeData) {
        // For example, a launch whose data Uri has a scheme and no privacy agreement returns true;
        // a launcher tap with null data, or any launch after agreement, returns false.
        return schemeData != null && !TextUtils.isEmpty(schemeData.getScheme()) && !PrivacyManager.getInstance().isPrivacyAgreed();
    }
}
