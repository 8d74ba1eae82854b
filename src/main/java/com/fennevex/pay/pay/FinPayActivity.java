package com.fennevex.pay.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.fennevex.pay.pay.event.EventManager;
import com.fennevex.pay.pay.model.FinPayCouponInfo;
import com.fennevex.pay.pay.model.pay.FinPaySDKPayParamsWrapper;
import com.fennevex.pay.pay.net.PayRequestManager;
import com.fennevex.pay.pay.net.response.FinPayPayInfoResponse;
import com.fennevex.pay.pay.presenter.BasePresenter;
import com.fennevex.pay.pay.presenter.IPresenterHost;
import com.fennevex.pay.pay.presenter.PresenterResultListener;
import com.fennevex.pay.pay.presenter.impl.CashierPresenter;
import com.fennevex.pay.pay.presenter.impl.PresenterStack;

/**
 * The cashier's page: holds the flow's presenters (the cashier at the bottom), shows each one's view
 * over the last, passes a page's result to the presenter that opened it (the page leaving when the
 * result ends its part), and passes the pay kit's events on.
 */
public class FinPayActivity extends Activity implements IPresenterHost, PresenterResultListener,
        EventManager.Listener {
    static final String EVENT_COUPON_MAIN = "didipay_event_get_coupon_info_main_view";
    static final String EVENT_COUPON_PAGE = "didipay_event_get_coupon_info_coupon_view";
    static final String EVENT_SCREEN_SHOT = "didipay_event_screen_shot";
    static final String EVENT_PAY_COMPLETION = "didipay_event_pay_completion";

    private FrameLayout pages;
    private PresenterStack stack;
    private CashierPresenter cashier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pages = new FrameLayout(this);
        setContentView(pages);
        EventManager.getInstance().register(this);
        stack = new PresenterStack(this, this);
        cashier = new CashierPresenter(new FinPaySDKPayParamsWrapper(FinPayTask.getInstance().getPayParams()));
        cashier.setResultListener(this);
        stack.push(cashier);
        showPage(cashier.getView().getView());
    }

    @Override
    public void showPage(View page) {
        pages.addView(page);
    }

    @Override
    public void onPresenterResult(BasePresenter model, int reqCode, int resultCode, Intent data, boolean finishFlow) {
        if (finishFlow && model != cashier) {
            pages.removeView(model.getView().getView());
            stack.remove(model);
        }
        stack.onActivityResult(reqCode, resultCode, data);
    }

    @Override
    public void onPresenterResult(BasePresenter model, int reqCode, Object object) {
        cashier.onEvent(object);
    }

    @Override
    public void onEvent(String event, Object data) {
        if (PayRequestManager.EVENT_PAY_INFO.equals(event)) {
            cashier.onPayInfoEvent((FinPayPayInfoResponse) data);
        } else if (EVENT_COUPON_MAIN.equals(event)) {
            cashier.showCouponSelect((FinPayCouponInfo) data);
        } else if (EVENT_COUPON_PAGE.equals(event)) {
            cashier.onCouponSelected((FinPayCouponInfo) data);
        } else if (onScreenShotEvent(this, event, data)) {
            return;
        } else if (EVENT_PAY_COMPLETION.equals(event)) {
            FinPayTask.CallBack callBack = FinPayTask.getInstance().getPayListener();
            if (callBack != null) {
                callBack.onSuccess();
            }
            finish();
        }
    }

    /** A password page shown (true) forbids screen shots of the page until it goes (false). */
    static boolean onScreenShotEvent(Activity page, String event, Object data) {
        if (!EVENT_SCREEN_SHOT.equals(event)) {
            return false;
        }
        if (Boolean.TRUE.equals(data)) {
            page.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            page.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        stack.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        cashier.finishSuccess();
    }

    @Override
    protected void onDestroy() {
        EventManager.getInstance().unregister(this);
        super.onDestroy();
    }
}
