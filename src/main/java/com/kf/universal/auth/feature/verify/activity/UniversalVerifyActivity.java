/*
 * Hosts the verify page. It reads a VerifyParam from the launching intent, builds one of two
 * VerifyView implementations, and adds it full-screen to a container with an enter animation.
 * Results from the view's VerifyCallback and from a back press go back as a RESULT_OK intent whose
 * "code" extra is 1 for success or 2 for error. finish() is overridden to only start the exit
 * animations, and the real finish runs from the exit listener once the view's animation ends. Each
 * result is set before finish is reached, so it is stored when the activity actually closes.
 */
package com.kf.universal.auth.feature.verify.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.tools.utils.StatusBarUtils;
import com.kf.universal.auth.feature.verify.view.UniversalVerifyView;
import com.kf.universal.auth.feature.verify.view.UniversalVerifyViewV1;
import com.kf.universal.auth.feature.verify.view.VerifyConstants;
import com.kf.universal.auth.feature.verify.view.VerifyView;
import com.kf.universal.base.utils.ViewAnimUtils;
import com.kf.universal.open.callback.VerifyCallback;
import com.kf.universal.open.param.VerifyParam;
import com.kf.universal.pay.onecar.R;

/**
 * describe: 认证页
 *
 */
public class UniversalVerifyActivity extends FragmentActivity {
    private VerifyParam verifyParam;
    private VerifyView verifyView;

    /**
     * Both branches report with RESULT_OK, so callers tell success from failure by the "code"
     * extra (1 or 2), not by the result code. Neither branch closes the activity itself.
     */
    private VerifyCallback verifyCallback = new VerifyCallback() {
        @Override
        public void onSuccess(int channelId, String authCode) {
            Intent intent = new Intent();
            intent.putExtra("code", 1);
            intent.putExtra("key_auth_code", authCode);
            intent.putExtra("key_channel_id", channelId);
            UniversalVerifyActivity.this.setResult(RESULT_OK, intent);
        }

        @Override
        public void onError(int channelId, int errorCode) {
            Intent intent = new Intent();
            intent.putExtra("code", 2);
            intent.putExtra("key_error_code", errorCode);
            intent.putExtra("key_channel_id", channelId);
            UniversalVerifyActivity.this.setResult(RESULT_OK, intent);
        }
    };

    /**
     * Completes the close only after the view's exit animation has played.
     */
    private Animation.AnimationListener exitAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            verifyView.hide();
            findViewById(R.id.universal_verify_mask).setVisibility(View.GONE);
            // Calls the superclass finish directly, because this class's finish() only starts
            // animations. overridePendingTransition(0, 0) then drops the system close transition,
            // since the page has already animated out.
            UniversalVerifyActivity.super.finish();
            overridePendingTransition(0, 0);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // The theme and status bar colour are applied before setContentView, so the layout
        // inflates under that theme.
        setupWindow();
        overridePendingTransition(R.anim.alpha_in, 0);
        this.setContentView(R.layout.universal_verify_activity);

        VerifyParam tempParam = (VerifyParam) getIntent().getSerializableExtra("universal_pay_params");
        // version 0 uses the original view, any other value the V1 view
        if (VerifyConstants.loadTreatmentGroup() == 0) {
            verifyView = new UniversalVerifyView(this);
        } else {
            verifyView = new UniversalVerifyViewV1(this);
        }
        verifyParam = tempParam;
        // A missing parameter shows a toast and closes at once, without the exit animations.
        if (null == verifyParam) {
            Toast.makeText(UniversalVerifyActivity.this, "参数错误(VerifyParam is null)", Toast.LENGTH_SHORT).show();
            super.finish();
            return;
        }
        verifyView.setVerifyParam(verifyParam);
        verifyView.setVerifyCallback(verifyCallback);
        verifyView.show();

        // Only a VerifyView that is also a View can be attached and animated. finish() applies the
        // same check before its exit animation.
        if (verifyView instanceof View) {
            ViewGroup container = findViewById(R.id.universal_verify_activity_container);
            container.addView((View) verifyView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ViewAnimUtils.startEnterAnimation((View) verifyView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A back press reports an error with code -2 and the channel currently checked in the view.
     * The default handling then calls finish(), which runs the exit animations instead of closing
     * at once.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("code", 2);
        intent.putExtra("key_error_code", -2);
        intent.putExtra("key_channel_id", verifyView.getCheckedChannelId());
        this.setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * The mask fades while the view animates out, and exitAnimationListener performs the actual
     * close.
     */
    @Override
    public void finish() {
        if (verifyView instanceof View) {
            ViewAnimUtils.startExitAnimation((View) verifyView, exitAnimationListener);
        }
        ViewAnimUtils.startMaskExitAnimation(findViewById(R.id.universal_verify_mask));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // verifyView is assigned before the null-parameter early return in onCreate, so it is set
        // here even on that path.
        verifyView.onDetach();
    }

    private void setupWindow() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.trans), true);
        setTheme(R.style.PayActivityTheme);
    }
}
