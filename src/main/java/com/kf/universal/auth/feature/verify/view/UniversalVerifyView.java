/*
 * A FrameLayout that shows an identity-verification sheet and hands the work to a VerifyPresenter.
 * show() registers a local broadcast receiver, inflates the layout, creates the presenter and asks
 * it to start verification. The presenter reports back through showLoading/hideLoading, bindData,
 * showError/hideError and onVerifyResult, and bindData fills the channel list from the chosen
 * method. The verify button sends the selected channel id to the presenter, and close reports -2
 * and finishes the host Activity. Results arrive either through onResult or as broadcasts that are
 * parsed per channel and passed to presenter.checkIdentity, and onDetach must unregister the
 * receiver.
 */
package com.kf.universal.auth.feature.verify.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.util.SystemInfoUtil;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.auth.feature.verify.contract.VerifyContract;
import com.kf.universal.auth.feature.verify.presenter.VerifyPresenter;
import com.kf.universal.base.track.PayTracker;
import com.kf.universal.open.callback.VerifyCallback;
import com.kf.universal.open.param.VerifyParam;
import com.kf.universal.pay.biz.model.ErrorMessage;
import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.util.HighlightUtil;
import com.kf.universal.pay.onecar.view.UniversalFailStateView;
import com.kf.universal.pay.onecar.view.UniversalLoadingStateView;
import com.kf.universal.pay.onecar.view.contract.PayItemListener;
import com.kf.universal.pay.onecar.view.onecar.UniversalPayThirdView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniversalVerifyView extends FrameLayout implements VerifyContract.View, VerifyView{

    private VerifyContract.Presenter presenter;

    private TextView titleView;
    private TextView titleOnlineView;
    private View titleLayout;
    private ImageView closeButton;
    private TextView descView;
    private UniversalLoadingStateView loadingView;
    private TextView verifyButton;
    private ViewGroup networkErrorLayout;
    private UniversalPayThirdView payView;
    private View mainLayout;

    private View placeholderView;

    /**
     * Must be set before show(), because loadProductInfo reads productLine and isSupportCash from
     * it and would throw a NullPointerException on a null param.
     */
    private VerifyParam verifyParam;

    /**
     * presenter.init receives the value held at show() time, so setting a new callback later
     * changes only this view's own onSuccess/onError calls.
     */
    private VerifyCallback callback;
    /**
     * Set by bindData and read by refreshPayChannels, which rebuilds the channel list from this
     * method's payChannelList.
     */
    private VerifyBean.MethodBean selectedMethod;

    public UniversalVerifyView(Context context) {
        super(context);
    }

    public UniversalVerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVerifyParam(VerifyParam param) {
        verifyParam = param;
    }

    @Override
    public void show() {
        // Paired with onDetach, which unregisters the same receiver instance.
        registerReceiver();
        initLayout();
    }

    @Override
    public void onDetach() {
        unregisterReceiver();
    }

    public void onResult(int requestCode, int resultCode) {
        // Only request codes 150 and 192 are handled. RESULT_OK finishes the host Activity before
        // reporting success with the request code and an empty string, and any other result code
        // reports -5 without finishing.
        if (requestCode != 150 && requestCode != 192) {
            // do nothing
        } else {
            if (resultCode == Activity.RESULT_OK) {
                finishActivity();
                if (callback != null) {
                    callback.onSuccess(requestCode, "");
                }
            } else if (callback != null) {
                callback.onError(requestCode, -5);
            }
        }
    }

    public void initLayout() {

        // The two-argument inflate attaches the layout to this view, so findViewById in initViews
        // finds its children directly.
        LayoutInflater.from(getContext()).inflate(R.layout.universal_verify_layout, this);

        // initViews runs before loadProductInfo, so the view fields are bound before the presenter
        // reports back through showLoading, bindData or showError.
        initPresenter();
        initViews();
        loadProductInfo();
        final Map<String, Object> params = new HashMap<>();
        params.put("is_full_screen", 0);
        PayTracker.trackEvent("kf_bubble_payWay_sw", params);
    }

    @Override
    public void setVerifyCallback(VerifyCallback callback) {
        this.callback = callback;
    }

    private void initPresenter() {
        presenter = new VerifyPresenter(this);
        presenter.init(verifyParam, callback);
    }

    private void initViews() {
        payView = findViewById(R.id.universal_verify_method);
        payView.setListener(new PayItemListener() {
            @Override
            public void onItemClick(int position, UniversalPayItemModel item) {
                // Rebuilds the list with the tapped id as the selection. Tapping item 128, for
                // example, reruns getPayItems with 128 so that item becomes the checked one.
                refreshPayChannels(item.id);

                final Map<String, Object> params = new HashMap<>();
                params.put("pay_type", item.id);
                params.put("is_full_screen", 0);

                PayTracker.trackEvent("kf_bubble_payWay_item_ck", params);
            }
        });

        titleView = findViewById(R.id.tv_title_main);
        titleOnlineView = findViewById(R.id.tv_title_online);
        titleLayout = findViewById(R.id.universal_verify_title_layout);
        closeButton = findViewById(R.id.iv_close);
        descView = findViewById(R.id.tv_desc_online);
        loadingView = findViewById(R.id.universal_verify_loading);
        verifyButton = findViewById(R.id.btn_verify);

        verifyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a rapid second tap so the presenter does not get two dispatches.
                if (SystemInfoUtil.isFastDoubleClick()) {
                    return;
                }

                presenter.dispatch(getCheckedChannelId());

                final Map<String, Object> params = new HashMap<>();
                params.put("is_full_screen", 0);
                PayTracker.trackEvent("kf_bubble_payWay_ok_ck", params);
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Reports -2 together with the checked channel id, then closes the host.
                    callback.onError(getCheckedChannelId(), -2);
                }
                finishActivity();
            }
        });
        mainLayout = findViewById(R.id.layout_main);
        networkErrorLayout = findViewById(R.id.layout_network_error);
    }

    private void refreshPayChannels(int selectedId) {
        // Items only exist after bindData has set them, and it sets them only when selectedMethod
        // is non-null, so a tap always finds a method here.
        List<UniversalPayItemModel> models = UniversalViewModel.getPayItems(selectedMethod.payChannelList, selectedId);
        payView.setItems(models);
    }

    private void loadProductInfo() {
        // The confirm button in buildErrorMessage calls this again to retry.
        presenter.startVerify(verifyParam.productLine, verifyParam.isSupportCash);
    }

    private void registerReceiver() {
        // LocalBroadcastManager delivers only in-process broadcasts that were sent through the
        // same manager with this action.
        final IntentFilter filter = new IntentFilter(VerifyConstants.ACTION_EXTERNAL_INTENT);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    // Receives the result of the external authorization app and passes it to the presenter.
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The branch depends on the channel currently checked in the list, not on anything in
            // the broadcast. For channel 128, a nested intent whose data query holds authCode=abc
            // gives checkIdentity(128, 2, "abc"). A missing nested intent or URI drops the
            // broadcast, and other channels still reach checkIdentity with authType -1 and "".
            int channelId = getCheckedChannelId();
            String extraData = "";
            int authType = -1;
            switch (channelId) {
                case 127:
                    Intent i = intent.getParcelableExtra(VerifyConstants.EXTRA_INTENT);
                    if (null == i) {
                        return;
                    }
                    Uri uri = i.getData();
                    if (null == uri) {
                        return;
                    }
                    extraData = uri.getQueryParameter(VerifyConstants.PARAM_OPENID);
                    authType = VerifyConstants.TYPE_OPENID;
                    break;

                case 128:
                    Intent authIntent = intent.getParcelableExtra(VerifyConstants.EXTRA_INTENT);
                    if (null == authIntent) {
                        return;
                    }
                    uri = authIntent.getData();
                    if (null == uri) {
                        return;
                    }
                    extraData = uri.getQueryParameter(VerifyConstants.AUTH_CODE);
                    authType = VerifyConstants.TYPE_AUTH_CODE;
                    break;
                default:
                    break;
            }

            presenter.checkIdentity(channelId, authType, extraData);
        }
    };

    @Override
    public int getCheckedChannelId() {
        // Returns 0 until initViews has bound payView.
        return payView != null ? payView.getSelectId() : 0;
    }

    @Override
    public void hide() {
        // Only changes visibility, so the receiver stays registered until onDetach.
        setVisibility(GONE);
    }


    @Override
    public FragmentActivity getFragmentActivity() {
        // Returns null when the view's context is not a FragmentActivity.
        if (getContext() instanceof FragmentActivity) {
            return (FragmentActivity) getContext();
        } else {
            return null;
        }
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public void showLoading(String loading) {
        // Loading hides the main content, close button, title and error area, so the user cannot
        // close the sheet while it loads.
        loadingView.setState(UniversalLoadingStateView.State.LOADING_STATE);
        loadingView.setVisibility(VISIBLE);
        mainLayout.setVisibility(GONE);
        closeButton.setVisibility(GONE);
        titleLayout.setVisibility(GONE);
        networkErrorLayout.setVisibility(GONE);
    }

    @Override
    public void hideLoading() {
        // Leaves the error area as it is; showError and hideError control that part.
        loadingView.setVisibility(GONE);
        closeButton.setVisibility(VISIBLE);
        titleLayout.setVisibility(VISIBLE);
        mainLayout.setVisibility(VISIBLE);
    }

    @Override
    public void bindData(VerifyBean verifyBean) {
        titleView.setText(verifyBean.title);

        // The last method in the list is the one shown.
        for (VerifyBean.MethodBean method : verifyBean.payMethods) {
            selectedMethod = method;
        }

        if (selectedMethod != null) {
            titleOnlineView.setText(selectedMethod.title);
            verifyButton.setText(selectedMethod.btnMsg);
            descView.setText(HighlightUtil.highLight(selectedMethod.desc));
            // defaultChannel decides which item starts out checked.
            List<UniversalPayItemModel> payItems = UniversalViewModel.getPayItems(selectedMethod.payChannelList, verifyBean.defaultChannel);
            payView.setItems(payItems);
        }
    }

    @Override
    public void showError(int errno, String errmsg) {
        // Clearing first keeps repeated errors from stacking several fail views.
        networkErrorLayout.removeAllViews();
        networkErrorLayout.setVisibility(VISIBLE);
        final UniversalFailStateView universalFailStateView = new UniversalFailStateView(getContext());
        universalFailStateView.setData(buildErrorMessage(errno, errmsg), 0);
        networkErrorLayout.addView(universalFailStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mainLayout.setVisibility(GONE);
    }

    private ErrorMessage buildErrorMessage(int errno, String errmsg) {
        final ErrorMessage errorMessage = new ErrorMessage();
        // A null or empty message falls back to the generic network-failure string.
        if (TextUtils.isEmpty(errmsg)) {
            errorMessage.message = getResources().getString(R.string.auth_net_work_fail);
        } else {
            errorMessage.message = errmsg;
        }
        errorMessage.errorCode = errno;
        // ConfirmButton is an inner class of ErrorMessage, so it is created through
        // errorMessage.new. Its click restarts verification through loadProductInfo.
        errorMessage.confirmBtn = errorMessage.new ConfirmButton(getResources().getString(R.string.universal_iknow), new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProductInfo();
            }
        });
        return errorMessage;
    }

    @Override
    public void hideError() {
        networkErrorLayout.setVisibility(GONE);
        networkErrorLayout.removeAllViews();
        mainLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onVerifyResult(int errno, String errmsg) {
        // Verification results reuse the fail view, so its confirm button also restarts loading.
        showError(errno, errmsg);
    }

    /**
     * Assumes the view's context is an Activity, since it casts getContext() before calling
     * finish().
     */
    @Override
    public void finishActivity() {
        ((Activity)getContext()).finish();
    }
}
