/*
 * Shows a ride payment bill as a card that can switch between a loading animation, a tap-to-retry
 * error view and the bill itself, swapping its whole content each time. showBill fills the total
 * area, fee list, deductions, prepay note and fee explanation from a PayBillDetail, then collapses
 * everything optional behind an expand button. Tapping that button reveals the sections the stored
 * bill has data for and logs a tracking event. Refresh and explanation requests go out as
 * BillIntent values on a PublishSubject that the host supplies. Simple mode changes the card's
 * styling and keeps the fee list out of the collapsing.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.unifylogin.utils.UiUtils;
import com.didichuxing.security.safecollector.SafeCollector;
import com.kf.universal.base.util.AppState;
import com.kf.universal.base.track.PayTracker;
import com.kf.universal.base.web.WebActivityIntent;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.bean.FeeExplainModel;
import com.kf.universal.pay.onecar.manager.IPublishSubject;
import com.kf.universal.pay.onecar.manager.impl.BillIntent;
import com.kf.universal.pay.onecar.view.FeeExplainView;
import com.kf.universal.pay.onecar.view.UniversalTopAreaView;
import com.kf.universal.pay.onecar.view.UniversalTotalFeeView;
import com.kf.universal.pay.onecar.view.base.ExpandableView;
import com.kf.universal.pay.sdk.method.model.DeductionDetail;
import com.kf.universal.pay.sdk.method.model.FeeDetail;
import com.kf.universal.pay.sdk.method.model.PayBillDetail;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class UniversalPayBillDetailView extends LinearLayout implements IPublishSubject<BillIntent>, ExpandableView {
    private LinearLayout totalLayout;
    private LinearLayout feeListLayout;
    private LinearLayout deductionLayout;
    private LinearLayout prepayLayout;
    private LinearLayout rootLayout;
    private View expandView;
    private View expandIcon;
    private FeeExplainView feeExplainView;
    /**
     * Last bill passed to showBill; the expand and visibility checks read it later, so it must be
     * stored before the sections are bound.
     */
    private PayBillDetail billDetail;

    /**
     * Receives refresh and explanation intents. It must be set before a fee explanation can be
     * tapped, because that callback uses it without a null check.
     */
    private PublishSubject<BillIntent> publishSubject;
    /**
     * Whether the optional sections are revealed; showBill sets it back to false for each new
     * bill.
     */
    private boolean expanded;

    public UniversalPayBillDetailView(Context context) {
        this(context, null);
    }

    public UniversalPayBillDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalPayBillDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * The inflated children are kept in fields, so showBill can re-add rootLayout after
     * showLoading or showError have removed every child of this view.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.universal_pay_bill_detail_view, this);
        feeListLayout = findViewById(R.id.universal_fee_list);
        totalLayout = findViewById(R.id.universal_total_layout);
        deductionLayout = findViewById(R.id.universal_pay_bill_deducation_list);
        rootLayout = findViewById(R.id.universal_pay_bill_root);
        expandView = findViewById(R.id.universal_pay_bill_expand_view);
        expandIcon = findViewById(R.id.universal_pay_bill_expand_icon);
        prepayLayout = findViewById(R.id.universal_prepay_layout);
        feeExplainView = findViewById(R.id.fee_explain_view);
        expandView.setOnClickListener(expandClickListener);
    }

    private View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the change to expanded reveals content and hides the button; nothing here
            // collapses again, since the button is gone until the next showBill.
            expanded = !expanded;
            if (expanded) {
                showExpandedContent();
                expandView.setVisibility(GONE);
            }

            Map<String, Object> map = new HashMap<>();
            // Example: the first tap turns expanded from false to true, so bill_status 2 is
            // logged; an untoggled state would log 1.
            int billStatus = expanded ? 2 : 1;
            map.put("bill_status", billStatus);
            PayTracker.trackEvent("kf_pay_page_bill_ck", map);
        }
    };

    private void showExpandedContent() {
        // Each section is revealed only when the stored bill has data for it, mirroring the checks
        // in updateExpandView.
        if (billDetail != null && billDetail.feeDetailList != null && billDetail.feeDetailList.size() > 0) {
            feeListLayout.setVisibility(VISIBLE);
        }
        if (billDetail != null && billDetail.deductionList != null && billDetail.deductionList.size() > 0) {
            deductionLayout.setVisibility(VISIBLE);
        }
        // Like setPrePayExplain, an explain with empty text leaves the section hidden.
        if (billDetail != null && billDetail.prepareExplain != null && !TextUtils.isEmpty(billDetail.prepareExplain.text)) {
            prepayLayout.setVisibility(VISIBLE);
        }
        if (billDetail != null && !TextUtils.isEmpty(billDetail.questionUrl)) {
            feeExplainView.setVisibility(VISIBLE);
        }
    }

    /**
     * Puts the card into its collapsed state after binding: the setters may have made sections
     * visible, and this hides them again. In simple mode the fee list keeps the visibility the
     * binding gave it.
     */
    private void resetDetailViews() {
        expandIcon.setRotation(0);
        if (!AppState.isSimpleMode()) {
            feeListLayout.setVisibility(GONE);
        }
        deductionLayout.setVisibility(GONE);
        prepayLayout.setVisibility(GONE);
        feeExplainView.setVisibility(GONE);

        updateExpandView();
    }

    // The expand button is shown only when there is hidden content to reveal
    private void updateExpandView() {
        expandView.setVisibility(GONE);
        if (AppState.isSimpleMode()) {
            return;
        }
        // Uses the child count rather than the list size: for a user who is not third-party, three
        // fees leave two rows here, but a single fee leaves none.
        if (feeListLayout.getChildCount() > 0) {
            expandView.setVisibility(VISIBLE);
        }
        if (billDetail != null && billDetail.deductionList != null && billDetail.deductionList.size() > 0) {
            expandView.setVisibility(VISIBLE);
        }
        if (billDetail != null && billDetail.prepareExplain != null && !TextUtils.isEmpty(billDetail.prepareExplain.text)) {
            expandView.setVisibility(VISIBLE);
        }
        if (billDetail != null && !TextUtils.isEmpty(billDetail.questionUrl)) {
            expandView.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setPublishSubject(PublishSubject<BillIntent> publishSubject) {
        this.publishSubject = publishSubject;
    }

    @Override
    public void showLoading() {
        removeAllViews();
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.universal_pay_btn_loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_50));
        params.gravity = Gravity.CENTER;
        imageView.setBackgroundResource(R.drawable.bg_card_shadow_kflower_bottom);
        addView(imageView, params);
    }

    @Override
    public void showError() {
        removeAllViews();
        UniversalPayBillRefresh view = new UniversalPayBillRefresh(getContext());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publishSubject != null) {
                    publishSubject.onNext(new BillIntent.RefreshBillIntent(true));
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setBackgroundResource(R.drawable.bg_card_shadow_kflower_bottom);
        addView(view, params);
    }

    @Override
    public void showBill(PayBillDetail bill) {
        // Clears the loading or error view and brings back the bill layout; expanded is reset so a
        // new bill always starts collapsed.
        removeAllViews();
        expanded = false;
        addView(rootLayout);

        if (AppState.isSimpleMode()) {
            rootLayout.setBackgroundResource(R.drawable.bg_card_shadow_kflower);
            // Simple mode gives the card its own background with 22dp left padding and 10dp on the
            // other sides.
            int padding = UiUtils.dpToPx(getContext(), 10);
            rootLayout.setPadding(UiUtils.dpToPx(getContext(), 22), padding, padding, padding);
        }
        this.billDetail = bill;
        // The three containers are emptied first because the binding methods only append, and
        // repeated calls would otherwise duplicate rows.
        totalLayout.removeAllViews();
        feeListLayout.removeAllViews();
        deductionLayout.removeAllViews();

        if (bill != null) {
            bindFeeDetails(bill);
            setDeduction(bill.deductionList);
            setPrePayExplain(bill.prepareExplain);
            setFeeExplain(new FeeExplainModel(bill.questionUrl, bill.priceExplainQuestion, bill.priceExplainAnswer, bill.scene));
        }

        // Runs even for a null bill, which leaves every section and the expand button hidden.
        resetDetailViews();
    }

    private void bindFeeDetails(PayBillDetail bill) {
        // A third-party user gets a total-fee header (outside simple mode) and every fee in the
        // list; any other user gets the first fee as the total and the rest as list rows.
        if (AppState.userHolder.getUser() != null && AppState.userHolder.getUser().isThird) {
            if (!AppState.isSimpleMode()) {
                // Items are added to totalLayout and feeListLayout, which showBill clears before
                // binding.
                UniversalTotalFeeView totalFeeView = new UniversalTotalFeeView(getContext());
                totalFeeView.setData(bill.totalFeeBeforeDiscount, bill.totalFeeDesc);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = UiUtils.dpToPx(getContext(), 15);
                totalLayout.addView(totalFeeView, params);
            }
            setFeeDetailThird(bill.feeDetailList);
        } else {
            addFeeItems(bill.feeDetailList);
        }
    }

    private void setPrePayExplain(final PayBillDetail.PrepayExplain prepayExplain) {
        TextView text = (TextView) prepayLayout.findViewById(R.id.universal_prepay_bill_explain);
        // Null explain or empty text hides the section; text is set only when there is something
        // to show.
        if (prepayExplain == null || TextUtils.isEmpty(prepayExplain.text)) {
            prepayLayout.setVisibility(GONE);
        } else {
            prepayLayout.setVisibility(VISIBLE);
            text.setText(prepayExplain.text);
            // With a URL the text opens that page in a web activity, limited to this app's package
            // and reusing a top instance; without one the compound drawables are removed.
            if (!TextUtils.isEmpty(prepayExplain.url)) {
                text.setVisibility(VISIBLE);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivityIntent intent = new WebActivityIntent();
                        intent.setWebUrl(prepayExplain.url);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.setPackage(SafeCollector.getPackageName(getContext()));
                        getContext().startActivity(intent);
                    }
                });
            } else {
                text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    public void setFeeExplain(FeeExplainModel info) {
        // The model is built from the bill's question URL, question, answer and scene; its own
        // isEmpty decides whether the view shows.
        if (!info.isEmpty()) {
            feeExplainView.setData(info, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String text) {
                    publishSubject.onNext(new BillIntent.ExplainBillIntent(text));
                    return null;
                }
            });
            feeExplainView.setVisibility(VISIBLE);
        } else {
            feeExplainView.setVisibility(GONE);
        }
    }

    public void setDeduction(List<DeductionDetail> deductionList) {
        // Rows are appended, so this relies on showBill having cleared deductionLayout first.
        if (deductionList != null && deductionList.size() > 0) {
            deductionLayout.setVisibility(VISIBLE);
            for (DeductionDetail detail : deductionList) {
                addDeductionItem(detail);
            }
        } else {
            deductionLayout.setVisibility(GONE);
        }
    }

    // The first fee goes to the total area, the remaining ones to the fee list
    private void addFeeItems(List<FeeDetail> feeDetailList) {
        // A null or empty list adds nothing to the total area and hides the fee list; a list of
        // one fills only the total area.
        if (feeDetailList != null && feeDetailList.size() > 0) {
            UniversalPayBillItem item = new UniversalPayBillItem(getContext());
            item.setBill(feeDetailList.get(0));
            totalLayout.addView(item);
        }

        if (feeDetailList == null || feeDetailList.size() <= 1) {
            feeListLayout.setVisibility(GONE);
            return;
        }

        feeListLayout.setVisibility(VISIBLE);
        // Starts at index 1 because index 0 was already shown as the total; example: four fees
        // give one total row and three list rows.
        for (int i = 1; i < feeDetailList.size(); i++) {
            addNowBillItem(feeDetailList.get(i));
        }

    }

    public void setFeeDetailThird(List<FeeDetail> feeDetailList) {
        // Unlike addFeeItems, every fee becomes a list row, since the total comes from the
        // separate total-fee view.
        if (feeDetailList != null && feeDetailList.size() > 0) {
            feeListLayout.setVisibility(VISIBLE);
            for (FeeDetail detail : feeDetailList) {
                addBillItem(detail);
            }
        } else {
            feeListLayout.setVisibility(GONE);
        }
    }

    /**
     * Adds one fee row spanning the list's full width with height fitting its content.
     */
    private void addBillItem(FeeDetail fee) {
        UniversalPayBillItem item = new UniversalPayBillItem(getContext());
        item.setBill(fee);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        feeListLayout.addView(item, lp);
    }

    /**
     * Same full-width row as addBillItem, used for the fees after the first in addFeeItems.
     */
    private void addNowBillItem(FeeDetail fee) {
        UniversalPayBillItem item = new UniversalPayBillItem(getContext());
        item.setBill(fee);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        feeListLayout.addView(item, lp);
    }

    private void addDeductionItem(DeductionDetail detail) {
        // The boolean passed to bindDetail is true exactly when the deduction has a non-empty URL.
        UniversalTopAreaView item = new UniversalTopAreaView(getContext());
        if (!TextUtils.isEmpty(detail.deductionUrl)) {
            item.bindDetail(detail, true);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            item.bindDetail(detail, false);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        deductionLayout.addView(item, lp);
    }

    @Override
    public View getView() {
        return this;
    }
}
