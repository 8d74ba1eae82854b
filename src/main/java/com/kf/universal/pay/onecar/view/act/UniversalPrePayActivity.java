/*
 * Shows the prepay page as a container that slides in from the bottom and reports the payment
 * result. The view is picked from the intent, and a pay manager is built around it and the
 * intent's pay params. The manager's presenter callbacks lead to onPaySuccess or onPayCancel,
 * which release the manager and finish with a result. The overridden finish only starts an exit
 * animation, and the real finish runs when that animation ends. Other code can also close the page
 * with the local broadcast "prepay_close_action" or through the static closePrepayActivity.
 */
package com.kf.universal.pay.onecar.view.act;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.payment.sign.server.bean.SignStatus;
import com.didi.sdk.util.UiThreadHandler;
import com.kf.universal.base.utils.ViewUtils;
import com.kf.universal.open.callback.PrePaySignCallBack;
import com.kf.universal.pay.biz.presenter.impl.UniversalPrePayPresenter;
import com.kf.universal.pay.biz.ui.IUniversalPayView;
import com.kf.universal.pay.biz.ui.PayViewProvider;
import com.kf.universal.pay.biz.ui.act.UniversalPayBaseActivity;
import com.kf.universal.open.callback.PayCallBack;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.manager.IUniversalPayManager;
import com.kf.universal.pay.onecar.manager.UniversalPayManagerFactory;
import com.kf.universal.pay.onecar.view.UniversalPrepayView;
import com.kf.universal.pay.onecar.view.UniversalPrepayViewV1;
import com.kf.universal.pay.onecar.view.contract.PrepayView;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class UniversalPrePayActivity extends UniversalPayBaseActivity {
    /**
     * Checked by closePrepayActivity together with the live activity reference; the outside close
     * does nothing while this is false.
     */
    private static boolean shouldFinish;
    /**
     * 静态持有当前 activity
     */
    private static WeakReference<Activity> activeActivity;
    private ViewGroup rootView;
    private PrepayView prepayView;
    private IUniversalPayManager payManager;

    /**
     * Completes the deferred finish: the overridden finish only starts this animation, so the
     * container is hidden and the real Activity.finish runs once the animation ends.
     */
    private Animation.AnimationListener exitAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            getContainerView().setVisibility(View.GONE);
            // Must be super.finish, because this class's finish would only start the exit
            // animation again instead of closing.
            UniversalPrePayActivity.super.finish();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    @Override
    public PayViewProvider createPayView() {
        return createPrepayView();
    }

    @Override
    public PayViewProvider createBottomView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activeActivity = new WeakReference<Activity>(this);

        // Relies on prepayView having been set by createPrepayView before this point, since the
        // manager is built around that view.
        payManager = UniversalPayManagerFactory.getPrepayManager(this, getPayParams(), prepayView);
        if (payManager != null && payManager.getPresenter() != null) {
            // Both success and quit go to the private handlers, which release the manager and
            // finish with a result.
            payManager.getPresenter().addCallBack(new PayCallBack() {
                @Override
                public void onPaySuccess() {
                    UniversalPrePayActivity.this.onPaySuccess();
                }

                @Override
                public void onQuit() {
                    UniversalPrePayActivity.this.onPayCancel();
                }
            });

            // Only the prepay presenter takes a sign callback, so other presenter types get just
            // the general callback above.
            if (payManager.getPresenter() instanceof UniversalPrePayPresenter) {
                ((UniversalPrePayPresenter) payManager.getPresenter()).addPrePaySignCallBack(new PrePaySignCallBack() {
                    @Override
                    public void onPaySuccess() {
                        // Sign success is reported 1000 ms later on the UI thread instead of at
                        // once.
                        UiThreadHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UniversalPrePayActivity.this.onPaySuccess();
                            }
                        }, 1000);

                    }

                    @Override
                    public void onPayCancel() {
                        UniversalPrePayActivity.this.onPayCancel();
                    }
                });
            }
        }
        // Requests pay info only when the manager and its presenter exist.
        if (payManager != null && payManager.getPresenter() != null) {
            payManager.getPresenter().doGetPayInfo();
        }

        // Slides the container in from the bottom; finish plays the matching exit animation.
        Animation shrinkBottomIn = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
        this.getContainerView().startAnimation(shrinkBottomIn);

        // Any local broadcast with this action is handled as a cancel; the receiver is
        // unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("prepay_close_action");
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, intentFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the pay manager after the base handling.
        payManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public ViewGroup createRootView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.universal_prepay_activity, null);
        return rootView;
    }

    @Override
    public ViewGroup getContainerView() {
        // Looked up on each call, so rootView must already be inflated by createRootView; if it is
        // null this throws NullPointerException.
        return this.rootView.findViewById(R.id.universal_prepay_activity_container);
    }

    /**
     * A SignStatus extra under "key_sign_status" selects UniversalPrepayViewV1 with that status. A
     * missing intent, a missing extra or any other type falls back to UniversalPrepayView with the
     * fragment manager. The view is also stored in prepayView for onCreate.
     */
    public IUniversalPayView createPrepayView() {
        Serializable signStatus = null;
        if (getIntent() != null) {
            signStatus = getIntent().getSerializableExtra("key_sign_status");
        }
        if (signStatus instanceof SignStatus) {
            SignStatus status = (SignStatus) signStatus;
            prepayView = new UniversalPrepayViewV1(this, status);
        } else {
            prepayView = new UniversalPrepayView(this, this.getSupportFragmentManager());
        }
        return prepayView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancel is reported after the default back handling has run.
        onPayCancel();
    }

    @Override
    public void finish() {
        // Does not close at once: it hides the mask and starts the exit animation, and
        // exitAnimationListener does the real finish; when rootView is null nothing happens.
        if (this.rootView != null) {
            ViewUtils.hideView(findViewById(R.id.universal_prepay_mask));
            ViewUtils.startExitAnimation(this.getContainerView(), exitAnimationListener);
        }
    }

    private void onPaySuccess() {
        payManager.release();
        finishWithSuccess();
    }

    private void onPayCancel() {
        // The cancel path can be reached by back press or broadcast even when no manager was
        // created, so the release is guarded.
        if (payManager != null) {
            payManager.release();
        }
        finishWithCancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference keeps closePrepayActivity from reaching this destroyed
        // instance.
        if (activeActivity != null) {
            activeActivity.clear();
            activeActivity = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
    }

    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPayCancel();
        }
    };

    public static void closePrepayActivity() {
        // Acts only when an instance is still alive and shouldFinish is true; finish then goes
        // through the animated override.
        if (activeActivity != null && activeActivity.get() != null && shouldFinish) {
            activeActivity.get().finish();
        }
    }

}
