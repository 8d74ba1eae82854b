package com.kf.universal.pay.onecar.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.kf.universal.pay.onecar.R;

/** The bubble over the month pay's agreement tick: the agreement is to be agreed to before paying. */
public class FreeCodeGuide {
    private final PopupWindow mPopup;

    public FreeCodeGuide(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.universal_free_code_guide, null);
        mPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setOutsideTouchable(true);
    }

    /** Shows the bubble above the anchor. */
    public void show(View anchor) {
        if (mPopup.isShowing()) {
            return;
        }
        View content = mPopup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopup.showAsDropDown(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight());
    }

    public void dismiss() {
        if (mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }
}
