/*
 * Android card for the passenger panel of a serving order: category icon, destination, trip
 * status, status message, tag chips, a late-arrival line, and phone, IM and more-operations
 * entries. A presenter pushes data in through the contract methods, and clicks go back to the
 * presenter or open the travel detail page. Visibility is decided by the flags naving, lateShowing
 * and hasTags, so entering navigation hides the late line and the tags, and leaving it restores
 * whichever still have content. Late text is chosen by order status and may be switched later by a
 * delayed Runnable, which reset and detaching cancel.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.view.contact.ContactButtonBinder;
import com.didi.sdk.foundation.im.ImUnReadMsgCountView;
import com.didi.sdk.foundation.tools.ExtFunUtilKt;
import com.didi.sdk.tools.utils.ColorUtil;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.tag.TagItem;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerInfoPresenter;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.TagInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.FragmentNavigator;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;
import com.peltelin.driver.ui.tag.CustomTagFlowLayout;
import com.peltelin.driver.order_serving.OrderServingTracker;
import com.peltelin.driver.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PassengerInfoView extends LinearLayout implements View.OnClickListener, PassengerInfoContractView {

    private CustomTagFlowLayout tagFlowLayout;
    private Drawable backgroundDrawable;
    private View statusInfoView;
    private TextView statusMsgView;
    private NetImageView categoryImageView;
    private TextView toAddressView;
    private TextView tripStatusView;
    private AppCompatImageView callPhoneBtn;
    private RelativeLayout callImLayout;
    private ImUnReadMsgCountView imUnReadCountView;
    private TextView lateMsgView;
    private TextView moreOperateTv;
    private String toAddress;
    private PassengerInfoPresenter presenter;

    /**
     * True only when the last setTags call got a non-empty list; read by updateTagVisibility.
     */
    private boolean hasTags = false;
    /**
     * Navigation mode; while true the late line and the tags stay hidden, whatever their content.
     */
    private boolean naving;
    private PassengerCardTopViewLayout passengerCardTopLayout;
    /**
     * Whether the current late message is non-empty, kept apart from naving so setNaving can bring
     * the line back after navigation.
     */
    private Boolean lateShowing = false;

    public PassengerInfoView(Context context) {
        super(context);
        initView(context);
    }

    public PassengerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PassengerInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PassengerInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * With a non-null container the layout is inflated into that container, and the fields point
     * at views there rather than inside this LinearLayout; with null it behaves like the
     * single-Context constructor.
     */
    public PassengerInfoView(Context context, ViewGroup nGoPickLate, String topLayout) {
        super(context);
        initView(context, nGoPickLate);
    }

    @Override
    public void setPresenter(PassengerInfoPresenter presenter) {
        this.presenter = presenter;

        // Requires inflateLayout to have run, which every constructor does before this can be
        // called.
        presenter.setLayout(passengerCardTopLayout);
    }

    private void initView(Context context, ViewGroup nGoPickLate) {
        if (nGoPickLate == null) {
            initView(context);
        } else {
            inflateLayout(context, nGoPickLate);
        }
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflateLayout(context, this);
    }

    /**
     * Views are looked up on the container the layout is inflated into.
     */
    private void inflateLayout(final Context context, ViewGroup viewGroup) {
        inflate(context,
                R.layout.hh_main_layout_gopick_passenger_info_normal,
                viewGroup);
        tagFlowLayout = viewGroup.findViewById(R.id.tfl_tag_info_list);
        statusInfoView = viewGroup.findViewById(R.id.status_info_view);
        statusMsgView = viewGroup.findViewById(R.id.status_msg);
        lateMsgView = viewGroup.findViewById(R.id.late_msg);
        categoryImageView = viewGroup.findViewById(R.id.niv_top_category);
        tripStatusView = viewGroup.findViewById(R.id.trip_status);
        toAddressView = viewGroup.findViewById(R.id.to_address);
        callPhoneBtn = viewGroup.findViewById(R.id.btn_call_phone);
        callImLayout = viewGroup.findViewById(R.id.layout_call_im);
        imUnReadCountView = viewGroup.findViewById(R.id.view_num_im);
        moreOperateTv = viewGroup.findViewById(R.id.more_operate_tv);

        passengerCardTopLayout = viewGroup.findViewById(R.id.passenger_card_top_layout);

        // In preview mode the status area keeps its layout background; otherwise it gets a
        // top-to-bottom gradient from the theme colour at 10% alpha down to white, shaped with two
        // _15_dp dimension values.
        if (!AccessKeyProvider.getInstance().isPreviewMode()) {
            int bgColor = ColorUtil.getColorWithAlpha(AccessKeyProvider.getInstance().getThemeColor(), 0.10f);
            backgroundDrawable = ExtFunUtilKt.applyGradient(new GradientDrawable(), bgColor, Color.WHITE,
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    ExtFunUtilKt.getDimensionPx(R.dimen._15_dp),
                    ExtFunUtilKt.getDimensionPx(R.dimen._15_dp));
            statusInfoView.setBackground(backgroundDrawable);
        }

        // Bound after the lookups above; a layout lacking any of the three clickable ids would
        // fail here on a null view.
        bindClickListeners();
    }

    @Override
    public void setNaving(boolean naving) {
        this.naving = naving;
        // Shown only when not navigating and a late message is present; for example naving=false
        // with lateShowing=false still gives GONE.
        if (naving || !lateShowing) {
            lateMsgView.setVisibility(View.GONE);
        } else {
            lateMsgView.setVisibility(View.VISIBLE);
        }
        updateTagVisibility();
    }

    @Override
    public void setMsgBoxTextVisibility(boolean visible) {
        updateTagVisibility();
    }

    /**
     * 设置状态文案
     *
     * @param content 状态文案内容
     */
    @Override
    public void setStatusMsg(CharSequence content) {
        if (null != statusMsgView) {
            statusMsgView.setText(content);
        }
        updateTagVisibility();
    }

    /**
     * Tag row visibility depends only on naving and hasTags, so every caller just recomputes it
     * from those flags.
     */
    private void updateTagVisibility() {
        boolean showTagLayout = !naving && (hasTags);
        if (tagFlowLayout != null) {
            tagFlowLayout.setVisibility(showTagLayout ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTripStatus(String tripStatus) {
        // An empty status leaves the previous text on screen instead of blanking it.
        if (StringUtils.isEmpty(tripStatus)) {
            return;
        }
        tripStatusView.setText(tripStatus);
    }

    @Override
    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
        // The view is hidden for an empty address, but the text is still assigned so it matches
        // the stored field.
        if (StringUtils.isEmpty(toAddress)) {
            toAddressView.setVisibility(GONE);
        } else {
            toAddressView.setVisibility(VISIBLE);
        }
        toAddressView.setText(toAddress);
    }

    private void bindClickListeners() {
        callPhoneBtn.setOnClickListener(this);
        callImLayout.setOnClickListener(this);
        moreOperateTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_call_phone) {
            // Both contact branches read the current order from OrderCache for tracking before
            // delegating to the presenter, so they rely on a cached order being present.
            NOrderInfo info = OrderCache.getInstance().getCurrentOrder();
            OrderServingTracker.trackCallPhoneClick("order_serving", info.getPassengerPhone(), info.getOrderId(), null);
            presenter.callPassenger();

        } else if (id == R.id.layout_call_im) {
            NOrderInfo info = OrderCache.getInstance().getCurrentOrder();
            OrderServingTracker.trackCallImClick("order_serving", info.getPassengerPhone(), info.getOrderId(), null);
            presenter.onContactClick();
        } else if (id == R.id.more_operate_tv) {
            NOrderInfo orderInfo;
            // If no serving order can be obtained the click is ignored and nothing navigates or
            // gets tracked.
            try {
                orderInfo = OrderServingManager.getCurrentServingOrder();
            } catch (Exception ignore) {
                ignore.printStackTrace();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("params_oid", orderInfo.mOrderId);
            bundle.putString("params_travel_id", orderInfo.getTravelId());
            // Casting the context requires the hosting Context to implement FragmentNavigator,
            // otherwise a ClassCastException is thrown.
            ServingUtil.navigate(TravelDetailFragment.class, bundle, (FragmentNavigator) getContext());
            OrderServingTracker.trackMoreOperateClick("order_serving", orderInfo.mOrderId, orderInfo.getTravelId());
        }
    }

    @Override
    public void setIMSessionId(long imSessionId) {
        imUnReadCountView.setSessionId(imSessionId);
    }

    @Override
    public void refreshImUnRead() {
        imUnReadCountView.refresh();
    }

    @Override
    public void onOrderInfoChanged(NOrderInfo orderInfo) {
    }

    @Override
    public void bindContactBtn(IMServiceProvider.ContactBtnControlInfo contactBtnControlInfo) {
        // The Runnable passed here does nothing, so the binder's callback has no effect in this
        // view.
        ContactButtonBinder.bind(callImLayout, this, contactBtnControlInfo, new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    private Runnable departLateTask;

    /**
     * Cancels any earlier departure switch so at most one is pending, then posts one that fires at
     * dLateTime. The seconds difference is multiplied by 1000; for example currentTime 100 and
     * dLateTime 160 give a 60000 delay.
     */
    private void scheduleDepartLate(final OrderLateControl orderLateControl) {
        if (departLateTask != null) {
            Schedulers.removeCallbacks(departLateTask);
        }
        departLateTask = new Runnable() {
            @Override
            public void run() {
                showDepartLateText(orderLateControl);
            }
        };
        Schedulers.postDelayed(departLateTask, (orderLateControl.dLateTime - orderLateControl.currentTime) * 1000L);
    }

    private void showDepartLateText(final OrderLateControl orderLateControl) {
        showLateText(orderLateControl.dLateText.message);
    }

    private void showLateText(final String message) {
        // Formats the late text and shows it unless navigating, like the initial display.
        lateShowing = !StringUtils.isEmpty(message);
        // Assigning lateShowing first means a later setNaving(false) re-shows the line only when
        // this message was non-empty.
        lateMsgView.setVisibility(lateShowing && !naving ? View.VISIBLE : View.GONE);
        if (lateShowing) {
            // Text is set only for a non-empty message, so an empty one leaves the old text in the
            // now hidden view.
            lateMsgView.setText(StringUtils.formatLateText(message, AccessKeyProvider.getInstance().isHighlight()));
        }
    }

    private Runnable psgLateTask;

    /**
     * Same scheme as scheduleDepartLate, but timed to pLateTime and ending with the passenger late
     * text.
     */
    private void schedulePsgLate(final OrderLateControl orderLateControl) {
        if (psgLateTask != null) {
            Schedulers.removeCallbacks(psgLateTask);
        }
        psgLateTask = new Runnable() {
            @Override
            public void run() {
                showPsgLateText(orderLateControl);
            }
        };
        Schedulers.postDelayed(psgLateTask, (orderLateControl.pLateTime - orderLateControl.currentTime) * 1000L);
    }

    private void showPsgLateText(final OrderLateControl orderLateControl) {
        showLateText(orderLateControl.psgLateText.message);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels pending late-text Runnables before detaching, so none fires against a view that
        // has left the window.
        reset();
        super.onDetachedFromWindow();
    }

    @Override
    public void reset() {
        if (departLateTask != null) {
            Schedulers.removeCallbacks(departLateTask);
        }
        if (psgLateTask != null) {
            Schedulers.removeCallbacks(psgLateTask);
        }
    }

    /**
     * Starts from a hidden line and no pending switches, so a null control or an unmatched status
     * leaves nothing shown.
     */
    @Override
    public void updateLateText(OrderLateControl orderLateControl) {
        lateMsgView.setVisibility(View.GONE);
        lateShowing = false;
        // A pending late text belongs to the earlier status or control.
        reset();
        if (orderLateControl == null) {
            return;
        }
        // Branches on the cached order status: 1 uses the departure texts, 2 uses the passenger
        // texts, and 4 and any other value leave the line hidden.
        final int orderStatus = OrderCache.getInstance().getCurrentOrder().getStatus();
        switch (orderStatus) {
            case 1:
                // Both texts are needed because the late one may be shown later; if either is
                // missing nothing appears and no switch is scheduled.
                if (orderLateControl.dNoLateText == null || orderLateControl.dLateText == null) {
                    return;
                }
                final String departureLateMessage;
                // Before the deadline the no-late text shows now and a switch is scheduled. At or
                // after it the late text shows at once; for example currentTime 200 and dLateTime
                // 160 skip scheduling.
                if (orderLateControl.currentTime < orderLateControl.dLateTime) {
                    departureLateMessage = orderLateControl.dNoLateText.message;
                    scheduleDepartLate(orderLateControl);
                } else {
                    departureLateMessage = orderLateControl.dLateText.message;
                }

                lateShowing = !StringUtils.isEmpty(departureLateMessage);
                if (lateShowing) {
                    lateMsgView.setVisibility(naving ? View.GONE : View.VISIBLE);
                    lateMsgView.setText(StringUtils.formatLateText(departureLateMessage, AccessKeyProvider.getInstance().isHighlight()));
                }
                break;
            case 2:
                if (orderLateControl.psgNoLateText == null || orderLateControl.psgLateText == null) {
                    return;
                }
                final String arrivedLateMessage;
                // Mirrors the status 1 branch with pLateTime, comparing the passenger deadline
                // with currentTime.
                if (orderLateControl.currentTime < orderLateControl.pLateTime) {
                    arrivedLateMessage = orderLateControl.psgNoLateText.message;
                    schedulePsgLate(orderLateControl);
                } else {
                    arrivedLateMessage = orderLateControl.psgLateText.message;
                }

                lateShowing = !StringUtils.isEmpty(arrivedLateMessage);
                if (lateShowing) {
                    lateMsgView.setVisibility(naving ? View.GONE : View.VISIBLE);
                    lateMsgView.setText(StringUtils.formatLateText(arrivedLateMessage, AccessKeyProvider.getInstance().isHighlight()));
                }
                break;
            case 4:
                lateShowing = false;
                lateMsgView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void setTags(List<TagInfo> list) {
        if (null != tagFlowLayout) {
            // A null or empty list clears the chips by passing an empty list, and also hides the
            // row through hasTags.
            hasTags = list != null && !list.isEmpty();
            List<TagItem> tags = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                // Adding TagInfo items to a List<TagItem> depends on TagInfo being a TagItem
                // subtype.
                tags.addAll(list);
            }
            tagFlowLayout.setTags(tags);
            updateTagVisibility();
        }
    }

    @Override
    public void setCategoryIcon(String icon) {
        // An empty icon hides the image view instead of loading a URL into it.
        if (!StringUtils.isEmpty(icon)) {
            categoryImageView.setVisibility(View.VISIBLE);
            categoryImageView.setImageUrl(icon);
        } else {
            categoryImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
