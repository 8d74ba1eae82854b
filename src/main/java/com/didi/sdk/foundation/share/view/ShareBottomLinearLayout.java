package com.didi.sdk.foundation.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bottom bar of the share dialogs (the page dots and the cancel button).
 */
public class ShareBottomLinearLayout extends LinearLayout {

    public ShareBottomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
