package com.didi.nav.sdk.driver.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.didi.nav.sdk.R;

/**
 * The send-off panel: the order panel whose passenger card tells which passenger was tapped (the
 * card's child views carry their passenger's index as tag), and a close button.
 */
public class SendoffExWidget extends OrderWidget {
    private final Button closeButton;
    private View.OnClickListener passengerClickListener;

    public SendoffExWidget(Context context) {
        super(context);
        closeButton = new Button(context);
        closeButton.setText(R.string.nav_driver_sendoff_close);
        addView(closeButton, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The passenger card's views (each tagged with its passenger's index) report taps to the listener. */
    public void setOnPassengerClickListener(View.OnClickListener listener) {
        this.passengerClickListener = listener;
        bindPassengerClicks();
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    @Override
    public void setPassengerInfoView(View view) {
        super.setPassengerInfoView(view);
        bindPassengerClicks();
    }

    private void bindPassengerClicks() {
        for (int i = 0; i < passengerSlot.getChildCount(); i++) {
            bindTagged(passengerSlot.getChildAt(i));
        }
    }

    private void bindTagged(View view) {
        if (view.getTag() instanceof Integer) {
            view.setOnClickListener(passengerClickListener);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindTagged(group.getChildAt(i));
            }
        }
    }
}
