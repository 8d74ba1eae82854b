package com.fennevex.pay.pay.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennevex.pay.pay.FinPayTask;
import com.fennevex.pay.pay.FinPayUtmInfo;
import com.fennevex.pay.pay.callback.PayCallback;
import com.fennevex.pay.pay.model.FinPayGetPayInfo;
import com.fennevex.pay.pay.model.FinPayMethod;
import com.fennevex.pay.pay.model.PayResult;
import com.fennevex.pay.pay.model.pay.FinPaySDKCode;
import com.fennevex.pay.pay.model.pay.FinPaySDKPayParams;
import com.fennevex.pay.pay.model.pay.FinPayViewParams;
import com.fennevex.pay.pay.net.PayDataCache;

import java.util.List;
import java.util.Map;

/**
 * The finance kit's pay method row, embedded in a host's pay method list: its check mark, its title and
 * the balance or card the cashier chose last. {@link #bind} keeps the payment the row stands for; a
 * click (while clickable) opens the kit's cashier for it, and the row's callback hears how it ended:
 * paid (Success, with the order), left (Cancel), or the balance short (a card must be signed first).
 */
public class FinPayView extends LinearLayout {
    private final ImageView checkView;
    private final TextView titleView;
    private final TextView detailView;
    private Drawable checkedIcon;
    private Drawable uncheckedIcon;
    private boolean checked;
    private FinPayViewParams params;
    private PayCallback callback;

    public FinPayView(Context context) {
        this(context, null);
    }

    public FinPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        detailView = new TextView(context);
        checkView = new ImageView(context);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(detailView);
        addView(checkView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPay();
            }
        });
    }

    public void setCheckIcons(Drawable checked, Drawable unchecked) {
        checkedIcon = checked;
        uncheckedIcon = unchecked;
        checkView.setImageDrawable(this.checked ? checkedIcon : uncheckedIcon);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        checkView.setImageDrawable(checked ? checkedIcon : uncheckedIcon);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setPayMethodClickable(boolean clickable) {
        setClickable(clickable);
    }

    public void bind(FinPayViewParams params, PayCallback callback) {
        this.params = params;
        this.callback = callback;
        showChosen();
    }

    /** The pay type the cashier's last pay info chose, "" before one came. */
    public String getSelectedDetail() {
        return PayDataCache.getInstance().getPayTypeDetail();
    }

    private void startPay() {
        if (params == null || callback == null) {
            return;
        }
        final FinPayViewParams paying = params;
        final PayCallback heard = callback;
        FinPaySDKPayParams pay = new FinPaySDKPayParams();
        pay.token = paying.token;
        pay.order_id = paying.order_id;
        pay.selected_detail = getSelectedDetail();
        Map<String, String> ext = paying.extInfo;
        if (ext != null) {
            pay.utmInfo = new FinPayUtmInfo(ext.get("utmSource"), ext.get("utmMedium"), ext.get("utmCampaign"),
                    ext.get("channelId"));
        }
        FinPayTask.getInstance().startPay(getContext(), pay, new FinPayTask.CallBack() {
            @Override
            public void onSuccess() {
                showChosen();
                PayResult result = new PayResult();
                result.orderNo = paying.order_id;
                heard.onPayResult(FinPaySDKCode.Success, result);
            }

            @Override
            public void onCancel() {
                showChosen();
                heard.onPayResult(FinPaySDKCode.Cancel, null);
            }

            @Override
            public void onLessBalance() {
                heard.onSignRequired();
            }
        });
    }

    /** Shows the balance or card the last pay info has chosen, nothing when none is. */
    private void showChosen() {
        FinPayGetPayInfo info = PayDataCache.getInstance().getPayInfo();
        String chosen = null;
        if (info != null) {
            chosen = chosen(info.balance_list);
            if (chosen == null) {
                chosen = chosen(info.bank_card_list);
            }
        }
        detailView.setText(chosen);
    }

    private static String chosen(List<? extends FinPayMethod> methods) {
        if (methods != null) {
            for (FinPayMethod method : methods) {
                if (method.isSelected()) {
                    return method.name;
                }
            }
        }
        return null;
    }
}
