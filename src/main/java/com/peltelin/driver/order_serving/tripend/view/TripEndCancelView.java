/*
 * Shows the trip-end screen for a cancelled order inside the activity's container and connects its
 * buttons and rows to the trip-end presenter. The activity builds the view and the presenter is
 * set on it. inflate binds every widget and then calls presenter.onTripEnd(). Data arrives through
 * setDetail, setFee and the order setters. setDetail shows one of two layouts: a short title and
 * tip in the price area when no control detail exists, or a responsibility section with
 * highlighted lines, a link row and a cancel-rule row. Taps on those rows read the link from the
 * presenter state at tap time, not from fields kept here.
 */
package com.peltelin.driver.order_serving.tripend.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.PageNavigator;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.business.core.home.api.HomeStateApi;
import com.didi.sdk.foundation.tools.ExtFunUtilKt;
import com.didi.sdk.tools.utils.ClickUtil;
import com.didi.sdk.tools.utils.StringUtil;
import com.didi.sdk.tools.widgets.GuidePop;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.peltelin.driver.R;
import com.peltelin.driver.base.RawActivity;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndCancelControlDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.presenter.TripEndDetailPresenter;
import com.peltelin.driver.order_serving.tripend.widget.BottomButtonsView;
import com.peltelin.driver.ui.RideTextView;
import com.peltelin.driver.util.DriverTracker;
import com.peltelin.driver.util.TripEndTracker;

import java.util.List;

/**
 * Acts as the click listener for the responsibility title, the help icon, the action button and
 * the cancel-rule row, and dispatches on view id; the bottom buttons get their own listeners.
 */
public class TripEndCancelView implements View.OnClickListener, CancelView {

    private ViewGroup rootView;
    private BottomButtonsView bottomButtons;
    private ConstraintLayout priceLayout;

    private TextView titleText;
    private KfTextView cancelTripTip;
    private NetImageView cancelTripTipIcon;
    private LinearLayout cancelResponsibilityLayout;
    private RideTextView cancelTitle;
    private LinearLayout cancelListLayout;

    /**
     * orderId and orderCategory change only through setOrderInfo.
     */
    private String orderId;
    private String orderCategory;
    /**
     * serialOid is set by setCustomerLink and read by setDetail, so it reaches the order list only
     * if it is set before setDetail runs.
     */
    private String serialOid;

    private LinearLayout orderRespLayout;
    private KfTextView orderRespTitle;
    private ImageView orderRespHelpIcon;
    private KfTextView orderRespDescText;
    private KfTextView orderRespActionBtn;
    private View responsibilityLine;

    private LinearLayout cancelRuleLayout;
    private NetImageView cancelRuleIcon;
    private KfTextView cancelRuleText;

    /**
     * Application context, used for resource lookups and as the host for the hook dialog.
     * Inflating list rows and opening schemes use the activity instead.
     */
    private Context context;
    private TripEndContract.Presenter presenter;
    private TripEndActivity activity;

    public TripEndCancelView(TripEndActivity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    @Override
    public void setPresenter(TripEndContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public RawActivity getActivity() {
        return activity;
    }

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup root) {
        // The caller's container itself becomes rootView. The layout is attached into it, so
        // getView returns that container and destroy empties it.
        rootView = root;
        inflater.inflate(R.layout.hh_main_layout_trip_end_cancel, root, true);

        bottomButtons = rootView.findViewById(R.id.bottom_btns);
        priceLayout = rootView.findViewById(R.id.price_layout);
        titleText = rootView.findViewById(R.id.txt_title);

        cancelTripTip = rootView.findViewById(R.id.cancel_trip_tip);
        cancelTripTipIcon = rootView.findViewById(R.id.cancel_trip_tip_icon);

        cancelResponsibilityLayout = rootView.findViewById(R.id.cancel_responsibility);
        cancelTitle = rootView.findViewById(R.id.cancel_title);

        cancelListLayout = rootView.findViewById(R.id.cancel_list);

        orderRespLayout = rootView.findViewById(R.id.ll_order_resp);
        responsibilityLine = rootView.findViewById(R.id.v_responsibility_line);

        orderRespLayout = rootView.findViewById(R.id.ll_order_resp);
        orderRespTitle = rootView.findViewById(R.id.tv_order_resp_title);
        orderRespHelpIcon = rootView.findViewById(R.id.iv_order_resp_help_icon);
        orderRespDescText = rootView.findViewById(R.id.tv_order_resp_desc);
        orderRespActionBtn = rootView.findViewById(R.id.tv_order_resp_action_btn);
        // These three share this object's onClick, which tells them apart by id.
        orderRespTitle.setOnClickListener(this);
        orderRespHelpIcon.setOnClickListener(this);
        orderRespActionBtn.setOnClickListener(this);

        cancelRuleLayout = rootView.findViewById(R.id.ll_cancel_rule);
        cancelRuleIcon = rootView.findViewById(R.id.iv_cancel_rule_icon);
        cancelRuleText = rootView.findViewById(R.id.tv_cancel_rule);
        cancelRuleLayout.setOnClickListener(this);


        // Called only after every widget field is bound, so any data the presenter pushes back
        // finds the views ready.
        presenter.onTripEnd();
    }

    @Override
    public void destroy() {
        if (rootView != null) {
            // Removing the children detaches the inflated layout from the caller's container.
            // presenter.onBack() runs afterwards whether or not a root was inflated.
            rootView.removeAllViews();
        }
        presenter.onBack();
    }

    @Override
    public void stop() {
        // Pauses the countdown that setOnlineButtons starts.
        presenter.pauseCountDown();
    }

    /**
     * Binds the order list with the "trip_cancel" source tag and with the serialOid and
     * orderCategory values held at this moment. It then hides the price area and the
     * responsibility block, so only the chosen branch brings one back. A present control detail
     * logs the responsibility show and fills that block; otherwise the simple tip fills the price
     * area.
     */
    @Override
    public void setDetail(TripEndDetail cancelEndInfo) {
        ((TripEndOrderView) rootView.findViewById(R.id.trip_end_order_view)).bind(cancelEndInfo.getAllOrders(), "trip_cancel", serialOid, orderCategory);
        priceLayout.setVisibility(View.GONE);
        cancelResponsibilityLayout.setVisibility(View.GONE);

        if (cancelEndInfo.controlDetail != null) {
            trackCancelTrip(cancelEndInfo);
            showControlDetail(cancelEndInfo.controlDetail);
        } else {
            showSimpleTip(cancelEndInfo);
        }
    }

    /**
     * Uses the top-level controlTitle. Tip text and icon are shown or hidden together, keyed only
     * on subText, so a non-empty subText with an empty subIcon still shows the icon view.
     */
    private void showSimpleTip(TripEndDetail cancelEndInfo) {
        priceLayout.setVisibility(View.VISIBLE);
        titleText.setText(cancelEndInfo.controlTitle);

        if (!StringUtil.isEmpty((CharSequence) cancelEndInfo.subText)) {
            cancelTripTip.setVisibility(View.VISIBLE);
            cancelTripTipIcon.setVisibility(View.VISIBLE);
            cancelTripTip.setText(cancelEndInfo.subText);
            cancelTripTipIcon.loadUrl(cancelEndInfo.subIcon);
        } else {
            cancelTripTip.setVisibility(View.GONE);
            cancelTripTipIcon.setVisibility(View.GONE);
        }
    }

    private void showControlDetail(TripEndCancelControlDetail controlDetail) {

        cancelResponsibilityLayout.setVisibility(View.VISIBLE);
        cancelTitle.setText(controlDetail.controlTitle);
        // Old rows are cleared first, so a repeated setDetail replaces the list instead of
        // appending to it.
        cancelListLayout.removeAllViews();
        List<String> infos = controlDetail.controlInfos;
        if (infos != null && !infos.isEmpty()) {
            for (String info : infos) {
                // Inflated through the activity with no parent, which is why the layout params are
                // built and set by hand below.
                View itemView = LayoutInflater.from(activity).inflate(R.layout.hh_main_layout_cancel_confirm_txt, null);
                final TextView tv = itemView.findViewById(R.id.tv_explain_msg_item);

                final String text = info;
                // Each line is passed through formatHighlight with the app's default highlight
                // colour before it is shown.
                tv.setText(StringUtil.formatHighlight(text, AccessKeyProvider.getInstance().getDefaultHighlightColor()));

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so this top gap is 24 px at every screen density.
                lp.setMargins(0, 24, 0, 0);
                itemView.setLayoutParams(lp);
                cancelListLayout.addView(itemView);
            }
            cancelListLayout.setVisibility(View.VISIBLE);
        } else {
            cancelListLayout.setVisibility(View.GONE);
        }

        TripEndCancelControlDetail.CancelControlLink cclink = controlDetail.link;
        // The whole responsibility row depends on a non-empty link title. Without one, the row and
        // its divider are hidden even when desc or button data exist.
        if (cclink != null && !StringUtil.isEmpty((CharSequence) cclink.title)) {
            responsibilityLine.setVisibility(View.VISIBLE);
            orderRespLayout.setVisibility(View.VISIBLE);
            orderRespActionBtn.setVisibility(View.VISIBLE);
            orderRespTitle.setText(cclink.title);
            // The help icon appears only when there is a helpUrl to open; onClick opens that same
            // helpUrl.
            if (!StringUtil.isEmpty((CharSequence) cclink.helpUrl)) {
                orderRespHelpIcon.setVisibility(View.VISIBLE);
            } else {
                orderRespHelpIcon.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty((CharSequence) cclink.desc)) {
                orderRespDescText.setVisibility(View.VISIBLE);
                orderRespDescText.setText(cclink.desc);
            } else {
                orderRespDescText.setVisibility(View.GONE);
            }

            String btnText = cclink.btnText;
            // An empty or null btnText falls back to a string resource, so the button never shows
            // blank text.
            if (StringUtil.isEmpty((CharSequence) cclink.btnText)) {
                btnText = context.getResources().getString(R.string.hh_main_order_cancel_abnormal_btn_text);
            }
            orderRespActionBtn.setText(btnText);

            // With no btnUrl the button text is greyed. onClick checks btnUrl again and ignores
            // the tap in that case. With a btnUrl, no colour is set here, so the layout's text
            // colour applies.
            if (StringUtil.isEmpty((CharSequence) cclink.btnUrl)) {
                orderRespActionBtn.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            }
            // A non-empty server colour string goes to getColorOrDefault with color_333333 as its
            // default. An empty one gives the color_FE2D21 resource instead.
            if (!StringUtil.isEmpty((CharSequence) cclink.titleColor)) {
                orderRespTitle.setTextColor(ExtFunUtilKt.getColorOrDefault(cclink.titleColor, R.color.color_333333));
            } else {
                orderRespTitle.setTextColor(context.getResources().getColor(R.color.color_FE2D21));
            }
        } else {
            // Only the divider and the row are hidden here; the action button's own visibility is
            // left as it was.
            responsibilityLine.setVisibility(View.GONE);
            orderRespLayout.setVisibility(View.GONE);
        }

        // 展示取消规则
        if (cclink != null && cclink.agreementList != null && !cclink.agreementList.isEmpty() &&
                cclink.agreementList.get(0) != null &&
                !StringUtil.isEmpty((CharSequence) cclink.agreementList.get(0).title)) {
            // Only the first agreement is shown. Its icon loads with hh_main_ic_cancel_order_warn
            // as the placeholder.
            cancelRuleLayout.setVisibility(View.VISIBLE);
            TripEndCancelControlDetail.CancelControlLink.AgreementItem ag = cclink.agreementList.get(0);
            cancelRuleIcon.loadUrlWithPlaceholder(ag.icon, R.drawable.hh_main_ic_cancel_order_warn);
            cancelRuleText.setText(ag.title);
        } else {
            cancelRuleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null detail gives style 0 and sets no button listeners.
     */
    @Override
    public void setFee(TripEndDetail cancelEndInfo, int serviceType) {
        if (cancelEndInfo != null) {
            int style = computeButtonStyle(cancelEndInfo.serialOid, serviceType);
            bottomButtons.setStyle(style);
        } else {
            bottomButtons.setStyle(0);
        }
    }

    /**
     * Returns the style code and wires the buttons as a side effect. Example: serialOid "x" wires
     * the serial button and gives 2. An empty serialOid with serviceType 3 while online wires the
     * online buttons, starts the countdown and gives 3. serviceType 1 gives 0 and wires nothing.
     */
    private int computeButtonStyle(String serialOid, int serviceType) {
        if (!TextUtils.isEmpty(serialOid)) {
            setOrderSerialButton();
            return 2;
        } else {
            if (1 != serviceType) {
                if (OnlineStateManager.getInstance().isOnline()) {
                    showOnlineButtons();
                } else {
                    setOfflineButtons();
                }
                return 3;
            } else {
                return 0;
            }
        }
    }

    private void setOrderSerialButton() {
        bottomButtons.setRightButton(R.string.hh_main_trip_end_order_serial, view -> onOrderSerialClick(view));
    }

    /**
     * The view argument is ignored; closing is left to the presenter.
     */
    private void onOrderSerialClick(View view) {
        presenter.onClose();
    }

    private void showOnlineButtons() {
        setOnlineButtons();
    }

    private void setOnlineButtons() {
        // The countdown is started before the buttons are wired; stop() pauses it.
        presenter.startCountDown();
        bottomButtons.setRightButton(R.string.hh_main_trip_end_order_done, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DriverTracker.trackTripEndDone("trip_cancel");
                presenter.showEvaluate();
            }
        });

        bottomButtons.setLeftButton(R.string.hh_main_trip_end_order_discard, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DriverTracker.trackTripEndDiscard("trip_cancel");
                presenter.onDiscardOrder();
            }
        });
        // Tips are requested only after both online buttons have their listeners.
        presenter.showTips();
    }

    /**
     * The parameter is used as the timer text. An empty value resets the right button; anything
     * else is shown on it.
     */
    public void setCountdownText(String url) {
        if (StringUtil.isEmpty((CharSequence) url)) {
            bottomButtons.resetTimeRightBtn();
        } else {
            bottomButtons.setTimeRightBtn(url);
        }
    }

    private void setOfflineButtons() {
        bottomButtons.setLeftButton(R.string.hh_main_trip_end_order_offline_done, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fast double-click guard keeps a second tap from requesting the evaluation
                // twice.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                DriverTracker.trackTripEndDone("trip_cancel");
                presenter.showEvaluate();
                // The home status refresh is requested after the evaluation, only on this offline
                // path.
                HomeStateApi.getInstance().refreshStatus();
            }
        });
        bottomButtons.setRightButton(R.string.hh_main_trip_end_order_offline_go_home, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }

                // If the remedy switch is on but the device still reports online, the mismatch is
                // reported and logged, and the presenter ends and finishes. Otherwise the activity
                // finishes and the main page is opened.
                if (TripEndDetailPresenter.isOnlineStatusRemedyEnabled() && OnlineStateManager.getInstance().isOnline()) {
                    TripEndDetailPresenter.reportOnlineStatusDisagree();
                    Logger.getInstance().info("TripEndCancelView -> onClick endOffed bottomBtn, online status disagree");
                    presenter.onEndOffAndFinish();
                    return;
                }
                // finish() only marks the activity to close, so it can still start the main
                // activity on the next line.
                getActivity().finish();
                getActivity().startActivity(new android.content.Intent(getActivity(), PageNavigator.getInstance().getMainActivityClass()));
            }
        });
    }

    /**
     * couponTag is not used. The current orderCategory field is passed back in unchanged, so only
     * orderId changes.
     */
    @Override
    public void setTags(TripEndDetail.FeeTag couponTag, String orderId) {
        setOrderInfo(orderId, orderCategory);
    }

    public void setOrderInfo(String orderId, String orderCategory) {
        this.orderId = orderId;
        this.orderCategory = orderCategory;
    }

    public void setCustomerLink(String serialOid) {
        this.serialOid = serialOid;
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped during a fast double click or while the activity is finishing.
        if (ClickUtil.isFastDoubleClick() || com.didi.sdk.tools.utils.ActivityUtil.isFinishing(getActivity())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_cancel_rule) {
            // Every branch reads the link from presenter state at tap time instead of from the
            // data seen by setDetail.
            TripEndCancelControlDetail.CancelControlLink link = presenter.getState().getPayInfo().getControlDetail().link;

            if (link.agreementList != null && !link.agreementList.isEmpty()) {
                SchemeRouter.getInstance().open((Context) getActivity(), link.agreementList.get(0).link);
            }
            TripEndTracker.trackCancelRuleClick();
        } else if (id == R.id.tv_order_resp_title) {
            TripEndCancelControlDetail.CancelControlLink link = presenter.getState().getPayInfo().getControlDetail().link;
            // The bubble appears only for non-empty bubbleText, and the title-click tracking fires
            // either way.
            showGuidePop(orderRespTitle, link.bubbleText);
            TripEndTracker.trackRespTitleClick();
        } else if (id == R.id.iv_order_resp_help_icon) {
            TripEndCancelControlDetail.CancelControlLink link = presenter.getState().getPayInfo().getControlDetail().link;
            SchemeRouter.getInstance().open((Context) getActivity(), link.helpUrl);
            TripEndTracker.trackRespHelpClick();
        } else if (id == R.id.tv_order_resp_action_btn) {
            TripEndCancelControlDetail.CancelControlLink link = presenter.getState().getPayInfo().getControlDetail().link;

            if (!StringUtil.isEmpty((CharSequence) link.btnUrl)) {
                // The confirmation dialog is used only when at least two hook buttons exist;
                // otherwise btnUrl opens directly. Tracking fires in both cases and never when
                // btnUrl is empty.
                if (link.hookInfo != null && link.hookInfo.buttons != null && !link.hookInfo.buttons.isEmpty() && link.hookInfo.buttons.size() >= 2) {
                    showHookDialog(link.hookInfo);
                } else {
                    SchemeRouter.getInstance().open((Context) getActivity(), link.btnUrl);
                }
                TripEndTracker.trackRespActionClick(link.btnText);
            }
        }
    }

    /**
     * Hook button 0 is given dialog id 2 and button 1 is given id 1. The click callback maps those
     * ids back: id 2 opens buttons[0].url, id 1 opens buttons[1].url, and any other id does
     * nothing. The caller guarantees at least two buttons, so both get calls are in range.
     */
    private void showHookDialog(final TripEndCancelControlDetail.CancelControlLink.HookInfo hookInfo) {
        ApiNavigator.getInstance().showDialog(this.context, new DialogServiceProvider.DialogInfo.Builder().setTitle(String.valueOf(StringUtil.formatHighlightTitle(hookInfo.title,
                AccessKeyProvider.getInstance().getDefaultHighlightColor()))).setContent(hookInfo.content)
                .setType(1).addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setId(2).setText(hookInfo.buttons.get(0).text).setHighlight(hookInfo.buttons.get(0).isHighlight).build())
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setId(1).setHighlight(hookInfo.buttons.get(1).isHighlight).setText(hookInfo.buttons.get(1).text).build()).build(),
                new DialogServiceProvider.OnDialogClickListener() {
                    @Override
                    public void onClick(int button, int dialogType, String dialogId) {
                        if (button == 2) {
                            SchemeRouter.getInstance().open((Context) getActivity(), hookInfo.buttons.get(0).url);
                        } else if (button == 1) {
                            SchemeRouter.getInstance().open((Context) getActivity(), hookInfo.buttons.get(1).url);
                        }
                    }
                });
    }

    /**
     * Empty text shows nothing and skips the tracking call. The popup auto-dismisses, closes on an
     * outside touch, and has its width capped by the _198_dp dimension.
     */
    private void showGuidePop(View view, String text) {
        if (StringUtil.isEmpty((CharSequence) text)) {
            return;
        }

        final int[] posArr = new int[2];
        // The screen x of orderRespTitle is taken here and passed as the last show argument,
        // together with the __6_dp offset.
        orderRespTitle.getLocationOnScreen(posArr);

        new GuidePop.Builder()
                .setText(text)
                .setAutoDismiss(true)
                .setMaxWidth(ExtFunUtilKt.getDimen(R.dimen._198_dp))
                .setOutsideTouchable(true)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setArrowOffset(0)
                .create(activity).show(view, 0, ExtFunUtilKt.getDimen(R.dimen.__6_dp), posArr[0]);
        TripEndTracker.trackGuidePopShow();
    }

    /**
     * A getStatus value of 1 maps to category 2 and every other value maps to 1. A missing link
     * sends empty title and desc. setDetail calls this only when controlDetail is non-null, so
     * from there the first null check always passes.
     */
    private void trackCancelTrip(TripEndDetail cancelEndInft) {
        int category;
        String title, desc;
        int serviceType = presenter.getState().getPayInfo().getStatus();
        if (serviceType == 1) {
            category = 2;
        } else {
            category = 1;
        }

        if (cancelEndInft.controlDetail != null && cancelEndInft.controlDetail.link != null) {
            title = cancelEndInft.controlDetail.link.title;
            desc = cancelEndInft.controlDetail.link.desc;
        } else {
            title = "";
            desc = "";
        }
        TripEndTracker.trackCancelResponsibilityShow(category, title, desc);
    }


}
