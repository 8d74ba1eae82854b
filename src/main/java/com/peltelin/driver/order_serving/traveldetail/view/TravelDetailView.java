/*
 * A LinearLayout that inflates the travel detail layout into itself and shows trip detail data as
 * a stack of order rows. Binding walks the trip's order list and appends one OrderDetailView per
 * order to the inner order list container. Each row fills the width and wraps its height. Each new
 * row receives the presenter held at that moment, so setPresenter must run before binding. Each
 * bind call adds rows and removes none that are already in the container.
 */
package com.peltelin.driver.order_serving.traveldetail.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.didi.sdk.business.api.BusinessApi;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailContract;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;

import java.util.ArrayList;

/**
 * 行程详情主视图，管理多个订单明细视图的展示。
 */
public class TravelDetailView extends LinearLayout {

    /**
     * Handed to every OrderDetailView created in addOrderViews, and null until setPresenter runs.
     */
    private TravelDetailContract.Presenter presenter;

    private int status;
    private int orderCount;

    private int mode;

    private LinearLayout orderListLayout;

    @SuppressWarnings("FieldCanBeLocal")
    private final Resources resources = BusinessApi.getInstance().getContext().getResources();

    public TravelDetailView(Context context) {
        this(context, null);
    }

    public TravelDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so every constructor path inflates the
     * layout exactly once.
     */
    public TravelDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TravelDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children under this view, so the
        // findViewById call after it can find the list container.
        inflate(context, R.layout.hh_main_travel_detail_info_layout, this);
        orderListLayout = findViewById(R.id.travel_detail_order_list);
    }

    /**
     * 绑定行程详情数据，遍历订单列表创建明细视图
     */
    public void bindTravelDetail(NTripInfoResponse.TravelDetail travelDetail, String orderId) {
        if (travelDetail == null) {
            return;
        }

        // A null or empty order list leaves the container as it is.
        if (travelDetail.order_list != null && !travelDetail.order_list.isEmpty()) {
            addOrderViews(travelDetail.order_list, orderId);
        }
    }

    private void addOrderViews(ArrayList<NTripInfoResponse.OrderInfo> orderList, String orderId) {
        for (NTripInfoResponse.OrderInfo orderInfo : orderList) {
            OrderDetailView orderDetailView = new OrderDetailView(getContext());
            orderDetailView.setPresenter(presenter);
            orderDetailView.setOrderInfo(orderInfo, orderId);
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            );
            orderListLayout.addView(orderDetailView, params);
        }
    }

    /**
     * Only the presenter is stored, and it reaches only order views created after this call.
     */
    public void setPresenter(TravelDetailContract.Presenter presenter,
                             TravelDetailContract.Ui ui) {
        this.presenter = presenter;
    }
}
