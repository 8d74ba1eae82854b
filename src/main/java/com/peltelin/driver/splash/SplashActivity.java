/*
 * Shows a splash screen that may display an ad, then forwards to a target intent taken from the
 * launch extra, or to the main activity when none is given. onCreate schedules navigateRunnable as
 * a fallback after AD_DURATION_MS and asks the SplashImageView to load an ad. A loaded ad cancels
 * the fallback and starts a one-second countdown that updates the skip label and navigates when it
 * finishes. A failed load navigates at once. Tapping the link or skip cancels pending timers
 * before leaving, and back presses are ignored.
 */
package com.peltelin.driver.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.didi.sdk.business.api.ActivityProvider;
import com.didi.sdk.business.api.SchemeOptions;
import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.business.core.broadorder.filter.api.BroadOrderFilter;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFilteringPolicy;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.tools.utils.CountdownTimer;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.StatusBarUtils;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.tools.performance.launch.LaunchTracer;
import com.peltelin.driver.R;
import com.peltelin.driver.splash.api.AdTrackHelper;
import com.peltelin.driver.splash.model.SplashResponse;
import com.peltelin.driver.util.AdTrackUtils;

@BroadOrderFilter(policy = OrderFilteringPolicy.DISCARD)
public class SplashActivity extends BaseRawActivity implements
        View.OnClickListener, SplashImageView.AdListener {

    /**
     * The same key is written in start() and read in onCreate.
     */
    private final static String TARGET_INTENT_KEY = "targetIntent";
    /**
     * Serves both as the fallback delay when no ad arrives and as the length of the ad countdown.
     */
    private final static long AD_DURATION_MS = 3000;

    private LinearLayout linkLayout;

    private SplashImageView adImageView;

    private CountdownTimer countDownTimer;

    private KfTextView linkTextView;

    private KfTextView adTextView;

    private KfTextView jumpTextView;

    private CountdownTimer.Callback countdownCallback;

    private Intent targetIntent;

    /**
     * Shared by the fallback delay and onAdLoadFailed. onAdLoaded, skipAd and onDestroy remove it
     * so it cannot launch the target a second time.
     */
    private final Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            startActivity(targetIntent);
            finish();
        }
    };

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
     * context, such as an application or service context.
     */
    public static void start(Context context, Intent targetIntent) {
        Intent intent = new Intent(context, SplashActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TARGET_INTENT_KEY, targetIntent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with onActivityDestroyed in onDestroy.
        LaunchTracer.onActivityCreated(getClass().getName());
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        useDefaultStyle = false;
        setContentView(R.layout.hh_main_activity_splash);
        initViews();

        // Null when the activity was launched without going through start(), which the fallback
        // below handles.
        targetIntent = getIntent().getParcelableExtra(TARGET_INTENT_KEY);

        if (this.targetIntent == null) {
            this.targetIntent = new Intent(this, ActivityProvider.getInstance().getMainActivityClass());
        }

        adImageView = findViewById(R.id.splash_ad_img);
        adImageView.setTargetIntentAfterAdClosed(targetIntent);

        // If ads are disabled, loadAd never calls back, so this delayed post is what eventually
        // leaves the splash.
        Schedulers.postDelayed(navigateRunnable, AD_DURATION_MS);
        adImageView.loadAd(this);
        // The callback is built here, but a timer only runs it once showAd creates and starts one.
        countdownCallback = new CountdownTimer.Callback() {
            @Override
            public void onTick(long msUntilFinished) {
                updateJumpText(msUntilFinished);
            }

            @Override
            public void onFinish() {
                startActivity(targetIntent);
                finish();
            }
        };
    }

    @Override
    public void onAdLoaded(SplashResponse.Entity advertisement, Bitmap bitmap) {
        // Cancels the fallback so the ad stays up for the full countdown instead of being cut off
        // by the delay posted in onCreate.
        Schedulers.removeCallbacks(navigateRunnable);
        showAd();

    }

    @Override
    public void onAdLoadFailed() {
        // On failure the target opens right away instead of waiting for the delay.
        Schedulers.executeOnMainThread(navigateRunnable);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable and the timer stops either from starting the target after
        // the activity is gone.
        Schedulers.removeCallbacks(navigateRunnable);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        LaunchTracer.onActivityDestroyed(getClass().getName());
    }

    private void initViews() {
        linkLayout = findViewById(R.id.splash_link_Ll);
        linkTextView = findViewById(R.id.splash_link_tv);
        adTextView = findViewById(R.id.splash_ad_tv);
        jumpTextView = findViewById(R.id.splash_jump_tv);
        jumpTextView.setOnClickListener(this);
        linkLayout.setOnClickListener(this);
    }

    /**
     * show ad link (jump text)
     */
    private void showAd() {
        // Cancelling any earlier timer first keeps two countdowns from running at once if showAd
        // is called again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (adImageView == null || adImageView.getLoadedEntity() == null) {
            return;
        }

        SplashResponse.Entity splashDataEntity = adImageView.getLoadedEntity();
        if (linkLayout == null || adTextView == null || jumpTextView == null) {
            return;
        }
        linkLayout.setVisibility(View.VISIBLE);
        adTextView.setVisibility(View.VISIBLE);
        jumpTextView.setVisibility(View.VISIBLE);
        // With no redirect URL the link row is hidden, while the ad label and skip text stay
        // visible.
        if (adImageView == null || TextUtils.isEmpty(splashDataEntity.redirecturl)) {
            linkLayout.setVisibility(View.GONE);
        } else {
            //show link text
            String content = TextUtils.isEmpty(splashDataEntity.jumpText)
                    ? getString(R.string.hh_main_splash_ad_link) : splashDataEntity.jumpText;
            linkTextView.setText(content);
            linkLayout.setVisibility(View.VISIBLE);
        }
        //adjust margintop for jump text
        ((RelativeLayout.LayoutParams) jumpTextView.getLayoutParams()).topMargin += StatusBarUtils.getStatusBarHeight(
                this);
        // Shows the full count, e.g. 3000 ms gives 3, before the first tick arrives.
        updateJumpText(AD_DURATION_MS);
        // Ticks every 1000 ms, and onFinish navigates once the 3000 ms run out.
        countDownTimer = new CountdownTimer(AD_DURATION_MS, 1000, countdownCallback);
        countDownTimer.start();
    }

    private void updateJumpText(long msUntilFinished) {
        if (jumpTextView != null) {
            // Integer division truncates: 2500 ms shows 2, and anything under 1000 ms shows the
            // plain skip text without a number.
            int second = (int) (msUntilFinished / 1000);
            if (second == 0) {
                jumpTextView.setText(getResources().getString(R.string.hh_main_splash_ad_jump));
            } else {
                jumpTextView.setText(
                        getResources().getString(R.string.hh_main_splash_ad_jump_second, second));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.splash_link_Ll) {
            onLinkClick();
        } else if (viewId == R.id.splash_jump_tv) {
            skipAd();
        }
    }

    /**
     * click ad link
     */
    public void onLinkClick() {
        // The detach happens even when no ad is loaded. In that case the method returns without
        // navigating or finishing.
        SplashManager.getInstance().detach();
        if (adImageView == null || adImageView.getLoadedEntity() == null) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        SplashResponse.Entity splashDataEntity = adImageView.getLoadedEntity();
        // With a redirect URL, the router opens it with the target intent attached and the click
        // is tracked. Without one, the target opens directly.
        if (!TextUtil.isEmpty((CharSequence) splashDataEntity.redirecturl)) {
            SchemeRouter.getInstance().open((Context) this,
                    splashDataEntity.redirecturl,
                    new SchemeOptions.Params.Builder()
                            .setTitle(splashDataEntity.title).setTargetIntent(
                            targetIntent).build());
            AdTrackUtils.trackClick("splash", splashDataEntity.logData);
            AdTrackHelper.INSTANCE.doSendReq(splashDataEntity.clickTracks);
        } else {
            startActivity(targetIntent);
        }
        // Finishes in both branches so the splash is not left on the back stack.
        finish();
    }

    /**
     * click skip button
     */
    public void skipAd() {
        // Cancels both the countdown and the delayed runnable so neither can launch the target
        // again after this one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Schedulers.removeCallbacks(navigateRunnable);

        startActivity(targetIntent);
        finish();
    }

    @Override
    public void onAdClosed() {
    }

    /**
     * Does not call super, so back presses never close the splash. The user must wait, skip or
     * follow the link.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

}
