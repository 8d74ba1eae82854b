package com.fennevex.pay.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.fennevex.pay.pay.contract.ICashierPresenter;
import com.fennevex.pay.pay.model.FinPayBalance;
import com.fennevex.pay.pay.model.FinPayCardInfo;
import com.fennevex.pay.pay.model.FinPayGetPayInfo;
import com.fennevex.pay.pay.view.errorstate.FinPayErrorStateView;

/** The cashier's main page: the balances and cards to pay with (the chosen one ticked), the coupon, Pay and Close. */
public class FinPayMainView extends FinPayPage implements RecordResult2 {
    private ICashierPresenter presenter;

    public FinPayMainView(Context context) {
        super(context, "Pay");
    }

    @Override
    public void setPresenter(ICashierPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        showStatus("Loading…");
    }

    @Override
    public void hideLoading() {
        hideStatus();
    }

    @Override
    public void showPayLoading() {
        showStatus("Paying…");
    }

    @Override
    public void showEmptyView() {
        hideErrorState();
        content.removeAllViews();
        showStatus("This order is paid");
    }

    @Override
    public void showPayInfo(FinPayGetPayInfo payInfo, boolean noCoupon) {
        hideErrorState();
        hideStatus();
        content.removeAllViews();
        OnClickListener openCards = new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openCardPage();
            }
        };
        if (payInfo.balance_list != null) {
            for (FinPayBalance balance : payInfo.balance_list) {
                addRow(rowText(balance.name, balance.isSelected(), balance.isDisabled()), openCards);
            }
        }
        if (payInfo.bank_card_list != null) {
            for (FinPayCardInfo card : payInfo.bank_card_list) {
                addRow(rowText(card.name, card.isSelected(), card.isDisabled()), openCards);
            }
        }
        boolean coupon = !noCoupon && payInfo.discount != null && !TextUtils.isEmpty(payInfo.discount.unique_id)
                && !"2".equals(payInfo.discount.display_type);
        addRow(coupon ? "Coupon: " + payInfo.discount.name : "No coupon", new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showNoCoupon();
            }
        });
        Button pay = new Button(getContext());
        pay.setText("Pay");
        pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onNextClicked();
            }
        });
        content.addView(pay);
        addRow("Close", new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.finishSuccess();
            }
        });
    }

    private static String rowText(String name, boolean selected, boolean disabled) {
        return name + (disabled ? " (unavailable)" : "") + (selected ? " ✓" : "");
    }

    @Override
    public void showError(String message, final FinPayErrorStateView.OnErrorActionListener listener) {
        showErrorState(message, "Retry", new Runnable() {
            @Override
            public void run() {
                listener.onRetry();
            }
        }, "Close", new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            presenter.clearActivity();
        }
    }
}
