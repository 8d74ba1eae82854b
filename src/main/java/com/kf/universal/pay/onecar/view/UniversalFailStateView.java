package com.kf.universal.pay.onecar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kf.universal.pay.biz.model.ErrorMessage;
import com.kf.universal.pay.onecar.R;

/** A pay view's error: the message and its button; the newer look (theme 1) takes its own button. */
public class UniversalFailStateView extends LinearLayout {
    private final TextView mMessage;
    private final TextView mButton;

    public UniversalFailStateView(Context context) {
        this(context, null);
    }

    public UniversalFailStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.universal_fail_state_view, this, true);
        mMessage = findViewById(R.id.universal_fail_state_message);
        mButton = findViewById(R.id.universal_fail_state_button);
    }

    /** The error in the default theme. */
    public void setupView(ErrorMessage error) {
        setData(error, 0);
    }

    public void setData(ErrorMessage error, int theme) {
        mMessage.setText(error.message);
        mButton.setBackgroundResource(theme == 1 ? R.drawable.hh_universal_paybtn_selector
                : R.drawable.universal_paybtn_selector);
        if (error.confirmBtn == null || TextUtils.isEmpty(error.confirmBtn.text)) {
            mButton.setVisibility(GONE);
            return;
        }
        mButton.setVisibility(VISIBLE);
        mButton.setText(error.confirmBtn.text);
        mButton.setOnClickListener(error.confirmBtn.listener);
    }
}
