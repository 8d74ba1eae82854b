package com.sdk.address.address.confirm.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The switch that keeps or stops the search records. A tap does not flip it by itself: the
 * listener decides the new state and sets it (and sets it back when the server refuses).
 */
public class SearchRecordSwitchView extends SwitchCompat {

    public SearchRecordSwitchView(Context context) {
        super(context);
    }

    public SearchRecordSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchRecordSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        // the switch listener sets the state
    }

    public void setSwitchBtn(boolean open) {
        setChecked(open);
    }

    public void setOnSwitchListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
