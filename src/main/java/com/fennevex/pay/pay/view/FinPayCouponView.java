package com.fennevex.pay.pay.view;

import android.content.Context;
import android.view.View;

import com.fennevex.pay.pay.contract.ICouponPresenter;
import com.fennevex.pay.pay.model.FinPayCouponInfo;
import com.fennevex.pay.pay.model.FinPayDiscount;

/** The coupon page: the coupons (a tap chooses one), "No coupon", More while pages are left, Cancel. */
public class FinPayCouponView extends FinPayPage implements ICouponView {
    private ICouponPresenter presenter;
    /** The last page of coupons asked for. */
    private int page = 1;

    public FinPayCouponView(Context context) {
        super(context, "Coupons");
    }

    @Override
    public void setPresenter(ICouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCoupons(FinPayCouponInfo couponInfo) {
        content.removeAllViews();
        if (couponInfo != null && couponInfo.discount_list != null) {
            for (final FinPayDiscount discount : couponInfo.discount_list) {
                addRow(discount.name + (discount.isSelected() ? " ✓" : ""), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onCouponSelected(discount);
                    }
                });
            }
        }
        addRow("No coupon", new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCouponSelected(new FinPayDiscount());
            }
        });
        if (couponInfo != null && !"1".equals(couponInfo.is_last_page)) {
            addRow("More", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadCoupons(++page);
                }
            });
        }
        addRow("Cancel", new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCancel();
            }
        });
    }
}
