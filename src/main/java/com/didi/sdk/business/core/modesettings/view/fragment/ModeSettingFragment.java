/*
 * Shows the mode-settings screen as a full dialog: it builds dispatch and other-order widget views
 * from a ListenModeResponse, shows an optional notice banner, and saves the settings through
 * RecordResult2. The response comes from one of two places. If
 * ModeSettingManager.PageState.Checker.isShowing() is true, it comes from a network request
 * started in onStart; otherwise the repository supplies it in onCreateView. Both paths add the
 * widgets, cache the response in ModeSettingCache.Holder and call presenter.attachView. A local
 * broadcast receiver, registered in onCreate and unregistered in onDestroyView, closes the page or
 * applies county info. Destroying the view also ends the host activity and clears the cache.
 */
package com.didi.sdk.business.core.modesettings.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.core.home.api.HomePageApiProxy;
import com.didi.sdk.business.core.modesettings.ModeSettingCache;
import com.didi.sdk.business.core.modesettings.ModeSettingHelper;
import com.didi.sdk.business.core.modesettings.ModeSettingManager;
import com.didi.sdk.business.core.modesettings.ModeSettingRepository;
import com.didi.sdk.business.core.modesettings.ModeSettingUtil;
import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.business.core.modesettings.RecordResult2;
import com.didi.sdk.business.core.modesettings.api.ListenModeRequest;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.model.NoticeInfo;
import com.didi.sdk.business.core.modesettings.model.RealItems;
import com.didi.sdk.business.core.modesettings.view.ModeSettingActivity;
import com.didi.sdk.business.core.modesettings.view.base.BasePresenter;
import com.didi.sdk.business.core.modesettings.view.widgets.dispatch.DispatchView;
import com.didi.sdk.business.core.modesettings.view.widgets.other.OtherView;
import com.didi.sdk.business.view.tools.ButtonStyleUtils;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.foundation.tools.ExtFunUtilKt;
import com.didi.sdk.tools.imageloader.ImageLoader;
import com.didi.sdk.tools.utils.ActivityUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public class ModeSettingFragment extends DialogFragment implements ModeSettingView {

    private static final String TAG = "ModeSettingFragment -> ";


    public static final String ACTION_CLOSE_PAGE = "action_close_page";
    /**
     * Static, so it is shared by every instance; onStart sets it to true and onDetach sets it back
     * to false.
     */
    public static boolean isShowing = false;
    private View rootView;
    private View backButton;
    private LinearLayout modeSettingLayout;
    private OtherView otherView;
    private View saveButton;
    private ConstraintLayout noticeLayout;
    private KfTextView noticeText;
    private NetImageView noticeIcon;
    private ModeSettingPresenter presenter;
    /**
     * The response currently bound to the page. saveModeSetting reads it, and the county broadcast
     * changes its countyOrder in place and then re-caches it.
     */
    private ListenModeResponse listenModeResponse;

    /**
     * onStart runs again each time the page comes back to the foreground, so this flag keeps
     * requestListenMode to at most once per fragment instance.
     */
    private boolean needRequest = true;

    @Override
    public BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModeSettingUtil.logInfo(TAG + " onCreate()");
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate rather than later.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogSlideAnim);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CLOSE_PAGE);
        intentFilter.addAction("action_set_mode_setting_county_info");
        BroadcastUtil.INSTANCE.registerToLocal(closeReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter must exist before initViews, because initViews registers widget presenters
        // on it.
        presenter = newPresenter(getActivity());
        String tips = ModeSettingUtil.getContext().getString(R.string.hh_modesettings_mode_addvanced_setting_order_pattern_enter_tts);
        ModeSettingUtil.showToast(tips, Toast.LENGTH_SHORT);
        View contentView = inflater.inflate(R.layout.hh_modesettings_fragment_mode_setting, container, false);
        initViews(contentView);
        return contentView;
    }

    public ModeSettingPresenter newPresenter(Context context) {
        return new ModeSettingPresenter(context, this);
    }

    private void initViews(View rootView) {
        this.rootView = rootView;
        modeSettingLayout = rootView.findViewById(R.id.mode_setting_layout);
        saveButton = rootView.findViewById(R.id.order_setting_save_setting);
        noticeLayout = rootView.findViewById(R.id.order_setting_tips_view);
        noticeText = rootView.findViewById(R.id.order_setting_tips_text);
        noticeIcon = rootView.findViewById(R.id.order_setting_tips_img);

        ButtonStyleUtils.applyStyle(saveButton, R.drawable.hh_shape_bg_btn_highlight, false, 3);
        backButton = rootView.findViewById(R.id.mode_setting_back);
        // The data is requested in onStart() in this case
        if (ModeSettingManager.PageState.Checker.isShowing()) {
            // In this case no widgets are added and the presenter is not attached here; bindData
            // does both when the request from onStart returns.
            return;
        }
        listenModeResponse = ModeSettingRepository.getInstance().getListenModeResponse();
        // If the repository has no usable data, no widgets are added, but the null response is
        // still cached and passed to attachView.
        if (listenModeResponse != null && listenModeResponse.data != null) {
            ListenModeResponse.Data data = listenModeResponse.data;
            if (data.dispatchOrder != null) {
                Context context = getActivity();
                // The dispatch widget is added before the other-order widget, so it appears first
                // in modeSettingLayout.
                DispatchView dispatchView = new DispatchView(context);
                presenter.addWidget(dispatchView.createPresenter(context));
                modeSettingLayout.addView(dispatchView);
            }
            // A single OtherView covers filter, good and county orders, so any one of them is
            // enough to add it. It is kept in a field so the county broadcast can refresh it.
            if (data.fiterOrder != null
                    || data.goodOrder != null
                    || data.countyOrder != null) {
                Context context = getActivity();
                otherView = new OtherView(context);
                presenter.addWidget(otherView.createPresenter(context));
                modeSettingLayout.addView(otherView);
            }
            showNotice(data.notice);
        }
        cacheListenModeResponse(listenModeResponse);
        presenter.attachView(this, listenModeResponse);
    }

    private void closePage() {
        try {
            // Clears the window background before dismissing. If the dialog or its window is null,
            // the exception is logged and dismiss is still attempted.
            getDialog().getWindow().setBackgroundDrawableResource(0);
        } catch (Exception e) {
            ModeSettingUtil.logError(TAG + "hide-exception", e);
        }
        try {
            dismiss();
        } catch (Exception e) {
            ModeSettingUtil.logError(TAG + "dismiss-exception", e);
        }
        System.gc();
    }

    /**
     * Each call returns a new, unconfigured fragment; its data comes from the repository or the
     * request, not from arguments.
     */
    public static synchronized ModeSettingFragment newInstance() {

        return new ModeSettingFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Activity results are forwarded to the presenter, which passes them on to the widgets
        // registered through addWidget.
        presenter.dispatchActivityResult(requestCode, resultCode, intent);
        ModeSettingUtil.logInfo(TAG + " onActivityResult()");
    }

    @Override
    public void onStart() {
        try {
            // Any exception from super.onStart is swallowed, so the showing flag, page state and
            // request below are still set up.
            super.onStart();
        } catch (Throwable ignored) {
        }

        isShowing = true;
        // The page state is set to 1 here and to 2 in onDetach, bracketing the time the page is
        // visible.
        ModeSettingUtil.setPageState(1);
        ModeSettingUtil.flushLog();
        // Only runs in the checker-showing case, which matches the early return in initViews that
        // skipped the repository data.
        if (ModeSettingManager.PageState.Checker.isShowing() && needRequest) {
            needRequest = false;
            requestListenMode();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ModeSettingUtil.logInfo(TAG + " onDetach()");
        isShowing = false;
        ModeSettingUtil.setPageState(2);
        ModeSettingUtil.flushLog();
    }

    @Override
    public void onResume() {
        super.onResume();
        ModeSettingUtil.logInfo(TAG + " onResume()");
        //延时做检查
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ModeSettingHelper.checkPage(activity);
                }

            }
        }, 1000);
    }

    private void requestListenMode() {
        // The loading indicator shown here is hidden in both the response and the error callback.
        ApiNavigator.getInstance().showLoading();
        ListenModeRequest mModeSettingApi = new ListenModeRequest();
        mModeSettingApi.fetch(new NetCallback<ListenModeResponse>() {
            @Override
            public void onReceiveResponse(String request, ListenModeResponse response) {
                ApiNavigator.getInstance().hideLoading();
                // A non-zero errno or missing data is handled like a network error: bindData(null)
                // still caches null and attaches the presenter, and a failure toast is shown.
                if (response == null || response.errno != 0 || response.data == null) {
                    bindData(null);
                    ModeSettingUtil.showToast(R.string.hh_modesettings_config_fail_toast);
                } else {
                    bindData(response);
                }
            }

            @Override
            public void onReceiveError(String request, BaseNetResponse errorResponse) {
                ApiNavigator.getInstance().hideLoading();
                bindData(null);
                ModeSettingUtil.showToast(R.string.hh_modesettings_config_fail_toast);
            }
        });
    }

    private void cacheListenModeResponse(ListenModeResponse response) {
        // The cache holds the latest response for other code to read; onDestroyView clears it.
        ModeSettingCache.Holder.put(response);
    }

    @Override
    public void onPause() {
        super.onPause();
        ModeSettingUtil.logInfo(TAG + " onPause()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ModeSettingUtil.logInfo(TAG + " onDestroyView()");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Closing the page ends the host too: a ModeSettingActivity is finished directly, and
            // any other host goes through ModeSettingHelper.finishPage.
            if (activity instanceof ModeSettingActivity) {
                activity.finish();
            } else {
                ModeSettingHelper.finishPage(activity);
            }
        }
        BroadcastUtil.INSTANCE.unregisterFromLocal(closeReceiver);
        ModeSettingCache.Holder.clear();
    }

    @Override
    public void setBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    @Override
    public void setSaveClickListener(View.OnClickListener listener) {
        saveButton.setOnClickListener(listener);
    }

    @Override
    public void bindData(final ListenModeResponse response) {
        // Does nothing if the fragment is detached or its activity is invalid, for example when a
        // late network callback arrives after closing. In that case nothing is cached or attached.
        if (isAdded() && !ActivityUtil.isActivityInvalid(getActivity())) {
            // The response is stored even when it is null, so a later saveModeSetting sees null
            // and just closes the page.
            listenModeResponse = response;
            if (response != null && response.data != null && response.data.dispatchOrder != null) {
                DispatchView dispatchView = new DispatchView(getActivity());
                presenter.addWidget(dispatchView.createPresenter(getActivity()));
                modeSettingLayout.addView(dispatchView);
            }
            if (response != null && response.data != null) {
                if (response.data.fiterOrder != null
                        || response.data.goodOrder != null
                        || response.data.countyOrder != null) {
                    otherView = new OtherView(getActivity());
                    presenter.addWidget(otherView.createPresenter(getActivity()));
                    modeSettingLayout.addView(otherView);
                }
            }
            if (response != null && response.data != null) {
                showNotice(response.data.notice);
            }
            cacheListenModeResponse(listenModeResponse);
            presenter.attachView(this, response);
        }
    }

    public void showNotice(NoticeInfo noticeInfo) {
        // The banner is only changed when the notice text is non-empty; otherwise its visibility
        // stays as the layout set it.
        if (noticeInfo != null && !TextUtil.isEmpty(noticeInfo.text)) {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeText.setText(noticeInfo.text);
            noticeText.setTextColor(ExtFunUtilKt.parseAsColor2(noticeInfo.textColor, R.color.color_FF913B));
            noticeLayout.setBackgroundColor(ExtFunUtilKt.parseAsColor2(noticeInfo.backgroundColor, R.color.color_FFF7F1));
            if (!TextUtil.isEmpty(noticeInfo.icon)) {
                noticeIcon.setVisibility(View.VISIBLE);
                // The icon is made visible before the load starts and is hidden again if the load
                // fails.
                noticeIcon.loadImage(noticeInfo.icon, 0, 0, false, new ImageLoader.LoadListener() {
                    @Override
                    public boolean onSuccess(Drawable resource) {
                        noticeIcon.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onFailure() {
                        noticeIcon.setVisibility(View.GONE);
                        return false;
                    }
                });

            } else {
                noticeIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void close() {
        closePage();
    }

    @Override
    public void saveModeSetting() {
        if (isAdded() && !ActivityUtil.isActivityInvalid(getActivity())) {
            // With no data there is nothing to record, so the page closes without saving.
            if (listenModeResponse == null || listenModeResponse.data == null) {
                ModeSettingUtil.logInfo(TAG + " mListenModeResponse is null");
                close();
                return;
            }
            ModeSettingUtil.logInfo(TAG + " saveModeSetting");
            // After a successful record, the page shows a toast, refreshes the home page and
            // closes, in that order.
            RecordResult2.record(listenModeResponse, new RecordResult2.Callback() {
                @Override
                public void onSuccess(ListenModeResponse response) {
                    RealItems.RealDest realDest = response.getRealDest();
                    // The toast text is chosen in this order: the server's tts if it is non-empty;
                    // else the advanced exit text when a destination address value exists; else
                    // the default exit text.
                    if (realDest != null && !TextUtil.isEmpty(realDest.tts)) {
                        ModeSettingUtil.showToast(realDest.tts);
                    } else {
                        int ttsId = R.string.hh_modesettings_mode_setting_order_pattern_exit_tts_default;
                        if (realDest != null && realDest.destSetBoxData != null
                                && realDest.destSetBoxData.addrInfo != null
                                && realDest.destSetBoxData.addrInfo.value != null) {
                            ttsId = R.string.hh_modesettings_mode_addvanced_setting_order_pattern_exit_tts;
                        }
                        String tts = ModeSettingUtil.getContext().getString(ttsId);
                        ModeSettingUtil.showToast(tts, Toast.LENGTH_SHORT);
                    }
                    //保存单控成功通知首页刷新
                    HomePageApiProxy.getInstance().refresh();
                    close();
                }

                @Override
                public void onFailure(ListenModeResponse response) {
                }
            });
        }
    }

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or an empty action is ignored.
            if (intent == null || TextUtil.isEmpty(intent.getAction())) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case ACTION_CLOSE_PAGE:
                    close();
                    break;
                case "action_set_mode_setting_county_info":
                    String countyInfo = intent.getStringExtra("params_mode_setting_county_info");
                    // The county info is dropped if there is no countyOrder to apply it to.
                    if (listenModeResponse == null || listenModeResponse.data == null || listenModeResponse.data.countyOrder == null) {
                        break;
                    }
                    // The county string from the H5 page is applied in place to the bound
                    // response, re-cached, and then shown by refreshing OtherView.
                    listenModeResponse.data.countyOrder.updateCountyInfoByH5(countyInfo);
                    cacheListenModeResponse(listenModeResponse);
                    if (otherView != null) {
                        otherView.refreshData();
                    }
                    break;
            }
        }
    };

}
