/*
 * One editable fee row of the end-charge bill. bind fills it from an OrderFeeInfo: the server's
 * amount becomes the hint, the field starts empty and accepts only AmountInputFilter-approved
 * amounts. The row watches its own text, and each edit is written back into that same OrderFeeInfo
 * and reported to the listener. The font then switches between the bold and normal sizes. bind
 * must run before any text change, since the write-back uses feeInfo.
 */
package com.peltelin.driver.order_serving.orderbill.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.model.NOrderEndChargeResponse;
import com.peltelin.driver.util.NumberUtils;
import com.peltelin.driver.util.ScreenUtils;
import com.peltelin.driver.util.StringUtils;

public class EndChargeBillItemView extends LinearLayout implements TextWatcher {

    public static final int MAX_DIGITS = 10;
    public static final int DECIMAL_PLACES = 2;
    private static final int MAX_INTEGER_DIGITS = 10;
    private OnValueChangedListener listener;
    /**
     * The object given to bind is changed in place, so any other holder of it sees the typed
     * amount.
     */
    NOrderEndChargeResponse.OrderFeeInfo feeInfo;
    private LinearLayout itemView;
    private TextView labelView;
    private RelativeLayout valueLayout;
    private EditText valueView;
    private TextView unitView;
    private String orderId;

    public EndChargeBillItemView(Context context) {
        super(context);
        initViews(context);
    }

    public EndChargeBillItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EndChargeBillItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public EndChargeBillItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    void initViews(Context context) {

        // Attaches the layout to this view, so the child lookups below find its rows.
        inflate(context, R.layout.hh_main_order_fragment_bill_item, this);
        itemView = findViewById(R.id.item);
        labelView = findViewById(R.id.label);
        valueLayout = findViewById(R.id.value_layout);
        valueView = findViewById(R.id.value);
        unitView = findViewById(R.id.unit);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each change, whether typed or set through setBillValue.
        updateValue(s);
    }

    public void setImeOption(int option) {
        if (valueView != null) {
            valueView.setImeOptions(option);
        }
    }

    /**
     * Leaves the hint and size untouched when the fee has no value.
     */
    private void setHint(NOrderEndChargeResponse.OrderFeeInfo info) {
        if (StringUtils.isEmpty(info.fee_value)) {
            return;
        }
        valueView.setHint(info.fee_value);
        // Sizes are in sp, the unit setTextSize(float) uses.
        valueView.setTextSize(TEXT_SIZE_NORMAL);
        valueView.getPaint().setFakeBoldText(false);
    }

    /**
     * setupItem already adds this watcher, and the lines below remove and add it once more;
     * TextView keeps a list, so each add is matched by a remove and the watcher stays registered
     * once however often the row is bound.
     */
    public void bind(String orderId, NOrderEndChargeResponse.OrderFeeInfo feeInfo, OnValueChangedListener listener) {
        // Runs first so the hint is taken from fee_value before the field is cleared.
        setupItem(feeInfo, listener);

        this.feeInfo = feeInfo;
        labelView.setText(feeInfo.fee_label);
        this.orderId = orderId;
        // Detached while clearing, so the empty text does not overwrite fee_value or notify the
        // listener; the server's amount stays as the hint.
        valueView.removeTextChangedListener(this);
        valueView.setText("");
        valueView.getPaint().setFakeBoldText(false);

        valueView.addTextChangedListener(this);
    }

    private void updateValue(Editable s) {
        // Detached while it runs, so a text change caused by the listener cannot re-enter this
        // method.
        valueView.removeTextChangedListener(this);
        // Clearing the field writes an empty string, after which hasValidValue returns false.
        onFeeValueChanged(s.toString());
        // Non-empty text shows at 24 with fake bold; empty text goes back to 16 so the hint looks
        // plain.
        if (!StringUtils.isEmpty(valueView.getText().toString())) {
            valueView.setTextSize(TEXT_SIZE_BOLD);
            valueView.getPaint().setFakeBoldText(true);
        } else {
            valueView.setTextSize(TEXT_SIZE_NORMAL);
            valueView.getPaint().setFakeBoldText(false);
        }
        valueView.addTextChangedListener(this);
    }

    private void setupItem(NOrderEndChargeResponse.OrderFeeInfo feeInfo, OnValueChangedListener listener) {
        valueView.setVisibility(VISIBLE);
        setHint(feeInfo);

        this.listener = listener;
        // Replaces any filters set in the layout, including length limits.
        valueView.setFilters(new InputFilter[] {new AmountInputFilter()});
        valueView.removeTextChangedListener(this);
        valueView.addTextChangedListener(this);
        valueLayout.setPadding(0, 0, ScreenUtils.scaleDp(8.0F), 0);
        valueView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        unitView.setVisibility(VISIBLE);
        valueView.setEnabled(true);
        itemView.setBackgroundResource(R.drawable.hh_main_bg_end_charge_bill_item_enable);
    }

    /** Whether the fee entered (or given) is a number. */
    public boolean hasValidValue() {
        // "12." counts as valid because parseDouble accepts it, while "" and "." do not.
        return feeInfo != null && isValidNumber(feeInfo);
    }

    private boolean isValidNumber(NOrderEndChargeResponse.OrderFeeInfo feeInfo) {
        if (!StringUtils.isEmpty(feeInfo.fee_value)) {
            try {
                Double.parseDouble(feeInfo.fee_value);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void onFeeValueChanged(String s) {
        feeInfo.fee_value = s;
        if (listener != null) {
            listener.onValueChanged();
        }
    }

    /**
     * Null until bind has run.
     */
    public String getFeeType() {
        if (feeInfo != null) {
            return String.valueOf(feeInfo.fee_type);
        }
        return null;
    }

    private static final int TEXT_SIZE_BOLD = 24;
    private static final int TEXT_SIZE_NORMAL = 16;

    private static final int PADDING_RIGHT_DP = 8;

    public void setBillValue(double totalFeeDouble) {
        // The formatted text still passes through the amount filter and the watcher, so it
        // overwrites fee_value and notifies the listener.
        valueView.setText(NumberUtils.format(String.valueOf(totalFeeDouble)));
    }

    public interface OnValueChangedListener {

        void onValueChanged();
    }
}
