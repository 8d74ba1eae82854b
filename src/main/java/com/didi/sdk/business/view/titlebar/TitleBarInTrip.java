package com.didi.sdk.business.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The title bar of the pages opened during a trip: the common title bar with its title and right
 * action given by resource and the right action shown on demand.
 */
public class TitleBarInTrip extends TitleBar {

    public TitleBarInTrip(Context context) {
        super(context);
    }

    public TitleBarInTrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(int titleRes) {
        setTitle(getContext().getString(titleRes));
    }

    public void setTitleRight(int textRes) {
        rightView.setText(textRes);
    }

    public void setTitleRightVisible(boolean visible) {
        rightView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
