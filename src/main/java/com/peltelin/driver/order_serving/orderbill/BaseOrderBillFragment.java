/*
 * Builds the shared part of a bill page: it finds the title bar and fee-list views, handles taps
 * on back and customer service, and builds one editable row for each fee item. A subclass supplies
 * the presenter through createPresenter, which createPresenterGroup returns, and getPresenter
 * casts the stored presenter back to P. initViews must run before bindListeners, showFeeList and
 * canSubmit, because those read the fields it fills. The fragment joins the event bus in
 * onViewShown and leaves it in onDestroy. All fee rows share one listener that asks the presenter
 * to submit the bill whenever a row's value changes.
 */
package com.peltelin.driver.order_serving.orderbill;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.SchemeOptions;
import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.business.view.base.PresenterFragment;
import com.didi.sdk.business.view.base.PresenterGroup;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.orderbill.presenter.BaseOrderBillPresenter;
import com.peltelin.driver.order_serving.orderbill.view.EndChargeBillItemView;
import com.peltelin.driver.order_serving.serving.model.NOrderEndChargeResponse;
import com.peltelin.driver.util.BusHelper;
import com.peltelin.driver.util.FragmentNavigator;
import com.peltelin.driver.util.ScreenUtils;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.SystemHookUtil;
import com.peltelin.driver.util.SystemUtil2;

import java.util.List;

public abstract class BaseOrderBillFragment<P extends BaseOrderBillPresenter> extends PresenterFragment implements BaseOrderBillView {

    protected View backButton;//返回
    protected TextView customerTitle;//客服按钮
    protected TextView titleText;
    protected LinearLayout feeListLayout;//费用列表的容器

    protected TextView feeTitle;


    @Override
    protected PresenterGroup createPresenterGroup() {
        return createPresenter();
    }

    /**
     * The default returns null, so a subclass that does not override it has no presenter, and the
     * null checks in the back and value listeners skip their calls.
     */
    protected P createPresenter(){
        return null;
    }

    P getPresenter(){
        // This is an unchecked cast. It holds only while the presenter stored by the base class is
        // of the subclass's presenter type.
        return (P) presenter;
    }

    public void onViewShown() {
        // The keyboard is hidden before the bus registration, and that registration is undone in
        // onDestroy.
        hideKeyboard(getActivity());
        BusHelper.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        BusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    public void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) SystemHookUtil.getSystemService(activity, Context.INPUT_METHOD_SERVICE);
        // The keyboard can only be hidden through a focused view's window token, so a missing
        // focus or token ends the call quietly.
        View v = activity.getCurrentFocus();
        if (v == null) {
            return;
        }
        IBinder binder = v.getWindowToken();
        if (binder == null) {
            return;
        }
        imm.hideSoftInputFromWindow(binder, 0);
    }

    @Override
    protected void onResumeImpl() {
        Logger.getInstance().info(getClass().getName() + " onResume");
    }

    @Override
    protected void onPauseImpl() {
        Logger.getInstance().info(getClass().getName() + " onPauseImpl");

    }

    protected void initViews(View rootView){
        backButton = rootView.findViewById(R.id.order_fragment_bill_title_back);
        customerTitle = rootView.findViewById(R.id.order_fragment_bill_title_customer);
        feeListLayout = rootView.findViewById(R.id.order_fragment_bill_fee_list);
        feeTitle = rootView.findViewById(R.id.order_fragment_bill_fee_title);
        titleText = rootView.findViewById(R.id.order_fragment_bill_title_txt);
        // Both title strings are set here for every subclass, and a subclass may override them
        // after calling super.
        titleText.setText(R.string.hh_main_title_finish_order);
        customerTitle.setText(R.string.hh_main_customer_service_entrance_default_title);
    }

    protected void bindListeners(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                P presenter = getPresenter();
                if(presenter != null){
                    presenter.onTitleBarBackPressed();
                }
            }
        });
        customerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter's link wins and the config default is the fallback. For example, a
                // blank presenter link with a nonblank default opens the default, and if both are
                // blank the customer-service dialog is shown instead.
                String customerLink = getPresenter().getCustomerLink();
                String customerLinkDefault = ConfigCenter.getInstance().getConfig().getDefaultCustomerLink();
                Context context = getContext();
                if(StringUtils.isBlank(customerLink)){
                    customerLink = customerLinkDefault;
                }
                if (!StringUtils.isBlank(customerLink)) {
                    SchemeRouter.getInstance().open(context, customerLink, new SchemeOptions.Options.Builder().setType(1).build());
                } else {
                    SystemUtil2.showCustomerServiceDialog(context);
                }
            }
        });
    }

    public abstract void showBill(OrderBillContract.BillInfo billInfo);

    @Override
    public void closePage() {
        FragmentNavigator.getInstance().pop(this);
    }

    /** Whether every fee row holds a number. */
    public boolean canSubmit() {
        // Only EndChargeBillItemView children are checked and other children are ignored, so an
        // empty layout returns true.
        for (int i = 0; i < feeListLayout.getChildCount(); i++) {
            View row = feeListLayout.getChildAt(i);
            if (row instanceof EndChargeBillItemView && !((EndChargeBillItemView) row).hasValidValue()) {
                return false;
            }
        }
        return true;
    }

    public void showFeeList(String orderId, List<NOrderEndChargeResponse.OrderFeeInfo> orderFeeInfoList) {
        // The return comes before removeAllViews, so a null or empty list keeps the rows already
        // shown.
        if (orderFeeInfoList == null || orderFeeInfoList.size() == 0) {
            return;
        }
        feeListLayout.removeAllViews();
        for (int i = 0; i < orderFeeInfoList.size(); i++) {
            NOrderEndChargeResponse.OrderFeeInfo orderFeeInfo = orderFeeInfoList.get(i);
            // Items that are null or have a blank fee_label get no row.
            if (orderFeeInfo == null || StringUtils.isBlank(orderFeeInfo.fee_label)) {
                continue;
            }
            LinearLayout.LayoutParams padding = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Rows fill the width and sit 10dp apart, scaled to the screen.
            padding.setMargins(0, 0, 0, ScreenUtils.scaleDp(10.0F));
            EndChargeBillItemView endChargeBillItemView = new EndChargeBillItemView(getContext());
            endChargeBillItemView.bind(orderId, orderFeeInfo, itemListener);
            // The keyboard action depends on the item's position in the input list. With three
            // items, indexes 0 and 1 get Next and index 2 gets Done.
            if (i < orderFeeInfoList.size() - 1) {
                endChargeBillItemView.setImeOption(EditorInfo.IME_ACTION_NEXT);
            } else {
                endChargeBillItemView.setImeOption(EditorInfo.IME_ACTION_DONE);
            }
            feeListLayout.addView(endChargeBillItemView, padding);
        }
    }

    /**
     * 订单项的点击监听器
     */
    private EndChargeBillItemView.OnValueChangedListener itemListener = new EndChargeBillItemView.OnValueChangedListener() {
        @Override
        public void onValueChanged() {
            // Each value change submits the bill at once, with no batching, and does nothing while
            // there is no presenter.
            P p = getPresenter();
            if(p!=null){
                p.submitBill();
            }
        }
    };
}
