package com.kf.universal.pay.onecar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kf.universal.pay.onecar.R;

/** A pay view's loading state: the spinner while loading, nothing otherwise. */
public class UniversalLoadingStateView extends FrameLayout {
    public enum State {
        LOADING_STATE, NONE_STATE, SUCCESS_STATE
    }

    private final View mLoading;

    public UniversalLoadingStateView(Context context) {
        this(context, null);
    }

    public UniversalLoadingStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.universal_loading_state_view, this, true);
        mLoading = findViewById(R.id.universal_loading_state_progress);
    }

    /** A line under the progress; empty hides it. */
    public void setText(CharSequence text) {
        TextView view = findViewById(R.id.universal_loading_state_text);
        view.setText(text);
        view.setVisibility(android.text.TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setState(State state) {
        mLoading.setVisibility(state == State.LOADING_STATE ? VISIBLE : GONE);
    }
}
