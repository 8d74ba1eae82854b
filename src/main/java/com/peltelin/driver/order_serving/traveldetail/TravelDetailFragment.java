/*
 * Shows the details of one trip, opened by start with an order id and a travel id in its
 * arguments. When the view is created it inflates the layout, registers one receiver for
 * cancellation, destination, serial and route broadcasts, and asks the presenter to load. The
 * presenter answers through refreshPage, which rebuilds the content list from a tip view, a detail
 * view and a bottom view. Broadcasts, operation taps and back actions are all routed to the
 * presenter, and the receiver and loading dialog are released when the view is destroyed.
 */
package com.peltelin.driver.order_serving.traveldetail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.business.core.sfc.pre.util.SFCTravelRouteDialogManager;
import com.didi.sdk.business.view.titlebar.TitleBarInTrip;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.tools.utils.ActivityUtil;
import com.didi.sdk.tools.utils.StringUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppContext;
import com.peltelin.driver.order_serving.OrderServingTracker;
import com.peltelin.driver.order_serving.serving.component.drunkreport.DrunkReportHelper;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;
import com.peltelin.driver.order_serving.traveldetail.view.TravelDetailBottomView;
import com.peltelin.driver.order_serving.traveldetail.view.TravelDetailTipView;
import com.peltelin.driver.order_serving.traveldetail.view.TravelDetailView;
import com.peltelin.driver.util.FragmentNavigator;

public class TravelDetailFragment extends Fragment implements TravelDetailContract.Ui {
    private static final String TAG = "TravelDetailFragment -> ";

    /**
     * Ids read from the arguments in initData; travelId also keys the route dialog and the
     * tracking events.
     */
    private String orderId;
    private String travelId;

    private TitleBarInTrip titleBar;
    private TravelDetailContract.Presenter presenter;
    private LinearLayout contentLayout;

    /**
     * Loading dialog created on the first showLoading call and set back to null by hideLoading.
     */
    private DialogServiceProvider.LoadingDialog dialog;

    /**
     * Returns getActivity, so this is null while the fragment is not attached.
     */
    @Override
    public Activity requireHostActivity() {
        return super.getActivity();
    }

    public static TravelDetailFragment newInstance() {
        return new TravelDetailFragment();
    }

    /**
     * Logs and returns without navigating when the context is not a FragmentActivity or is
     * finishing. The argument keys match those read by initData, and navigation failures are only
     * printed.
     */
    public static void start(Context context, String orderId, String travelId) {
        if (!(context instanceof FragmentActivity) || ActivityUtil.isFinishing((FragmentActivity) context)) {
            Logger.getInstance().error(TAG,  "forward to TravelDetailFragment fail");
            return;
        }
        Bundle args = new Bundle();
        args.putString("params_oid", orderId);
        args.putString("params_travel_id", travelId);

        TravelDetailFragment fragment = TravelDetailFragment.newInstance();
        // Builds the presenter around the new fragment without keeping the reference. Since
        // initData and onResume call the presenter without a null check, setPresenter must have
        // run before onCreateView.
        new TravelDetailPresenter(fragment);
        fragment.setArguments(args);
        try {
            FragmentNavigator.getInstance()
                    .push((FragmentActivity) context, android.R.id.content, fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(TravelDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hh_main_order_fragment_travel_detail,
                container, false);
        // Order matters here: initViews sets titleBar and contentLayout, which refreshPage uses,
        // and the receiver is registered before initData starts the load.
        initViews(rootView);
        registerReceiver();
        initData();
        return rootView;
    }

    /**
     * Dismisses a loading dialog that is still showing when the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventTracker.getInstance().trackPage(this);
    }

    /**
     * Sends the trip id under the order id key as a local action_cancel_trip broadcast; this
     * fragment's own receiver also has that action in its filter.
     */
    @Override
    public void cancelTrip(String tripId) {
        Intent intent = new Intent("action_cancel_trip");
        intent.putExtra("params_oid", tripId);
        LocalBroadcastManager.getInstance(AppContext.getContext())
            .sendBroadcast(intent);
    }

    /**
     * Runs start and then resume on every return to the foreground; refreshPage also calls start
     * after each rebuild.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
        presenter.resume();
    }

    /**
     * Releases the dialog, both receiver registrations and any open route dialog before the base
     * teardown.
     */
    @Override
    public void onDestroyView() {
        hideLoading();
        unregisterReceiver();
        SFCTravelRouteDialogManager.closeRouteDialog();
        super.onDestroyView();
    }

    /**
     * Destroys the presenter, if one is set, and then pops this fragment from the navigator. Both
     * the title back button and an OK activity result come here.
     */
    @Override
    public void goBack() {
        if (null != presenter) {
            presenter.destroy();
        }
        FragmentNavigator.getInstance().pop(this);
    }

    /**
     * Asks the server the drunk passenger question of the order and shows it with its answers; the
     * answer chosen is reported (a report that fails says so).
     */
    @Override
    public void showDrunkReport(final String oid) {
        DrunkReportHelper.Companion.requestWhenWaitPassenger(oid, new DrunkReportHelper.RequestReportInfoCallback() {
            @Override
            public void onGetReportInfo(final DrunkReportInfo.Data info) {
                // Drops the result when the fragment has left its activity or no answer list came
                // back. An empty list still shows a dialog with only the title.
                if (!isAttached() || info.getAnswers() == null) {
                    return;
                }
                DialogServiceProvider.DialogInfo.Builder builder = new DialogServiceProvider.DialogInfo.Builder()
                        .setMessage(info.getTitle()).setStyle(1).setPriority(1).setLevel(1);
                for (DrunkReportInfo.Answer answer : info.getAnswers()) {
                    builder.addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                            .setText(answer.getText()).setType(2).build());
                }
                DialogServiceProvider.DialogInfo dialogInfo = builder.build();
                // Finds the chosen answer by matching button text, so when two answers share a
                // text the first one is reported; the loop stops after one report.
                dialogInfo.btnClickCallback = (which, msgId, btnText) -> {
                    for (DrunkReportInfo.Answer answer : info.getAnswers()) {
                        if (android.text.TextUtils.equals(answer.getText(), btnText)) {
                            DrunkReportHelper.report(oid, info.getQuestionId(), answer.getType(),
                                    new DrunkReportHelper.TripInfoPageReportCallback() {
                                        @Override
                                        public void onReportFailed() {
                                            ToastManager.getInstance().showMessageRes(R.string.hh_main_driver_sdk_local_err_network);
                                        }
                                    });
                            return;
                        }
                    }
                };
                ApiNavigator.getInstance().showDialog(getActivity(), dialogInfo);
            }

            @Override
            public void onGetReportInfoFailed() {
                showNetworkError();
            }
        });
    }

    @Override
    public boolean isAttached() {
        return this.isAdded();
    }

    private void initViews(View rootView) {
        titleBar = (TitleBarInTrip) rootView.findViewById(R.id.titlebar);
        titleBar.setTitle(R.string.hh_main_more_operate);
        titleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        contentLayout = rootView.findViewById(R.id.travel_detail_content_travel_list);
    }

    /**
     * With no arguments the ids stay null, and the load still runs with them.
     */
    private void initData() {
        if (getArguments() != null) {
            orderId = getArguments().getString("params_oid");
            travelId = getArguments().getString("params_travel_id");
        }
        presenter.load(orderId, travelId);
    }

    /**
     * Reuses the dialog while it exists; because hideLoading drops the reference, the next call
     * asks the navigator for a new one.
     */
    public void showLoading() {
        if (dialog == null) {
            dialog = ApiNavigator.getInstance().showLoadingDialog(getActivity(), false);
        } else {
            dialog.show();
        }
    }

    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void onRetry() {
    }

    @Override
    public void refreshPage(NTripInfoResponse traveDetailResponse) {
        // Skips null responses and a detached screen. Otherwise it clears the list and rebuilds it
        // in a fixed order: tip, detail, bottom, each added only when its data is present. A null
        // travel_list leaves the list empty and hides the title's right action.
        if (null == traveDetailResponse || !isAttached()) {
            return;
        }
        Logger.getInstance().info("TravelDetailFragment -> refreshPage");
        contentLayout.removeAllViews();

        setupTitleRight(traveDetailResponse.travel_list);
        addTipView(traveDetailResponse.travel_list);
        addTravelDetailIfPresent(traveDetailResponse.travel_list);
        addBottomView(traveDetailResponse.travel_list);
        presenter.start();
    }

    /**
     * The right action opens the route dialog for this travel id and tracks the tap. It is visible
     * only when the detail reports a pickup/send sequence.
     */
    private void setupTitleRight(NTripInfoResponse.TravelDetail travelDetailResponse) {
        titleBar.setTitleRight(R.string.hh_main_pickup_send_sort_text);
        titleBar.setTitleRightVisible(travelDetailResponse != null && travelDetailResponse.hasPickupSendSequence());
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SFCTravelRouteDialogManager.processTravelRouteShowDialog(travelId);
                OrderServingTracker.trackEvent("order_serving_more", travelId);
            }
        });
    }

    private void addTipView(NTripInfoResponse.TravelDetail travelView) {
        if (null != travelView && null != travelView.tips) {
            TravelDetailTipView tipView = new TravelDetailTipView(getActivity());
            tipView.initData(travelView.tips);
            contentLayout.addView(tipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The bottom view gets the presenter and this screen so its controls can call back, plus the
     * serial info and the order id.
     */
    private void addBottomView(NTripInfoResponse.TravelDetail travelView) {
        if (null != travelView && null != travelView.serial_info) {
            TravelDetailBottomView bottomView = new TravelDetailBottomView(getActivity());
            bottomView.setPresenterAndView(presenter, this);
            bottomView.initData(travelView.serial_info, orderId);
            contentLayout.addView(bottomView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void addTravelDetailIfPresent(NTripInfoResponse.TravelDetail traveDetailResponse) {
        if (null == traveDetailResponse) {
            return;
        }
        addTravelDetail(traveDetailResponse);
    }

    private void addTravelDetail(NTripInfoResponse.TravelDetail travelView) {
        TravelDetailView detailView = new TravelDetailView(getActivity());
        detailView.setPresenter(presenter, this);
        detailView.bindTravelDetail(travelView, travelId);
        contentLayout.addView(detailView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void showNetworkError() {
        if (!isAttached()) {
            return;
        }
        ToastManager.getInstance().showError(R.string.hh_main_travel_detail_networks_error);
    }

    /**
     * One receiver listens on both the system and local channels for the same seven actions, so
     * unregisterReceiver must remove it from both.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_order_canceled_by_driver");
        filter.addAction("action_order_cancel_by_passenger");
        filter.addAction("action_request_modify_destination");
        filter.addAction("action_serial_view_show");
        filter.addAction("action_serial_received_view_show");
        filter.addAction("action_cancel_trip");
        filter.addAction("action_order_change_route");
        BroadcastUtil.registerToSystem(receiver, filter);
        BroadcastUtil.registerLocal(receiver, filter);
    }

    private void unregisterReceiver() {
        BroadcastUtil.unregisterFromSystem(receiver);
        BroadcastUtil.unregisterLocal(receiver);
    }

    /**
     * Forwards each matching intent unchanged to the presenter and drops it when no presenter is
     * set.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (presenter != null) presenter.onBroadcast(intent);
        }
    };

    /**
     * Any OK result from a started activity closes this screen through goBack.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            goBack();
        }
    }

    /**
     * Click handler for a trip operation button, holding the operation, presenter and travel id it
     * was built with.
     */
    public static class OperationClickListener implements View.OnClickListener {
        NTripInfoResponse.Operation operation;
        TravelDetailContract.Presenter presenter;
        String travelId;

        public OperationClickListener(NTripInfoResponse.Operation operation,
                                      TravelDetailContract.Presenter presenter, String travelId) {
            this.operation = operation;
            this.presenter = presenter;
            this.travelId = travelId;
        }

        @Override
        public void onClick(View v) {
            if (null != presenter && null != operation) {
                // Operations of page type 20 record a page-show event before the enabled check, so
                // disabled ones are tracked too.
                if (operation.page_type == 20) {
                    OrderServingTracker.trackPageShow(travelId);
                }
                // Enabled operations go to the presenter. Disabled ones show their tip only when
                // it is non-empty; otherwise the tap does nothing.
                if (!operation.disabled) {
                    presenter.onOperationClick(operation, travelId);
                } else if (!StringUtil.isEmpty((CharSequence) operation.disabledTips)) {
                    ToastManager.getInstance().showInfo(operation.disabledTips);
                }
            }
        }
    }

}
