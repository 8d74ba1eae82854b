/*
 * Hosts the trip-end screen and serves as the presenter's view. It reads the scene, order id and
 * travel id from the intent on every resume and hands them to the presenter, which loads the
 * detail and calls back setTitle and setBodyView. setBodyView replaces the body with a cancel view
 * for scene 3 or a detail view otherwise, carrying the remaining countdown across rebuilds. Safety
 * dialog state is forwarded as countdown pause and resume events. The static start and
 * createIntent methods build and launch the intent with the same extras handleIntent reads.
 */
package com.peltelin.driver.order_serving.tripend.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.ActivityStack;
import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFilterListener;
import com.didi.sdk.business.core.modesettings.api.ModeSettingsManager;
import com.didi.sdk.business.core.safety.api.SafetyBusinessService;
import com.didi.sdk.business.core.safety.api.SafetyBusinessServiceProvider;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.base.RawActivity;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.CountdownStatusChange;
import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;
import com.peltelin.driver.order_serving.tripend.presenter.TripEndDetailPresenter;
import com.peltelin.driver.order_serving.tripend.presenter.TripEndPresenter;
import com.peltelin.driver.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class TripEndActivity extends RawActivity implements OrderFilterListener,
        SafetyBusinessServiceProvider.DialogStateListener, TripEndContract.PayPanelView {
    private static final String TAG = "TripEndActivity -> ";

    private View contentView;
    private int scene;

    private TripEndContract.TripEndState presenter;

    private TripEndDetailPresenter tripPresenter;
    private String tripType;
    private TripEndContract.BaseTripEndView bodyPresenter;

    /**
     * Countdown cached from the previous body when it is rebuilt; stays 0 until the first rebuild
     * and is at least 1 after it.
     */
    public int countdownSeconds = 0;

    /**
     * The presenter calls setPresenter from its constructor, so the presenter field is set before
     * onCreate.
     */
    public TripEndActivity() {
        new TripEndPresenter(this);
    }

    @Override
    public void setPresenter(TripEndContract.TripEndState presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activityConfig = new BaseRawActivity.ActivityConfig.Builder().setShowTitleBar(true).setAllowBack(true).setShowStatusBar(false)
                .build();
        contentView = getLayoutInflater().inflate(R.layout.hh_main_activity_order_trip_end, null);
        setContentView(contentView);

        ModeSettingsManager.getInstance().refresh();

        // start registers the payment receiver, which onDestroy unregisters through stop.
        if (presenter != null) {
            presenter.start();
        }

        // Paired with the unregister call in onDestroy.
        SafetyBusinessService.getInstance().registerLocationListener(this);
    }

    @Override
    public void onDialogStateChanged(boolean dialogIsShown) {
        if(dialogIsShown){
            EventBus.getDefault().post(new CountdownStatusChange("COUNTDOWN_PAUSE_RELATED"));
        }else{
            EventBus.getDefault().post(new CountdownStatusChange("COUNTDOWN_RESUME_RELATED"));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the next onResume reads the same extras.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The presenter is always set by the constructor, so stop is called without a null check.
        presenter.stop();
        if (bodyPresenter != null) {
            bodyPresenter.destroy();
        }
        SafetyBusinessService.getInstance().unregisterLocationListener(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The intent is handled on every resume, not only in onCreate. Each resume reloads the
        // trip detail and rebuilds the body. onNewIntent keeps a new intent as getIntent() and
        // handles it immediately, and the next onResume handles it again.
        handleIntent(getIntent());
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The body is stopped only when another activity is on top, not when this one is still
        // top.
        if (ActivityStack.getInstance().getTopActivity() != TripEndActivity.this) {
            if (bodyPresenter != null) {
                bodyPresenter.stop();
            }
        }
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public boolean isPayable() {
        return presenter.isPayable();
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            // A missing scene defaults to 0, which setSupportScene rejects, so the screen
            // finishes.
            scene = intent.getIntExtra("params_scene", 0);
            String oid = intent.getStringExtra("params_oid");
            String travelId = intent.getStringExtra("params_travel_id");
            // An empty oid short-circuits the check, so the scene is not stored before finishing.
            if (StringUtils.isEmpty(oid) || !presenter.setSupportScene(scene)) {
                finish();
                return;
            }
            presenter.bindParams(oid, scene, travelId);
        }
    }

    @Override
    public void setTitle(String title, View.OnClickListener backAction, View.OnClickListener customServiceAction) {
        String actionStr = getString(R.string.hh_main_more_pop_connect_us);
        titleBar.setTitle(title, backAction, actionStr, customServiceAction);
    }

    @Override
    public void setBodyView(int scene, TripEndInfo tripEndModel) {
        // The remaining time is kept before the old body goes away. For example, 25 remaining is
        // cached as 25, while 0 or less is cached as 1.
        if (tripPresenter != null) {
            // cache countdown seconds
            countdownSeconds = tripPresenter.remainingSeconds > 0 ? tripPresenter.remainingSeconds : 1;
        }
        // The old body is destroyed before a new one is built.
        if (bodyPresenter != null) {
            bodyPresenter.destroy();
        }
        // A model without detail skips the countdown; the cancelled trip's branch below logs it and
        // closes the screen.
        if (tripEndModel.getDetail() != null && !StringUtils.isEmpty(tripEndModel.getDetail().countdownTitle) && tripEndModel.getDetail().countdownSeconds > 0 && countdownSeconds > 0) {
            // A server countdown of 60 with a cached 25 becomes 25. On the first bind the cache is
            // 0, so the server value is kept.
            tripEndModel.getDetail().countdownSeconds = countdownSeconds;
        }
        // This scene is the presenter's supportScene, while this.scene below is the value from the
        // intent.
        if (3 == scene) {
            tripType = "trip_cancel";
            // A cancel body needs controlTitle in the detail.
            if (tripEndModel.getDetail() != null && tripEndModel.getDetail().controlTitle != null) {
                EventTracker.getInstance().trackEvent("trip_cancel");
                TripEndCancelView tripCancelView = new TripEndCancelView(this);
                bodyPresenter = tripCancelView;
                tripPresenter = new TripEndDetailPresenter(tripCancelView, presenter);
                tripCancelView.inflate(getLayoutInflater(), (ViewGroup) contentView);
                tripPresenter.bindModel(tripEndModel);
            } else {
                Logger.getInstance().warn("setBodyView TripCancelInfo: " + tripEndModel);
                finish();
            }
        } else {
            tripType = "trip_end";
            EventTracker.getInstance().trackEvent("trip_end");

            // The detail view gets the intent scene rather than the scene parameter.
            TripEndDetailView tripEndView = new TripEndDetailView(this,this.scene);
            bodyPresenter = tripEndView;
            tripPresenter = new TripEndDetailPresenter(tripEndView, presenter);
            tripEndView.inflate(getLayoutInflater(), (ViewGroup) contentView);
            tripPresenter.bindModel(tripEndModel, this.scene);
        }
    }

    /**
     * Read by the presenter's tracking; null until the first setBodyView.
     */
    public String getTripType(){
        return tripType;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the result on to the fragment in the content container, if there is one.
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void start(Context context, int scene, String oid, String travelId) {
        // An empty oid is logged and nothing is launched.
        if (StringUtils.isEmpty(oid)) {
            Logger.getInstance().info(TAG + "start TripEndActivity fail, oid = " + oid);
            return;
        }
        Intent intent = createIntent(context, scene, oid, travelId);
        // A failure to launch is logged, not rethrown.
        try {
            Logger.getInstance().info(TAG + "start TripEndActivity. ");
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.getInstance().info(TAG + "Failed to start TripEndActivity. " + e.getLocalizedMessage());
        }
    }

    public static Intent createIntent(Context context, int scene, String oid, String travelId) {
        // A null context falls back to the top activity, then to the application context.
        if (context == null) {
            context = ActivityStack.getInstance().getTopActivity();
            if (context == null) {
                context = ActivityStack.getInstance().getApplicationContext();
            }
        }
        Intent intent = new Intent(context, TripEndActivity.class);
        intent.putExtra("params_scene", scene);
        intent.putExtra("params_oid", oid);
        intent.putExtra("params_travel_id", travelId);
        // a context that is not an Activity needs a new task
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

}
