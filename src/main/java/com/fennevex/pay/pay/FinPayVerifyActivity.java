package com.fennevex.pay.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fennevex.pay.pay.event.EventManager;
import com.fennevex.pay.pay.model.pay.FinPaySDKVerifyPwdPageParams;
import com.fennevex.pay.pay.presenter.impl.VerifyPasswordPresenter;

/** The pay password page opened on its own ({@link FinPayPageSDK#openPageWithParams}): it shows its presenter's view. */
public class FinPayVerifyActivity extends Activity implements EventManager.Listener {
    static final String EXTRA_PARAMS = "fin_pay_verify_params";
    private VerifyPasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.getInstance().register(this);
        presenter = new VerifyPasswordPresenter(this,
                (FinPaySDKVerifyPwdPageParams) getIntent().getSerializableExtra(EXTRA_PARAMS));
        presenter.start();
        setContentView(presenter.getView().getView());
    }

    @Override
    public void onEvent(String event, Object data) {
        FinPayActivity.onScreenShotEvent(this, event, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventManager.getInstance().unregister(this);
        presenter.onStop();
        presenter.onDestroy();
        super.onDestroy();
    }
}
