package com.didi.sdk.business.core.msg.msgbox.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The message box's tab strip above its pages.
 */
public class MsgListTab extends HorizontalScrollView {

    public MsgListTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
