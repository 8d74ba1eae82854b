/*
 * Entry activity that picks a startup path from the launcher setup page value held by
 * PrivacyProtocolManager. The four paths are: show a consent dialog, hand off to login, open the
 * rejected-consent home, or initialise the app and pass the launching intent to LaunchRouter.
 * onCreate first discards repeat launcher intents that arrive in an existing task, then queues the
 * state check, which posts dispatch back to the main thread. The dialog's agree and disagree
 * listeners save the next page value (2 or 3) and record consent in PrivacyManager. After
 * agreeing, the process is ended once EXIT_DELAY_MS has passed. actionStart retargets an intent at
 * this activity in a fresh, cleared task.
 */
package com.peltelin.driver.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.LaunchRouter;
import com.didi.sdk.tools.utils.ClickUtil;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.omega.sdk.analysis.OMGUserStateSetting;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppConfig;
import com.peltelin.driver.app.AppDelegate;
import com.peltelin.driver.other.privacy.PrivacyManager;
import com.peltelin.driver.other.privacy.PrivacyProtocolManager;
import com.peltelin.driver.other.privacy.PrivacyWebActivity;
import com.peltelin.driver.ui.PrivacyProtocolRejectedHomeActivity;
import com.peltelin.driver.ui.BaseActivity;
import com.peltelin.driver.ui.PrivacyActivity;
import com.peltelin.driver.ui.PrivacyLinkListener;
import com.peltelin.driver.util.AppUtil;
import com.peltelin.driver.util.EventTracker;

public class LauncherActivity extends FragmentActivity {

    private static final String TAG = "LauncherActivity";

    /**
     * Milliseconds between dismissing the dialog after agreement and tearing the app down.
     */
    public static final int EXIT_DELAY_MS = 500;

    /**
     * MainThread Handler
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created only in showPrivacyDialog, so it stays null for every other startup path; it is kept
     * so the listeners and onDestroy can dismiss it.
     */
    private PrivacyActivity privacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A MAIN/LAUNCHER intent in a task this activity does not root means the app's task
        // already exists, so the activity finishes instead of rerunning the startup flow.
        if (isMainLauncherIntent()) {
            finish();
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        PrivacyProtocolManager.INSTANCE.observeLoginState();
        // The check is queued on the sequential scheduler; checkPrivacyState then moves dispatch
        // to the main thread, where dialogs and activity starts must run.
        Schedulers.executeSequencely(this::checkPrivacyState);
    }

    private void checkPrivacyState() {
        Schedulers.executeOnMainThread(this::dispatchPrivacyState);
    }

    @Override
    protected void onDestroy() {
        // Passing null drops every pending callback, including the delayed exit posted by onAgree,
        // so that exit cannot fire after destruction.
        handler.removeCallbacksAndMessages(null);

        if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
            privacyDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }

    private void dispatchPrivacyState() {
        int privacyState = PrivacyProtocolManager.INSTANCE.getLauncherSetupPage();
        // 1 shows the dialog, 2 goes to login, 3 opens the rejected home and 4 starts the app; any
        // other value matches no case, leaving this activity open with nothing shown.
        switch (privacyState) {
            case 1:
                showPrivacyDialog();
                break;
            case 2:
                goToPrivacyGuide();
                break;
            case 3:
                showRejectedHome();
                break;
            case 4:
                startMainApp();
                break;
        }
    }

    private void showPrivacyDialog() {

        privacyDialog = new PrivacyActivity(this);
        privacyDialog.setLinkListener(new PrivacyLinkListener() {
            @Override
            public void onAgreementClick() {
                String title;
                String url;
                // Mainland formats the protocol link resource with the key "appversion" and the
                // current app version; HK and other regions both use AppConfig's policy URL, each
                // with its own title.
                if (AccessKeyProvider.getInstance().isMainlandRegion()) {
                    title = getString(R.string.hxz_main_driver_privacy_agree_title);
                    url = getResources().getString(
                            R.string.kf_privacy_protocols_link, "appversion",
                            AccessKeyProvider.getInstance().getAppVersion()
                    );
                } else if (AccessKeyProvider.getInstance().isHkRegion()) {
                    title = getString(R.string.dll_main_driver_privacy_agree_title);
                    url = AppConfig.getPrivacyPolicyUrl();
                } else {
                    title = getString(R.string.hh_main_driver_privacy_agree_link_title);
                    url = AppConfig.getPrivacyPolicyUrl();
                }
                // The tracked page name is always the generic agreement title with the company
                // name, and the second argument is the region title chosen above.
                EventTracker.trackPrivacyPageShow(
                        LauncherActivity.this.getString(
                                R.string.hh_main_driver_privacy_agree_title,
                                AccessKeyProvider.getInstance().getCompanyName()),
                        title);
                PrivacyWebActivity.start(LauncherActivity.this, title, url);
            }

            @Override
            public void onPersonalInfoClick() {
                // Only the mainland region opens the personal-information page; in other regions
                // this click does nothing.
                if (AccessKeyProvider.getInstance().isMainlandRegion()) {
                    String title = getString(R.string.hh_main_driver_privacy_link);

                    String url = getResources().getString(
                            R.string.kf_privacy_protocols_personal_info_rule_link
                    );

                    EventTracker.trackPrivacyPageShow(
                            LauncherActivity.this.getString(
                                    R.string.hh_main_driver_privacy_agree_title,
                                    AccessKeyProvider.getInstance().getCompanyName()),
                            LauncherActivity.this.getString(R.string.hh_main_driver_privacy_link));
                    PrivacyWebActivity.start(LauncherActivity.this, title, url);
                }
            }
        });

        privacyDialog.setActionListener(new BaseActivity.ActionListener() {
            @Override
            public void onAgree() {
                // Taps inside ClickUtil's fast-click window are ignored, so the save and the
                // delayed exit are not queued twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }

                // Saves the value that dispatchPrivacyState maps to goToPrivacyGuide, and does so
                // before the process is ended.
                PrivacyProtocolManager.INSTANCE.saveLauncherSetupPage(2);
                markPrivacyAgreed();
                EventTracker.trackPrivacyConfirmClick(
                        getResources().getString(R.string.hh_main_driver_privacy_agree_title,
                        AccessKeyProvider.getInstance().getCompanyName()),
                        getString(R.string.hh_main_privacy_agree));
                privacyDialog.dismiss();
                // After EXIT_DELAY_MS the app is torn down in order: AppUtil.exitApp, finish,
                // killing this process, then exiting the VM.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtil.exitApp(LauncherActivity.this);
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }, EXIT_DELAY_MS);
            }

            @Override
            public void onDisagree() {
                if (ClickUtil.isFastClick()) {
                    return;
                }

                // Saves value 3, the rejected-home case; unlike the agree path,
                // markPrivacyRejected then opens that home and finishes this activity right away.
                PrivacyProtocolManager.INSTANCE.saveLauncherSetupPage(3);
                markPrivacyRejected();
                EventTracker.trackPrivacyConfirmClick(getResources().getString(R.string.hh_main_driver_privacy_agree_title,
                        AccessKeyProvider.getInstance().getCompanyName()),
                        getString(R.string.hh_main_privacy_disagree));
                // finish() is asynchronous, so the dialog is still dismissed here even though
                // markPrivacyRejected has already asked to finish.
                privacyDialog.dismiss();
            }
        });

        PrivacyActivity.PrivacyContent params = new PrivacyActivity.PrivacyContent();

        // Mainland content is HTML parsed with Html.fromHtml; HK and other regions format plain
        // strings with the company name and app id.
        if (AccessKeyProvider.getInstance().isMainlandRegion()) {
            params.title = getResources().getString(R.string.hxz_main_driver_privacy_agree_title);
            params.content = Html.fromHtml(getResources().getString(R.string.hxz_main_driver_privacy_content));
            params.linkHint = getString(R.string.hxz_main_driver_privacy_link);
        } else if (AccessKeyProvider.getInstance().isHkRegion()) {
            params.title = getResources().getString(R.string.dll_main_driver_privacy_agree_title);
            params.content = getResources().getString(R.string.dll_main_driver_privacy_content,
                    AccessKeyProvider.getInstance().getCompanyName(),
                    AppConfig.getAppId()
            );
            params.linkHint = getString(R.string.dll_main_driver_privacy_link);
        } else {
            params.title = getResources().getString(
                    R.string.hh_main_driver_privacy_agree_title,
                    AccessKeyProvider.getInstance().getCompanyName()
            );
            params.content = getResources().getString(R.string.hh_main_driver_privacy_content,
                    AccessKeyProvider.getInstance().getCompanyName(),
                    AppConfig.getAppId()
            );
            params.linkHint = getString(R.string.hh_main_driver_privacy_link);
        }

        privacyDialog.setContent(params);
        privacyDialog.show();

        // While the dialog awaits a choice, OmegaSDK is told the user's state is undetermined.
        OmegaSDK.setUserState(OMGUserStateSetting.OMGUserState.OMGUserStateUndetermined);
        EventTracker.trackPrivacyShow(getResources().getString(R.string.hh_main_driver_privacy_agree_title,
                AccessKeyProvider.getInstance().getCompanyName()));
    }

    private void goToPrivacyGuide() {
        PrivacyProtocolManager.INSTANCE.gotoLogin(this);
    }

    private void showRejectedHome() {
        PrivacyProtocolManager.INSTANCE.log("LauncherActivity onCreate() -> targetPage: LAUNCHER_SETUP_PAGE_BROWSE");
        PrivacyProtocolRejectedHomeActivity.actionStart(this);
        finish();
    }

    private void startMainApp() {
        AppDelegate.getInstance().onCreate();
        // Launch-show tracking is deferred by 3000 ms on the main thread, after AppDelegate has
        // been initialised.
        Schedulers.executeOnMainThreadDelay(EventTracker::trackLaunchShow, 3000L);
        // The intent that launched this activity is routed on unchanged; finishing afterwards
        // keeps the launcher out of the back stack.
        LaunchRouter.getInstance().dispatch(this, this.getIntent());
        finish();
    }

    private boolean isMainLauncherIntent() {
        // When this activity is the task root, the launch is a normal cold start and must go on
        // through the startup flow.
        if (isTaskRoot()) {
            return false;
        }
        Intent intent = getIntent();
        return intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(intent.getAction());
    }

    public void markPrivacyAgreed() {
        PrivacyManager.getInstance().setPrivacyAgreed(true);
    }

    public void markPrivacyRejected() {
        PrivacyManager.getInstance().setPrivacyAgreed(false);
        PrivacyProtocolRejectedHomeActivity.actionStart(this);
        finish();
    }

    /**
     * Reuses the given intent, keeping its extras, or builds one from LaunchRouter when it is
     * null. The intent is then turned into a MAIN/LAUNCHER intent for this class in a new, cleared
     * task. Because the cleared task makes this activity its root, isMainLauncherIntent returns
     * false and startup runs. This method always returns true.
     */
    public static boolean actionStart(Context context, Intent intent) {
        PrivacyProtocolManager.INSTANCE.log("LauncherActivity actionStart");
        if (intent == null) {
            intent = LaunchRouter.getInstance().createIntent(context);
        }
        intent.setPackage(context.getPackageName());
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        return true;
    }
}
