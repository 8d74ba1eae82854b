/*
 * Drives the finish-order bill screen. onCreateViewImpl inflates the layout, then runs initViews,
 * which adds the fee summary, tags and finish slider to the base views, and then bindListeners.
 * bindListeners also registers a system broadcast receiver for three actions whose intents go to
 * the presenter, and it wires the slider so that a completed slide is tracked and then asks the
 * presenter to end the trip. showBill fills the bill text, total fee, tags, extra fee and slider
 * label from the end-charge response. The receiver is unregistered in onDestroyImpl.
 */
package com.peltelin.driver.order_serving.orderbill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.EventTracker;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.didi.sdk.business.view.base.PresenterGroup;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.tools.widgets.tag.TagEntity;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.orderbill.presenter.BaseOrderBillPresenter;
import com.peltelin.driver.order_serving.orderbill.presenter.OrderBillPresenter;
import com.peltelin.driver.order_serving.serving.model.NOrderEndChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.view.SliderBottom;
import com.peltelin.driver.ui.tag.CustomTagFlowLayout;
import com.peltelin.driver.util.StatusBarUtils;
import com.peltelin.driver.util.DriverTracker;
import com.peltelin.driver.util.CryptoUtils;
import com.peltelin.driver.util.NumberUtils;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.helper.SliderBottomHelper;
import com.peltelin.driver.ui.slide.callback.SlideFulfilListener;

import java.util.ArrayList;

/**
 * 结单页
 */
public class OrderBillFragment extends BaseOrderBillFragment<OrderBillPresenter> implements OrderBillView {

    /**
     * Each received intent is passed to the presenter's onReceiveIntent. Intents that arrive while
     * there is no presenter are dropped.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (presenter != null) {
                ((BaseOrderBillPresenter) presenter).onReceiveIntent(intent);
            }
        }
    };

    private final String logTag = "OrderBillFragment";

    @Override
    protected OrderBillPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * This overrides the base version directly rather than going through createPresenter. Each of
     * the two methods builds its own new presenter from the activity and the fragment arguments.
     */
    @Override
    protected PresenterGroup createPresenterGroup() {
        return newPresenter();
    }

    protected OrderBillPresenter newPresenter() {
        return new OrderBillPresenter(getActivity(), getArguments());
    }

    public static OrderBillFragment newInstance() {
        return new OrderBillFragment();
    }

    private ViewGroup bottomView;
    private View rootView;

    @Override
    protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here, because the returned root is attached by the
        // caller.
        rootView = inflater.inflate(R.layout.hh_main_order_fragment_bill, container, false);
        // initViews must come first, since bindListeners uses slider, backButton and
        // customerTitle.
        initViews(rootView);
        bindListeners();
        return rootView;
    }

    private TextView feeSubTitle;
    private View feeView;
    private TextView feeAmount;
    private View extraFeeView;
    private TextView extraFeeTitle;
    private SliderBottom slider;

    @Override
    public void initViews(View rootView) {
        // super runs first so the base fields, such as feeTitle and feeListLayout, exist before
        // this class adds its own.
        super.initViews(rootView);
        StatusBarUtils.showStatusBarPlaceholder(rootView.findViewById(R.id.v_statusbar));
        bottomView = rootView.findViewById(R.id.bottom_view);
        slider = rootView.findViewById(R.id.sl_bottom_finish);

        feeSubTitle = rootView.findViewById(R.id.order_fragment_bill_fee_sub_title);
        feeView = rootView.findViewById(R.id.order_fragment_bill_fee);
        feeAmount = rootView.findViewById(R.id.order_fragment_bill_fee_amount);
        extraFeeView = rootView.findViewById(R.id.order_fragment_bill_extra_fee);
        extraFeeTitle = rootView.findViewById(R.id.order_fragment_bill_extra_fee_title);
        tagFlowLayout = rootView.findViewById(R.id.tfl_tag_flow_layout);

        SliderBottomHelper sliderBottomHelper = new SliderBottomHelper(slider);
        sliderBottomHelper.apply(true);

        EventTracker.getInstance().register(this);
        feeAmount.setTypeface(CryptoUtils.loadTypeface());
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // The receiver is registered here and removed in onDestroyImpl, so the two stay paired
        // across the view's life.
        registerReceiver();
        slider.setViewListener(new SlideFulfilListener() {
            @Override
            public void onTouchSlidFulfil() {
                // Before the pay request, the slide is tracked with the page id, the slider's
                // current text and the current order id.
                DriverTracker.trackFinishSlide(EventTracker.getInstance().getPageId(OrderBillFragment.this), slider.getSliderText(),
                        OrderServingManager.getCurrentOrderId());
                requestPayIfReady();
            }
        });
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_request_modify_destination");
        intentFilter.addAction("action_serial_view_show");
        intentFilter.addAction("action_serial_received_view_show");

        BroadcastUtil.registerToSystem(receiver, intentFilter);
    }

    private void unregisterReceiver() {
        BroadcastUtil.unregisterFromSystem(receiver);
    }

    @Override
    protected void onDestroyImpl() {
        // The receiver is removed before the base teardown runs.
        unregisterReceiver();
        super.onDestroyImpl();
    }

    /**
     * Only the response path in showTotalFee sets this to true. showTotalFee(double) does not set
     * it, and nothing in this class resets it.
     */
    private boolean totalFeeShown;
    public boolean isTotalFeeShown() {
        return totalFeeShown;
    }

    @Override
    public void showBill(OrderBillContract.BillInfo billInfo) {
        NOrderEndChargeResponse endChargeResponse = billInfo.getEndChargeResponse();
        // A missing response or data returns early and leaves every view as it was.
        if (endChargeResponse == null || endChargeResponse.mData == null) {
            return;
        }
        showBillText(endChargeResponse);
        showTotalFee(endChargeResponse);
        showTags(endChargeResponse);
        showExtraFee(endChargeResponse.mData.fee_title);
        updateFinishButton();
    }

    private void updateFinishButton() {
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        if(orderInfo == null){
            return;
        }
        if(orderInfo.isCarpoolOrder()){
            // For carpool orders, this counts the cached orders that share the travel id. A count
            // of 0 or 1 shows the finish label, while a count of 2 shows the label about other
            // carpool orders.
            int count = OrderCache.getInstance().countMatchingOrders(orderInfo.getTravelId());
            boolean isFinisharBtnShown = count <= 1;
            slider.setSliderText(getString(isFinisharBtnShown ? R.string.hh_main_bottom_finish_order_btn : R.string.hh_main_has_other_carpool_order_btn));
        }else {
            // For other orders, a blank serialOid gives the plain finish label and any other value
            // gives the serial finish label.
            slider.setSliderText(getString(
                    StringUtils.isBlank(orderInfo.serialOid) ?
                            R.string.hh_main_bottom_finish_order_btn : R.string.hh_main_serial_bottom_finish_order_btn));
        }
    }

    private CustomTagFlowLayout tagFlowLayout;

    private void showTags(NOrderEndChargeResponse endChargeResponse) {
        ArrayList<TagEntity> tagEntities = new ArrayList<>();
        // setTags is always called. With no tags, or no rootView yet, it gets an empty list, which
        // replaces the tags shown earlier.
        if (endChargeResponse.mData.tagEntities != null && !endChargeResponse.mData.tagEntities.isEmpty() && rootView != null) {
            tagEntities.addAll(endChargeResponse.mData.tagEntities);
        }
        tagFlowLayout.setTags(tagEntities);
    }

    private void showBillText(NOrderEndChargeResponse endChargeResponse) {
        String billText = endChargeResponse.mData.bill_txt;
        // bill_txt is preferred and fee_txt is the fallback. For example, a blank bill_txt with a
        // fee_txt shows the filtered fee_txt, and if both are blank the title is hidden.
        if (StringUtils.isBlank(billText)) {
            billText = endChargeResponse.mData.fee_txt;
        }
        if (!StringUtils.isBlank(billText)) {
            feeTitle.setText(StringUtils.filterText(billText));
            feeTitle.setVisibility(View.VISIBLE);
        } else {
            feeTitle.setVisibility(View.GONE);
        }

        // sub_tips is shown as given, without the filtering applied to the bill and extra-fee
        // text.
        if (!StringUtils.isBlank(endChargeResponse.mData.sub_tips)) {
            feeSubTitle.setText(endChargeResponse.mData.sub_tips);
            feeSubTitle.setVisibility(View.VISIBLE);
        } else {
            feeSubTitle.setVisibility(View.GONE);
        }
    }

    private void showTotalFee(NOrderEndChargeResponse endChargeResponse) {
        // A blank total hides the whole fee block and leaves totalFeeShown unchanged.
        if (!StringUtils.isBlank(endChargeResponse.mData.total_fee)) {
            feeAmount.setText(endChargeResponse.mData.total_fee);
            totalFeeShown = true;
            feeView.setVisibility(View.VISIBLE);
        } else {
            feeView.setVisibility(View.GONE);
        }
    }

    private void showExtraFee(String extraFeeTxt) {
        if (!StringUtils.isBlank(extraFeeTxt)) {
            extraFeeTitle.setText(StringUtils.filterText(extraFeeTxt));
            extraFeeView.setVisibility(View.VISIBLE);
        } else {
            extraFeeView.setVisibility(View.GONE);
        }
    }

    public void showTotalFee(double fee) {
        // String.valueOf(12.5) gives "12.5", which formatFixed receives with 2 as the digit count.
        // The fee block is made visible in all cases.
        String newFee = NumberUtils.formatFixed(String.valueOf(fee), 2);
        feeAmount.setText(newFee);
        feeView.setVisibility(View.VISIBLE);
    }

    private void requestPayIfReady() {
        OrderBillPresenter orderBillPresenter = getPresenter();
        // With no presenter the slide has no effect beyond the tracking already sent.
        if (orderBillPresenter == null) {
            return;
        }
        requestPay();
    }

    private void requestPay() {
        if (presenter != null) {
            // Ending the trip is handed to the presenter, and the fragment does nothing further
            // here.
            Logger.getInstance().info("finish to requestPay");
            ((BaseOrderBillPresenter) presenter).requestEndTrip();
        }
    }

}
