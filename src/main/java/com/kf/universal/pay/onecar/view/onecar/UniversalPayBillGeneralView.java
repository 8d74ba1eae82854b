/*
 * Shows one of three states in a vertical bill box: loading, error, or the fee list. Each state
 * first removes whatever the previous one added, so only one is on screen at a time. The caller
 * drives it through showLoading, showError and showBill. Its only outgoing signal is the publish
 * subject handed in through setPublishSubject, which receives a refresh intent when the error view
 * is tapped. showBill passes a non-null detail to setFeeDetail, which adds a total-fee header for
 * third-party users outside test mode, then one item view per fee entry.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.didi.sdk.util.DisplayUtil;
import com.kf.universal.base.common.Session;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.manager.IPublishSubject;
import com.kf.universal.pay.onecar.manager.impl.BillIntent;
import com.kf.universal.pay.onecar.view.UniversalTotalFeeView;
import com.kf.universal.pay.onecar.view.base.BillView;
import com.kf.universal.pay.sdk.method.model.PayBillDetail;
import com.kf.universal.pay.sdk.method.model.PayBillItem;

import io.reactivex.subjects.PublishSubject;

/**
 * 普通计费箱
 *
 */
public class UniversalPayBillGeneralView extends LinearLayout implements IPublishSubject<BillIntent>, BillView {

    /**
     * Stays null until setPublishSubject is called; until then, taps on the error view send
     * nothing.
     */
    private PublishSubject<BillIntent> publishSubject;

    public UniversalPayBillGeneralView(Context context) {
        this(context, null);
    }

    public UniversalPayBillGeneralView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalPayBillGeneralView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Children stack top to bottom: the optional header first, then fee items in list order.
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void setPublishSubject(PublishSubject<BillIntent> publishSubject) {
        this.publishSubject = publishSubject;
    }

    @Override
    public void showLoading() {
        removeAllViews();
        ImageView image = new ImageView(getContext());
        // The drawable must be an AnimationDrawable for this cast to succeed, and it is started
        // here so the spinner runs as soon as it is attached.
        image.setImageResource(R.drawable.universal_pay_btn_loading_animation);
        ((AnimationDrawable) image.getDrawable()).start();
        // The height comes from the dp_50 dimension resource in pixels, truncated to int.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_50));
        params.gravity = Gravity.CENTER;
        addView(image, params);
    }

    @Override
    public void showError() {
        removeAllViews();
        UniversalPayBillRefresh refresh = new UniversalPayBillRefresh(getContext());
        refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != publishSubject) {
                    // Passes true to RefreshBillIntent on each tap; whoever subscribes to the
                    // subject decides what to reload.
                    publishSubject.onNext(new BillIntent.RefreshBillIntent(true));
                }
            }
        });
        addView(refresh, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void showBill(PayBillDetail payBillDetail) {
        // Children are cleared even for a null detail, so a null bill leaves the box empty rather
        // than keeping stale loading or error views.
        removeAllViews();
        if (payBillDetail != null) {
            setFeeDetail(payBillDetail);
        }
    }

    /**
     * 设置费用详情
     *
     * @param payBillDetail 三方费用详情
     */
    public void setFeeDetail(PayBillDetail payBillDetail) {
        // This method does not clear existing children, so calling it directly appends to what is
        // shown. payBillDetail must be non-null because its list is read unconditionally below.
        // The header needs a user info object; with none, only fee items are added.
        if (Session.userInfoHolder.getUserInfo() != null) {
            // Test mode suppresses the header even for third-party users.
            if (Session.userInfoHolder.getUserInfo().isThird && !Session.isTestMode()) {
                UniversalTotalFeeView mTotalFeeView = new UniversalTotalFeeView(getContext());
                mTotalFeeView.setData(payBillDetail.totalFeeBeforeDiscount, payBillDetail.totalFeeDesc);
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the right side gets a margin: 15 dp converted to pixels for this context.
                params.rightMargin = DisplayUtil.dp2px(getContext(), 15.0F);
                addView(mTotalFeeView, params);
            }
        }
        // A null or empty list adds no items, leaving at most the header.
        if (payBillDetail.feeDetailList != null && payBillDetail.feeDetailList.size() > 0) {
            for (PayBillItem payBillItem : payBillDetail.feeDetailList) {
                addFeeItem(payBillItem);
            }
        }
    }

    /**
     * 添加一项费用
     *
     * @param singleItem 一项费用
     */
    private void addFeeItem(PayBillItem singleItem) {
        // Each fee entry becomes its own UniversalPayBillItem, which also renders the entry's
        // sub-items beneath it.
        if (Session.userInfoHolder.getUserInfo() != null && Session.userInfoHolder.getUserInfo().isThird) {
            UniversalPayBillItem payBillItem = new UniversalPayBillItem(getContext());
            payBillItem.setBill(singleItem);
            addView(payBillItem, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            UniversalPayBillItem universalNowBillItem = new UniversalPayBillItem(getContext());
            universalNowBillItem.setBill(singleItem);
            addView(universalNowBillItem, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isHidden() {
        return false;
    }
}
