package com.didi.payment.sign.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.base.web.WebLauncher;
import com.didi.payment.base.web.WebModel;
import com.didi.payment.sign.R;
import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.contract.SignContract;
import com.didi.payment.sign.presenter.SignPresenter;
import com.didi.payment.sign.server.bean.AutoPayInfo;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didi.payment.sign.view.adapter.SignListAdapter;
import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.view.dialog.ProgressDialogFragment;

/**
 * The sign list page: the user's withholding sign channels as the pay server lists them. A channel not
 * signed is signed on a tap (its upgrade through the upgrade button), a signed one is cancelled; an
 * automatic payment is switched on its row. The list is asked for when the page opens and after each change.
 */
public class SignListActivity extends FragmentActivity implements SignContract.View,
        SignListAdapter.OnItemActionListener {
    static final String EXTRA_PARAMS = "sign_params";

    private SignContract.Presenter presenter;
    private SignListAdapter adapter;
    private ProgressDialogFragment loading;

    public static void launch(Context context, KFSignParms params) {
        open(context, SignListActivity.class, params);
    }

    static void open(Context context, Class<?> page, KFSignParms params) {
        Intent intent = new Intent(context, page);
        intent.putExtra(EXTRA_PARAMS, params);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The half layer shows the rows compact and closes once a sign is done. */
    protected boolean isHalfLayer() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_sign_list);
        KFSignParms params = (KFSignParms) getIntent().getSerializableExtra(EXTRA_PARAMS);
        if (params == null) {
            params = new KFSignParms();
        }
        adapter = new SignListAdapter(this);
        adapter.setCompact(isHalfLayer());
        adapter.setListener(this);
        RecyclerView list = findViewById(R.id.sign_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.sign_list_close).setOnClickListener(v -> finish());
        presenter = new SignPresenter(this, params, !isHalfLayer());
        presenter.checkSignStatus(0);
    }

    @Override
    public void onSignInfoClick(SignInfo signInfo) {
        if (signInfo.signStatus == 1) {
            presenter.cancelSign(signInfo.channelId);
        } else {
            presenter.sign(signInfo, 0);
        }
    }

    @Override
    public void onUpgradeClick(SignInfo signInfo) {
        presenter.sign(signInfo, 0);
    }

    @Override
    public void onAutoPaySwitch(AutoPayInfo autoPayInfo, boolean open) {
        presenter.setAutoPay(autoPayInfo, open);
    }

    @Override
    public void showError(String errorMsg) {
        ToastHelper.showShortError(this, TextUtils.isEmpty(errorMsg)
                ? getString(R.string.wallet_toast_network_failed) : errorMsg);
    }

    @Override
    public void showLoading(String msg) {
        showLoading(msg, true);
    }

    @Override
    public void showLoading(String msg, boolean cancelable) {
        hideLoading();
        loading = new ProgressDialogFragment();
        loading.setContent(msg, cancelable);
        if (!isFinishing()) {
            loading.show(getSupportFragmentManager(), "SignProgressDialog");
        }
    }

    @Override
    public void hideLoading() {
        if (loading != null && loading.isAdded()) {
            loading.dismissAllowingStateLoss();
        }
        loading = null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void onSignSuccess(SignStatus status) {
        adapter.setData(status.signInfoArrayList);
    }

    @Override
    public void showAutoPayError(String errMsg) {
        adapter.notifyDataSetChanged();
        showError(errMsg);
    }

    @Override
    public void openUrl(String url) {
        WebModel web = new WebModel();
        web.activity = this;
        web.url = url;
        WebLauncher.open(web);
    }
}
