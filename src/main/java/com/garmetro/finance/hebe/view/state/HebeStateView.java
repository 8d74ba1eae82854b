package com.garmetro.finance.hebe.view.state;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.finance.hebe.R;

/**
 * Shows one state of a payment: 16 paying, 17 paid, 18 failed with a retry, 19 no network with a
 * retry, 20 failed with only a way out. The button shows when a listener is given.
 */
public class HebeStateView extends LinearLayout {
    public static final byte STATE_LOADING = 16;
    public static final byte STATE_SUCCESS = 17;
    public static final byte STATE_RETRY = 18;
    public static final byte STATE_NET_ERROR = 19;
    public static final byte STATE_FAILURE = 20;

    public interface OnStateClickListener {
        void onClick(View v);
    }

    private final TextView messageView;
    private final TextView actionView;
    private byte state;

    public HebeStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setId(R.id.hebe_state_message);
        messageView.setGravity(Gravity.CENTER);
        actionView = new TextView(context);
        actionView.setId(R.id.hebe_state_action);
        actionView.setGravity(Gravity.CENTER);
        actionView.setBackgroundColor(getResources().getColor(R.color.hebe_button));
        actionView.setTextColor(getResources().getColor(R.color.hebe_button_text));
        addView(messageView);
        addView(actionView);
        actionView.setVisibility(GONE);
    }

    public byte getState() {
        return state;
    }

    public void showState(byte state, String text, final OnStateClickListener listener) {
        this.state = state;
        messageView.setText(TextUtils.isEmpty(text) ? defaultText(state) : text);
        if (listener == null) {
            actionView.setVisibility(GONE);
            actionView.setOnClickListener(null);
        } else {
            actionView.setText(state == STATE_FAILURE ? R.string.hebe_state_ok : R.string.hebe_state_retry);
            actionView.setVisibility(VISIBLE);
            actionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                }
            });
        }
    }

    private String defaultText(byte state) {
        switch (state) {
            case STATE_SUCCESS:
                return getResources().getString(R.string.hebe_pay_result_success);
            case STATE_NET_ERROR:
                return getResources().getString(R.string.hebe_net_error);
            case STATE_LOADING:
                return getResources().getString(R.string.hebe_paying);
            default:
                return getResources().getString(R.string.hebe_pay_result_failure);
        }
    }
}
